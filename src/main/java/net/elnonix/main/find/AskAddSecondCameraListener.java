package net.elnonix.main.find;

import com.renradex.dialog.OnCameraSelectedListener;
import com.renradex.tools.ImageUtils;

import net.elnonix.tool.RequestCodes;

class AskAddSecondCameraListener implements OnCameraSelectedListener {
	
	final AskAddActivitySecond activity;
	
	AskAddSecondCameraListener(AskAddActivitySecond activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCameraSelected() {
		// The new path is stored on the activity before the camera opens, so it is still there
		// when the picture comes back. It becomes the image only then: a cancelled camera keeps
		// the earlier image.
		activity.cameraPath = ImageUtils.generateOutputPath();
		ImageUtils.captureImage(AskAddActivitySecond.instance, activity.cameraPath, RequestCodes.TAKE_PHOTO);
	}

}

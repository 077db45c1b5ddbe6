package net.elnonix.main.find;

import com.renradex.dialog.OnCameraSelectedListener;
import com.renradex.tools.ImageUtils;

import net.elnonix.tool.RequestCodes;

class FeedAddSecondCameraListener implements OnCameraSelectedListener {
	
	final FeedAddActivitySecond activity;
	
	FeedAddSecondCameraListener(FeedAddActivitySecond activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCameraSelected() {
		// The new path is stored on the activity before the camera opens, so it is still there
		// when the picture comes back. It becomes the image only then: a cancelled camera keeps
		// the earlier image.
		activity.cameraPath = ImageUtils.generateOutputPath();
		ImageUtils.captureImage(FeedAddActivitySecond.instance, activity.cameraPath, RequestCodes.TAKE_PHOTO);
	}

}

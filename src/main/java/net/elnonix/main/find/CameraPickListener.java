/*
 * Dialog callback for the camera option. It generates a fresh output path and stores it in the
 * activity's cameraPath, where it stays readable when the photo result returns. It then starts
 * capture with the TAKE_PHOTO request code on the static currentInstance.
 */
package net.elnonix.main.find;

import android.util.Log;

import com.renradex.dialog.OnCameraSelectedListener;
import com.renradex.tools.ImageUtils;

import net.elnonix.tool.RequestCodes;

class CameraPickListener implements OnCameraSelectedListener {
	final GoodsAddActivitySecond activity;

	CameraPickListener(GoodsAddActivitySecond activity) {
		this.activity = activity;
	}

	@Override
	public void onCameraSelected() {
		Log.i("tag",
				"1\u5bf9\u8bdd\u6846: ===============\u76f8\u673a\u62cd\u6444");
		// All three branches make the same calls, so imageIndex changes neither the path nor the
		// request code here.
		if (activity.imageIndex == RequestCodes.FIRST_IMAGE) {
			activity.cameraPath = ImageUtils.generateOutputPath();
			ImageUtils.captureImage(GoodsAddActivitySecond.currentInstance,
					activity.cameraPath,
					RequestCodes.TAKE_PHOTO);
		} else if (activity.imageIndex == RequestCodes.SECOND_IMAGE) {
			activity.cameraPath = ImageUtils.generateOutputPath();
			ImageUtils.captureImage(GoodsAddActivitySecond.currentInstance,
					activity.cameraPath,
					RequestCodes.TAKE_PHOTO);
		} else {
			activity.cameraPath = ImageUtils.generateOutputPath();
			ImageUtils.captureImage(GoodsAddActivitySecond.currentInstance,
					activity.cameraPath,
					RequestCodes.TAKE_PHOTO);
		}
	}
}

package net.elnonix.main.find;

import com.renradex.dialog.OnAblunSelectedListener;
import com.renradex.tools.ImageUtils;

import net.elnonix.tool.RequestCodes;

class AskAddSecondGalleryListener implements OnAblunSelectedListener {
	
	final AskAddActivitySecond activity;
	
	AskAddSecondGalleryListener(AskAddActivitySecond activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAblunSelected() {
		// This goes through the static instance, not the held activity, so that instance must be
		// set when the dialog fires.
		ImageUtils.pickImage(AskAddActivitySecond.instance, RequestCodes.PICK_ALBUM);
	}

}

package net.elnonix.main.find;

import com.renradex.dialog.OnAblunSelectedListener;
import com.renradex.tools.ImageUtils;

import net.elnonix.tool.RequestCodes;

class FeedAddSecondGalleryListener implements OnAblunSelectedListener {
	
	final FeedAddActivitySecond activity;
	
	FeedAddSecondGalleryListener(FeedAddActivitySecond activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAblunSelected() {
		// This goes through the static instance, not the held activity, so that instance must be
		// set when the dialog fires.
		ImageUtils.pickImage(FeedAddActivitySecond.instance, RequestCodes.PICK_ALBUM);
	}

}

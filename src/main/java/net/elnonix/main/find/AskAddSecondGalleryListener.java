/*
 * Opens the system image picker with the PICK_ALBUM request code when the album option is chosen.
 * The host is the static AskAddActivitySecond.instance, not the stored activity.
 */
package net.elnonix.main.find;

import com.renradex.dialog.OnAlbumSelectedListener;
import com.renradex.tools.ImageUtils;

import net.elnonix.tool.RequestCodes;

class AskAddSecondGalleryListener implements OnAlbumSelectedListener {
	
	final AskAddActivitySecond activity;
	
	AskAddSecondGalleryListener(AskAddActivitySecond activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAlbumSelected() {
		ImageUtils.pickImage(AskAddActivitySecond.instance, RequestCodes.PICK_ALBUM);
	}

}

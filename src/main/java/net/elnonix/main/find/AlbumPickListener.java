/*
 * Dialog callback that opens the image picker with the PICK_ALBUM request code when the album
 * option is chosen, then logs the choice.
 */
package net.elnonix.main.find;

import android.util.Log;

import com.renradex.dialog.OnAlbumSelectedListener;
import com.renradex.tools.ImageUtils;

import net.elnonix.tool.RequestCodes;

class AlbumPickListener implements OnAlbumSelectedListener {
	final GoodsAddActivitySecond activity;

	AlbumPickListener(GoodsAddActivitySecond activity) {
		this.activity = activity;
	}

	@Override
	public void onAlbumSelected() {
		// Uses the static currentInstance rather than the stored activity, so the result goes to
		// whichever instance that field holds.
		ImageUtils.pickImage(GoodsAddActivitySecond.currentInstance, RequestCodes.PICK_ALBUM);
		Log.i("tag",
				"1\u5bf9\u8bdd\u6846: ===============\u4ece\u76f8\u518c\u9009\u62e9");
	}
}

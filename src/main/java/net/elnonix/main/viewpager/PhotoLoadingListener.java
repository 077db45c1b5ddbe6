/*
 * The bitmap goes to the PhotoView given at construction, not to the view argument. Failures and
 * cancels fall to the empty base methods, so the page is left as it was.
 */
package net.elnonix.main.viewpager;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import net.elnonix.photoview.PhotoView;

/**
 * Puts a photo that the image loader fetched into its page.
 */
class PhotoLoadingListener extends SimpleImageLoadingListener {
	final ImagePagerAdapter adapter;
	final PhotoView photoView;

	PhotoLoadingListener(ImagePagerAdapter adapter, PhotoView photoView) {
		this.adapter = adapter;
		this.photoView = photoView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		photoView.setImageBitmap(loadedImage);
	}
}

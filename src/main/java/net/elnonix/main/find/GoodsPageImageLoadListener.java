/*
 * Both callbacks write to the ImageView given at construction, not to the view argument the loader
 * passes, so each listener must be made for the page it fills. The starting and cancelled events
 * keep the base class's empty behaviour, and only a failure swaps in app_logo.
 */
package net.elnonix.main.find;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import net.elnonix.main.R;

/**
 * Puts a goods picture that the image loader fetched into its pager page, or the logo if it failed.
 */
class GoodsPageImageLoadListener extends SimpleImageLoadingListener {
	final GoodsDetailActivityFour activity;
	final ImageView imageView;

	GoodsPageImageLoadListener(GoodsDetailActivityFour activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		imageView.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		imageView.setImageResource(R.drawable.app_logo);
	}
}

/*
 * Stand-in for afinal's FinalBitmap (afinal is served by no registry).
 * Loads an image URL on a background thread and shows it in the view: as the image of an
 * ImageView, as the background of any other view.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalBitmap {
	private static final ExecutorService workers = Executors.newFixedThreadPool(2);
	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private FinalBitmap(Context context) {
		this.context = context;
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context.getApplicationContext());
	}

	public void display(View view, String url) {
		display(view, url, null, null);
	}

	/** Shows loadingBitmap until the image is there, failBitmap when it can't be loaded. */
	public void display(final View view, final String url, Bitmap loadingBitmap, final Bitmap failBitmap) {
		if (view == null || url == null) {
			return;
		}
		if (loadingBitmap != null) {
			show(view, loadingBitmap);
		}
		workers.execute(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(FinalHttp.escape(url)).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					post(view, bitmap == null ? failBitmap : bitmap);
				} catch (Exception e) {
					post(view, failBitmap);
				}
			}
		});
	}

	private void post(final View view, final Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			public void run() {
				show(view, bitmap);
			}
		});
	}

	private void show(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
		}
	}
}

/*
 * Decodes one drawable resource into a Bitmap on each loadBitmap call and keeps the latest result
 * in the bitmap field.
 */
package net.elnonix.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {

	Bitmap bitmap;
	Context context;
	int resId;

	public BitmapLoader(Context context, int id) {
		this.context = context;
		resId = id;
	}

	public Bitmap loadBitmap() {
		bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		return bitmap;
	}

}

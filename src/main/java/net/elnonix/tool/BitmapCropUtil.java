/*
 * Makes a square thumbnail by scaling the bitmap so its shorter side equals cropSize, then cutting
 * the centered cropSize square from the scaled copy.
 */
package net.elnonix.tool;

import android.graphics.Bitmap;

@Deprecated
public class BitmapCropUtil {

	public static Bitmap cropSquare(Bitmap oldBitmap, int cropSize) {
		if (oldBitmap == null || cropSize <= 0) {
			return null;
		}
		int oldWidth = oldBitmap.getWidth();
		int oldHeight = oldBitmap.getHeight();
		// If either side is at most cropSize, the original bitmap is returned as it is.
		if (oldWidth <= cropSize || oldHeight <= cropSize) {
			return oldBitmap;
		}
		// 先缩放原图
		int scaleWidth;
		int scaleHeight;
		int max = Math.max(oldWidth, oldHeight);
		int min = Math.min(oldWidth, oldHeight);
		// Example: an 800 × 600 image with cropSize 300 gives maxScale 800 * 300 / 600 = 400, a
		// 400 × 300 scaled image, and crop offsets of 50 and 0.
		int maxScale = max * cropSize / min;
		scaleWidth = oldWidth > oldHeight ? maxScale : cropSize;
		scaleHeight = oldWidth > oldHeight ? cropSize : maxScale;
		Bitmap scaledBitmap;
		try {
			scaledBitmap = Bitmap.createScaledBitmap(oldBitmap, scaleWidth, scaleHeight, true);
		} catch (Exception e) {
			return null;
		}

		// 再截取中间
		int offsetX = (scaleWidth - cropSize) / 2;
		int offsetY = (scaleHeight - cropSize) / 2;
		Bitmap resultBitmap;
		try {
			resultBitmap = Bitmap.createBitmap(scaledBitmap, offsetX, offsetY,
					cropSize, cropSize);
			// The scaled copy is released once the crop exists; any exception makes the method
			// return null.
			scaledBitmap.recycle();
		} catch (Exception e) {
			return null;
		}
		return resultBitmap;
	}
}

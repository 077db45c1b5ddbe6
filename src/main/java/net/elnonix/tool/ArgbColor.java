/*
 * Packs four 0 to 255 color components into an Android color int by setting them on a temporary
 * Paint and reading the color back.
 */
package net.elnonix.tool;

import android.graphics.Paint;

public class ArgbColor {
	int alpha;
	int red;
	int green;
	int blue;

	public ArgbColor() {}

	public ArgbColor(int alpha, int red, int green, int blue) {
		this.alpha = alpha;
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public int getArgb() {
		Paint paint = new Paint();
		paint.setARGB(alpha, red, green, blue);
		return paint.getColor();
	}

	/**
	 * Returns a fixed opaque color whatever the stored components are.
	 */
	public int getDefaultColor() {
		Paint paint = new Paint();
		paint.setARGB(255, 105, 100, 95);
		return paint.getColor();
	}

}

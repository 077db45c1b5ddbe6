/*
 * Every touch goes to a ScaleGestureDetector and is reported as handled. Each scale step
 * multiplies the current scale and clamps the result to 1 through 4: a scale of 3.5 times a factor
 * of 1.5 gives 5.25, which is stored as 4. The view's scaleX and scaleY then follow the stored
 * scale.
 */
package net.elnonix.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that zooms with a pinch, between its own size and four times that.
 */
public class PhotoView extends ImageView {
	private float scale = 1f;
	private final ScaleGestureDetector detector;

	public PhotoView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
		detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				scale = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
				setScaleX(scale);
				setScaleY(scale);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		return true;
	}
}

/*
 * Stand-in for com.example.cuter.CuterBitmap, the bundled crop view library (not served by any
 * registry). It crops with android.graphics: the picture from setSource is drawn centred, a
 * frame of setCutSize marks the cut in the middle of the view, the picture moves under it when
 * setMovePic(true), and getBitmap returns the framed part at the picture's own scale.
 * Only the members that CropActivity calls.
 */
package com.example.cuter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CuterBitmap extends View {
	private Bitmap source;
	private int bgColor = Color.BLACK;
	private int borderColor = Color.WHITE;
	private int borderSize = 1;
	private int cutWidth = 200;
	private int cutHeight = 200;
	private boolean movePic;
	private int roundColor = Color.WHITE;
	private int roundSize;
	/** Offset of the picture's centre from the view's centre, in view pixels. */
	private float dx;
	private float dy;
	private float lastX;
	private float lastY;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CuterBitmap(Context context) {
		super(context);
	}

	public void setSource(String path) {
		source = BitmapFactory.decodeFile(path);
		dx = 0;
		dy = 0;
		invalidate();
	}

	public void setBgColor(int color) {
		bgColor = color;
	}

	public void setBorderColor(int color) {
		borderColor = color;
	}

	public void setBorderSize(int size) {
		borderSize = size;
	}

	public void setCutSize(int width, int height) {
		cutWidth = width;
		cutHeight = height;
	}

	public void setMovePic(boolean move) {
		movePic = move;
	}

	public void setRoundColor(int color) {
		roundColor = color;
	}

	public void setRoundSize(int size) {
		roundSize = size;
	}

	/** The picture's left/top in view pixels, at scale 1. */
	private float left() {
		return (getWidth() - source.getWidth()) / 2f + dx;
	}

	private float top() {
		return (getHeight() - source.getHeight()) / 2f + dy;
	}

	/** The frame in view pixels; a view not laid out yet counts as the picture's size. */
	private RectF frame() {
		float cx = getWidth() > 0 ? getWidth() / 2f : (source == null ? cutWidth : source.getWidth()) / 2f;
		float cy = getHeight() > 0 ? getHeight() / 2f : (source == null ? cutHeight : source.getHeight()) / 2f;
		return new RectF(cx - cutWidth / 2f, cy - cutHeight / 2f, cx + cutWidth / 2f, cy + cutHeight / 2f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(bgColor);
		if (source != null) {
			canvas.drawBitmap(source, left(), top(), null);
		}
		RectF f = frame();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderSize);
		paint.setColor(borderColor);
		canvas.drawRect(f, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(roundColor);
		canvas.drawCircle(f.left, f.top, roundSize / 2f, paint);
		canvas.drawCircle(f.right, f.top, roundSize / 2f, paint);
		canvas.drawCircle(f.left, f.bottom, roundSize / 2f, paint);
		canvas.drawCircle(f.right, f.bottom, roundSize / 2f, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!movePic || source == null) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			dx += event.getX() - lastX;
			dy += event.getY() - lastY;
			invalidate();
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}

	/** The part of the picture under the frame, on the background colour where it runs out. */
	public Bitmap getBitmap() {
		if (source == null) {
			return null;
		}
		RectF f = frame();
		float l = getWidth() > 0 ? left() : dx;
		float t = getHeight() > 0 ? top() : dy;
		Bitmap out = Bitmap.createBitmap(cutWidth, cutHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		canvas.drawColor(bgColor);
		Rect src = new Rect(0, 0, source.getWidth(), source.getHeight());
		RectF dst = new RectF(l - f.left, t - f.top, l - f.left + source.getWidth(), t - f.top + source.getHeight());
		canvas.drawBitmap(source, src, dst, null);
		return out;
	}
}

/*
 * Custom View that splits its height into 27 equal cells and uses that split both to draw the
 * index entries and to map a touch back to one. The TextView and listener are optional.
 */
package com.alvino.common.citychoose;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter bar beside the city list: touching a letter shows it in the dialog text and tells
 * the listener, which scrolls the list to that letter.
 */
public class SideBar extends View {
	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}

	static final String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private OnTouchingLetterChangedListener listener;
	private TextView dialogText;
	private final Paint paint = new Paint();

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setAntiAlias(true);
	}

	public void setTextView(TextView dialogText) {
		this.dialogText = dialogText;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each entry gets an equal share of the height, and the text is 80% of it. With height 540
		// a cell is 20 px and the text size is 16, so A's baseline is at y 20 and # sits on the
		// bottom edge at y 540.
		float cell = getHeight() / (float) letters.length;
		paint.setTextSize(cell * 0.8f);
		for (int i = 0; i < letters.length; i++) {
			float x = (getWidth() - paint.measureText(letters[i])) / 2;
			canvas.drawText(letters[i], x, cell * (i + 1), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Maps y to a cell. For example, with height 540, y 110 gives 110/540*27 = 5.5, truncated
		// to 5, which is F. Indexes outside 0 to 26 are ignored below.
		int index = (int) (event.getY() / getHeight() * letters.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (dialogText != null) {
				dialogText.setVisibility(View.INVISIBLE);
			}
		} else if (index >= 0 && index < letters.length) {
			if (dialogText != null) {
				dialogText.setText(letters[index]);
				dialogText.setVisibility(View.VISIBLE);
			}
			if (listener != null) {
				listener.onTouchingLetterChanged(letters[index]);
			}
		}
		// Returning true keeps move events coming, so the listener fires on every move.
		return true;
	}
}

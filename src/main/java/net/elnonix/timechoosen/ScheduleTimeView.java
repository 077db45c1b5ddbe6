/*
 * Draws a scrollable weekly grid of time slots: a fixed-width label column on the left, a day
 * header along the top, and one colored block per item in chosenItems, placed by its weekday and
 * period. Each onDraw recomputes the column width, then paints the grid marks, then the blocks,
 * then the header strip and the label column over them, so the headers cover content scrolled
 * beneath them. Drawing also stores each block's screen rectangle on its item, and onTouch uses
 * those rectangles to turn a tap into a listener call. A drag instead shifts offsetX and offsetY
 * and triggers a redraw.
 */
package net.elnonix.timechoosen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import net.elnonix.main.R;

public class ScheduleTimeView extends View implements View.OnTouchListener {

	/**
	 * Pixel height of the top header strip and pixel width of the left label column; the grid
	 * starts at this position on both axes.
	 */
	private static final int HEADER_SIZE = 100;
	private static final int ROW_HEIGHT = 120;

	/**
	 * Static, so every instance shares it. onDraw overwrites it with a fifth of the width left
	 * after the label column, so five of the seven day columns fit on screen and the rest are
	 * reached by scrolling.
	 */
	private static int columnWidth = ROW_HEIGHT;
	/**
	 * Number of rows and columns in the grid; these counts bound both what is drawn and how far
	 * scrolling may go.
	 */
	private static int periodCount = 3;
	private static int dayCount = 7;
	public static final int COLOR_WHITE = Color.argb(255, 255, 255, 255);
	public static final int COLOR_LIGHT_GRAY = Color.argb(255, 225, 225, 225);
	public static final int COLOR_GRAY = Color.argb(255, 150, 150, 150);
	public static final int COLOR_BORDER = Color.argb(255, 150, 150, 150);
	public static final int COLOR_TEXT_BORDER = Color.argb(180, 150, 150, 150);
	public static final int COLOR_GRID = Color.argb(100, 150, 150, 150);
	public static final int[] SLOT_COLORS = { Color.argb(200, 71, 154, 199),
			Color.argb(200, 230, 91, 62), Color.argb(200, 50, 178, 93),
			Color.argb(200, 255, 225, 0), Color.argb(200, 102, 204, 204),
			Color.argb(200, 51, 102, 153), Color.argb(200, 102, 153, 204) };
	private Paint paint;

	private String[] weekdayNames;
	/**
	 * Scroll offsets in pixels, added to every grid coordinate. onTouch keeps them at zero or
	 * below, so content only moves left or up.
	 */
	private int offsetX = 0;
	private int offsetY = 0;
	private Context context;
	private OnItemTimeClickListener itemClickListener;
	/**
	 * Pointer position from the previous touch event, used to turn each move into a delta since
	 * the last move.
	 */
	private int lastX = -1;
	private int lastY = -1;
	/**
	 * Set once a move passes the 5 px threshold; a release after a drag is not treated as a tap.
	 */
	private boolean dragging = false;
	private List<TimeChooseItem> chosenItems;

	public ScheduleTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// weekdayNames must hold at least dayCount entries, since drawWeekdays reads it up to
		// index dayCount - 1.
		this.weekdayNames = context.getResources().getStringArray(
				R.array.weekdays);
		paint = new Paint();
		// The view handles its own touches, so onTouch drives both scrolling and taps.
		setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: a width of 1080 gives (1080 - 100) / 5 = 196 pixels per column.
		columnWidth = (getWidth() - HEADER_SIZE) / 5;
		// 网格
		drawGrid(canvas);
		// 课时
		drawTimeSlots(canvas);
		// 周几头部
		drawWeekdays(canvas);
		// 节次
		drawTimeLabels(canvas);
	}

	/**
	 * Marks each interior grid crossing with a small plus: a 1 px tall horizontal bar columnWidth
	 * / 10 wide, and a 1 px wide vertical bar of the same length. Outer edges get no marks, so 6 ×
	 * 2 crosses are drawn.
	 */
	private void drawGrid(Canvas canvas) {
		paint.setColor(COLOR_GRID);
		for (int i = 0; i < dayCount - 1; i++) {
			for (int j = 0; j < periodCount - 1; j++) {
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawRect(HEADER_SIZE + (i + 1) * columnWidth
						+ offsetX - columnWidth / 20, HEADER_SIZE
						+ (j + 1) * ROW_HEIGHT + offsetY - 1, HEADER_SIZE + (i + 1)
						* columnWidth + offsetX + columnWidth / 20, HEADER_SIZE
						+ (j + 1) * ROW_HEIGHT + offsetY, paint);
				canvas.drawRect(HEADER_SIZE + (i + 1) * columnWidth
						+ offsetX - 1, HEADER_SIZE + (j + 1) * ROW_HEIGHT
						+ offsetY - columnWidth / 20, HEADER_SIZE + (i + 1)
						* columnWidth + offsetX, HEADER_SIZE + (j + 1) * ROW_HEIGHT
						+ offsetY + columnWidth / 20, paint);
			}
		}
	}

	/**
	 * Positions each item and records its bounds on the item, so hit testing in onTouch uses the
	 * rectangles from the latest draw at the current offsets.
	 */
	private void drawTimeSlots(Canvas canvas) {
		if (chosenItems == null || chosenItems.size() <= 0) {
			return;
		}

		paint.setTextSize(25);
		for (int i = 0; i < chosenItems.size(); i++) {
			TimeChooseItem item = chosenItems.get(i);
			// weekday and period are 1-based. With columnWidth 196 and no offset, weekday 2 and
			// period 1 give left 296, top 100, right 492 and bottom 220.
			int left = HEADER_SIZE + columnWidth * (item.getWeekday() - 1)
					+ offsetX;
			int top = HEADER_SIZE + ROW_HEIGHT * (item.getPeriod() - 1)
					+ offsetY;
			int right = HEADER_SIZE + columnWidth * item.getWeekday() + offsetX;
			int bottom = HEADER_SIZE + ROW_HEIGHT * item.getPeriod() + offsetY;
			item.setBounds(left, top, right, bottom);

			paint.setStyle(Paint.Style.FILL);
			if (item.isSelected()) {
				paint.setColor(SLOT_COLORS[1]);
			} else {
				paint.setColor(SLOT_COLORS[2]);
			}
			// Fill and outline stop 2 px short on the right and bottom, leaving a visible gap
			// between adjacent blocks.
			canvas.drawRect(left, top, right - 2, bottom - 2, paint);
			paint.setColor(Color.WHITE);

			String t = item.getText();
			Rect bounds = new Rect();
			paint.getTextBounds(t, 0, t.length(), bounds);
			int th = bounds.bottom - bounds.top;
			int tWidth = bounds.right - bounds.left;
			// Splits the text into enough lines to hold its measured width plus 30 px. Example: a
			// 300 px text in a 196 px column gives 330 / 196 + 1 = 2 lines of length / 2
			// characters each, and the last line takes any remainder.
			int line = (tWidth + 30) / columnWidth + 1;
			int wordsInLine = t.length() / line;
			for (int j = 0; j < line - 1; j++) {
				canvas.drawText(t, wordsInLine * j, wordsInLine * (j + 1),
						left + 5, top + 10 + th * (j + 1), paint);
			}
			// The last segment is drawn 10 px further right and down than the earlier lines.
			canvas.drawText(t, wordsInLine * (line - 1), t.length(), left + 15,
					top + 20 + th * line, paint);

			paint.setColor(COLOR_TEXT_BORDER);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(left, top, right - 2, bottom - 2, paint);
		}
	}

	/**
	 * Paints the left label column over the grid, with 1 px separators between rows. The top-left
	 * corner is filled last so it covers both the scrolled label column and the header strip.
	 */
	private void drawTimeLabels(Canvas canvas) {
		paint.setColor(COLOR_LIGHT_GRAY);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(30);
		canvas.drawRect(0, HEADER_SIZE + offsetY, HEADER_SIZE, HEADER_SIZE
				+ offsetY + periodCount * ROW_HEIGHT, paint);
		paint.setColor(COLOR_BORDER);
		canvas.drawRect(0, HEADER_SIZE + ROW_HEIGHT + offsetY - 1, HEADER_SIZE,
				HEADER_SIZE + ROW_HEIGHT + offsetY, paint);

		Rect bounds = new Rect();
		paint.getTextBounds("1", 0, 1, bounds);
		int th = bounds.bottom - bounds.top;
		int tWidth = bounds.right - bounds.left;
		paint.getTextBounds("10", 0, 2, bounds);
		int tWidth2 = bounds.right - bounds.left;
		// The label is centered vertically by adding half the measured digit height to the row
		// midpoint; its x position uses the width of the digit 1.
		canvas.drawText("上午", (HEADER_SIZE / 2) - tWidth - th / 2,
				HEADER_SIZE + ROW_HEIGHT / 2 + th / 2 + offsetY, paint);
		for (int i = 2; i < periodCount + 1; i++) {
			canvas.drawRect(0, HEADER_SIZE + ROW_HEIGHT * (i - 1) + offsetY - 1,
					HEADER_SIZE, HEADER_SIZE + ROW_HEIGHT * (i - 1) + offsetY,
					paint);
			String t = i == 2 ? "下午" : "晚上";
			// For i of 2 or 3, integer division makes i / 10 equal 0, so x reduces to HEADER_SIZE
			// / 2 - tWidth - th / 2, the same position as the first label.
			canvas.drawText(t, (HEADER_SIZE / 2) - ((tWidth2 - tWidth)
					* (i / 10) + tWidth * 2) / 2 - th / 2, HEADER_SIZE
					+ ROW_HEIGHT * (i - 1) + ROW_HEIGHT / 2 + th / 2 + offsetY,
					paint);
		}

		canvas.drawRect(0, 0, HEADER_SIZE, HEADER_SIZE, paint);
	}

	/**
	 * Paints the header strip across all dayCount columns at the current horizontal offset, with a
	 * 1 px separator at each column boundary. Every name is centered using the width measured for
	 * the first name.
	 */
	private void drawWeekdays(Canvas canvas) {
		paint.setColor(COLOR_LIGHT_GRAY);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(HEADER_SIZE + offsetX, 0, HEADER_SIZE + columnWidth
				* dayCount + offsetX, HEADER_SIZE, paint);
		paint.setColor(COLOR_BORDER);
		paint.setTextSize(25);
		canvas.drawRect(HEADER_SIZE + columnWidth - 1 + offsetX, 0,
				columnWidth + HEADER_SIZE + offsetX, HEADER_SIZE, paint);

		Rect bounds = new Rect();
		paint.getTextBounds(weekdayNames[0], 0, weekdayNames[0].length(),
				bounds);
		int th = bounds.bottom - bounds.top;
		int tWidth = bounds.right - bounds.left;
		canvas.drawText(weekdayNames[0], HEADER_SIZE + columnWidth / 2
				+ offsetX - tWidth / 2, 50 + th / 2, paint);
		for (int i = 2; i < dayCount + 1; i++) {
			canvas.drawRect(HEADER_SIZE + columnWidth * i - 1 + offsetX, 0,
					HEADER_SIZE + columnWidth * i + offsetX, HEADER_SIZE, paint);
			canvas.drawText(weekdayNames[i - 1], HEADER_SIZE + columnWidth
					* (i - 1) + columnWidth / 2 + offsetX - tWidth / 2, 50
					+ th / 2, paint);
		}
	}

	/**
	 * Only the small-move path returns false and leaves the event unconsumed; every other path
	 * returns true.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastX = (int) event.getX();
			lastY = (int) event.getY();
			dragging = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int dx = (int) (event.getX() - lastX);
			int dy = (int) (event.getY() - lastY);
			// Moves under 5 px on both axes before a drag has begun are ignored, so a slightly
			// shaky tap still counts as a tap.
			if (!dragging
					&& (Math.abs(dx) < 5 && Math.abs(dy) < 5)) {
				dragging = false;
				return false;
			}
			dragging = true;
			// A step is applied only if the offset stays below zero and the content's far edge
			// still reaches the view edge; otherwise the whole step is dropped rather than
			// clamped. Example: content 196 * 7 + 100 = 1472 px wide in a 1080 px view lets
			// offsetX range from -392 to just below 0.
			if (offsetX + dx < 0 && offsetX + dx + columnWidth * dayCount
					+ HEADER_SIZE >= getWidth()) {
				offsetX += dx;
			}
			// If the view is taller than periodCount * ROW_HEIGHT + HEADER_SIZE = 460 px, this
			// test can never pass and the grid does not scroll vertically.
			if (offsetY + dy < 0 && offsetY + dy + periodCount
					* ROW_HEIGHT + HEADER_SIZE >= getHeight()) {
				offsetY += dy;
			}
			lastX = (int) event.getX();
			lastY = (int) event.getY();
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// A release that ends a drag, or one that arrives with no items set, is consumed
			// without a hit test.
			if (dragging || chosenItems == null)
				return true;
			int x = (int) event.getX();
			int y = (int) event.getY();
			for (int i = 0; i < chosenItems.size(); i++) {
				TimeChooseItem item = chosenItems.get(i);
				// Strict comparisons exclude the block edges. The first matching item wins, and
				// the redraw after the listener call makes any change the listener made to the
				// item visible.
				if (x > item.getLeft() && x < item.getRight()
						&& y > item.getTop() && y < item.getBottom()) {
					if (itemClickListener != null) {
						itemClickListener.onClick(item);
						invalidate();
					}
					break;
				}
			}
		}
		return true;
	}

	public List<TimeChooseItem> getTimerChoosens() {
		return chosenItems;
	}

	public void setTimerChoosens(List<TimeChooseItem> chosenItems) {
		// The caller's list itself is kept, not a copy, so later edits to it appear on the next
		// redraw.
		this.chosenItems = chosenItems;
		invalidate();
	}

	public OnItemTimeClickListener getOnItemClassClickListener() {
		return itemClickListener;
	}

	public void setOnItemClassClickListener(
			OnItemTimeClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface OnItemTimeClickListener {
		public void onClick(TimeChooseItem item);
	}

}

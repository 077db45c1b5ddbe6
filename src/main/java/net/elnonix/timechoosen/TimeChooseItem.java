/*
 * Holds one slot shown by ScheduleTimeView: its 1-based weekday column, its 1-based period row,
 * its label text, and a selected flag that picks the fill color. The view writes the on-screen
 * rectangle into left, top, right and bottom on each draw, then reads it back to decide which item
 * a tap hit.
 */
package net.elnonix.timechoosen;

public class TimeChooseItem {
	private int left;
	private int top;
	private int right;
	private int bottom;
	private int weekday;
	private int span;
	private String text;
	private int period;
	private boolean selected = false;

	/**
	 * Sets all four edges at once, as drawTimeSlots does on each draw.
	 */
	public void setBounds(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public int getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public int getWeekday() {
		return weekday;
	}

	public void setWeekday(int weekday) {
		this.weekday = weekday;
	}

	public int getSpan() {
		return span;
	}

	public void setSpan(int span) {
		this.span = span;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}

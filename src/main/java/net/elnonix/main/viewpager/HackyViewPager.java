/*
 * While locked, both touch methods return false, so the pager neither takes a drag from its child
 * nor scrolls itself. When unlocked, touches go to ViewPager, except that an
 * IllegalArgumentException thrown while intercepting is swallowed and treated as not intercepting.
 */
package net.elnonix.main.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of zoomable photos whose paging can be locked, so that a zoomed photo can be moved
 * without turning the page.
 */
public class HackyViewPager extends ViewPager {
	private boolean locked;

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (locked) {
			return false;
		}
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return !locked && super.onTouchEvent(ev);
	}

	public void toggleLock() {
		locked = !locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isLocked() {
		return locked;
	}
}

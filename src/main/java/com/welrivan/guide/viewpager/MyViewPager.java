/*
 * Adds only the two-argument constructor used by layout inflation, so it cannot be created from
 * code with a context alone.
 */
package com.welrivan.guide.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The guide's pager, inflated from guide_main.
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

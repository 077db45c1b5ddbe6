/*
 * Serves a fixed list of prebuilt views to a ViewPager. Each page is the list element at its
 * position, added to the pager when shown and removed when dropped.
 */
package net.elnonix.main;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 显示Banner的适配器
 */
final class ViewPagerAdapter extends PagerAdapter {
	final MainIndexBaseActivity activity;
	private List<View> items = null;

	public ViewPagerAdapter(MainIndexBaseActivity mainIndexBaseActivity,
			List items) {
		activity = mainIndexBaseActivity;
		this.items = items;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(items.get(position));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(items.get(position), 0);
		return items.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are the views themselves, so identity comparison matches a page to the key
		// instantiateItem returned.
		return view == object;
	}
}

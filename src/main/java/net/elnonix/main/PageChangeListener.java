/*
 * Keeps the activity's current banner index and the dot highlights in step with whichever page
 * gets selected.
 */
package net.elnonix.main;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final MainIndexBaseActivity activity;

	PageChangeListener(MainIndexBaseActivity mainIndexBaseActivity) {
		activity = mainIndexBaseActivity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		// Storing the index lets PageSwitchRunnable carry on auto-switching from the page the user
		// swiped to.
		activity.currentIndex.getAndSet(index);
		int len = activity.dots.length;
		for (int i = 0; i < len; i++) {
			activity.dots[index].setBackgroundResource(R.drawable.point_focused);
			if (index != i) {
				activity.dots[i].setBackgroundResource(R.drawable.point_unfocused);
			}
		}
	}
}

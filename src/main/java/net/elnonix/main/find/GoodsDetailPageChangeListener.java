/*
 * Page-change listener for the GoodsDetailActivityFour pager. All three callbacks return at once,
 * so selecting, scrolling or settling a page changes no state here.
 */
package net.elnonix.main.find;

import android.support.v4.view.ViewPager;

/**
 * The goods pager shows no page indicator, so page changes need no work.
 */
class GoodsDetailPageChangeListener implements ViewPager.OnPageChangeListener {
	final GoodsDetailActivityFour activity;

	GoodsDetailPageChangeListener(GoodsDetailActivityFour activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// no use
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// no use
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// no use
	}
}

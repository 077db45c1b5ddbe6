/*
 * Keeps the current-page label in step with the pager; only page selection matters, so the other
 * callbacks are empty.
 */
package net.elnonix.main.viewpager;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ShowImageActivity activity ;
    PageChangeListener( ShowImageActivity activity ){
        this.activity = activity;
    }
    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so page 0 shows "1", matching the " / N" total set by the
        // activity.
        activity.currentPageView.setText(String.valueOf(position + 1));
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

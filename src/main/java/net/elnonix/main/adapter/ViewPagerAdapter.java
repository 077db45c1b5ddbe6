/*
 * Pages through a fixed list of prebuilt views in a ViewPager. instantiateItem adds the view at a
 * position to the pager and returns that same view as the page key, isViewFromObject matches keys
 * by identity, and destroyItem removes the view again. Page state is neither saved nor restored.
 */
package net.elnonix.main.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * viewpager 的适配器
 */
public class ViewPagerAdapter extends PagerAdapter {

	// 界面列表
	private List<View> views;

	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	/** * 获取当前窗体界面数 */
	@Override
	public int getCount() {
		return views.size();
	}

	/** * 判断是否由对象生成界面 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the view itself as the key.
		return (view == object);
	}

	/** * 销毁position位置的界面 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	/** * 初始化position位置的界面 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		ViewPager viewPager = ((ViewPager) container);

		// Each page fills the pager in both width and height.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		viewPager.addView(views.get(position), layoutParams);

		return views.get(position);
	}

	@Override
	public void finishUpdate(View view) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Nothing is saved, so restoreState has nothing to restore.
		return null;
	}

	@Override
	public void startUpdate(View view) {
	}
}

/*
 * Banner carousel support for the home screen: initBanner sizes a ViewPager and requests banner
 * data, showBanners turns the returned image paths into pages, addDots draws one indicator per
 * page, and advancePage steps the shared currentIndex. showBanners must run before addDots, and
 * addDots before advancePage, since each reads what the previous one set.
 */
package net.elnonix.main;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;

public class MainIndexBaseActivity extends MainBaseActivity {
	ViewPager viewPager;
	LinearLayout indicatorLayout;
	private List<View> pageViews;
	ImageView[] dots;
	// 圆点
	private ImageView dot;
	ViewPagerAdapter adapter;
	// 当前的页码
	AtomicInteger currentIndex = new AtomicInteger(0);
	// 轮播控制
	boolean autoScroll = true;

	// 异步处理Handler
	@SuppressLint("HandlerLeak")
	final Handler handler = new PageHandler(this);

	protected void initBanner() {
		viewPager = new ViewPager(this);
		// 设置banner的宽为屏幕宽度,宽高比2X1
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Height is half the screen width, e.g. 1080 px wide gives a 1080 by 540 banner.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dm.widthPixels,
				dm.widthPixels / 2);
		viewPager.setLayoutParams(params);
		// 请求banner数据
		FinalHttp fh = new FinalHttp();
		fh.get("http://www.jobboard.example/app/index.php?m=api&c=banner&a=index", new MainIndexLoadCallback(this));
	}

	// 轮播的置換页面方法
	final void advancePage() {
		// Wraps after the last dot: with 3 dots, index 2 increments to 3, which exceeds 2 and is
		// reset to 0; compareAndSet resets only if no other increment happened meanwhile.
		int next = currentIndex.incrementAndGet();
		if (next > dots.length - 1) {
			currentIndex.compareAndSet(next, 0);
		}
		try {
			// The 3-second sleep blocks the calling thread, so this must not run on the UI thread.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
	}

	// 添加banner图片
	void showBanners(List<Map<String, Object>> datas) {
		pageViews = new ArrayList<View>();
		FinalBitmap fb = FinalBitmap.create(getApplicationContext());
		for (int i = 0; i < datas.size(); i++) {
			Map<String, Object> map = datas.get(i);
			ImageView imageView = new ImageView(this);
			// Each entry needs a non-null "url" value, a path relative to the app base URL.
			fb.display(imageView, "http://www.jobboard.example/app/" + map.get("url").toString());
			pageViews.add(imageView);
		}
		adapter = new ViewPagerAdapter(this, pageViews);
	}

	// 添加页码圆点
	final void addDots() {
		ViewGroup dotGroup = (ViewGroup) findViewById(R.id.viewGroup);
		dots = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			dot = new ImageView(this);
			dot.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			dots[i] = dot;
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.point_focused);
			} else {
				dots[i].setBackgroundResource(R.drawable.point_unfocused);
			}
			dotGroup.addView(dots[i]);
		}
	}

}

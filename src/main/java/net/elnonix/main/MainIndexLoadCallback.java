/*
 * Loads the banner list for the index screen and starts its carousel. onStart finds the
 * view_pager_content layout and adds the activity's view pager to it. On success the JSON array
 * goes to showBanners, and dots are added. The adapter and a PageChangeListener are then attached.
 * Finally a background thread running PageSwitchRunnable starts, driving automatic page changes
 * through the activity's handler.
 */
package net.elnonix.main;

import android.widget.LinearLayout;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class MainIndexLoadCallback extends AjaxCallBack<String>{
	final MainIndexBaseActivity activity;

	MainIndexLoadCallback(MainIndexBaseActivity mainIndexBaseActivity) {
		activity = mainIndexBaseActivity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.indicatorLayout = (LinearLayout) activity.findViewById(R.id.view_pager_content);
		// 将ViewPger加到布局里面
		activity.indicatorLayout.addView(activity.viewPager);
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		List<Map<String, Object>> banners;
		try {
			banners = ApiEndpoints.jsonMapper.readValue(t, List.class);
			// The pager gets its adapter only after showBanners and addDots have run. The
			// switching thread starts last, after the listener that updates currentIndex and the
			// dots is attached.
			activity.showBanners(banners);
			activity.addDots();
			activity.viewPager.setAdapter(activity.adapter);
			activity.viewPager.setOnPageChangeListener(new PageChangeListener(activity));
			// 启动线程执行界面自动播放切换
		    new Thread(new PageSwitchRunnable(this)).start();
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ToastUtil.showToast(activity.getApplicationContext(), "网络错误");
	}
}

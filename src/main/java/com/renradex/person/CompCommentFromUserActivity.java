/*
 * Lists the comments users have written about the logged-in company, paged through XListViewBase.
 * Each page is fetched by a POST that carries the company id in its body and the page number in
 * the query string. When no company is logged in, a login toast is shown instead of making the
 * request.
 */
package com.renradex.person;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alvino.common.AppActivity;

import java.util.HashMap;
import java.util.Map;

import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.ToastUtil;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class CompCommentFromUserActivity extends XListViewBase {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_xlistview);
		titleView.setText("评价我的");
		compId = ((AppActivity) getApplication()).getCompId();
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		loadPage(page);
		ExitApplication.getInstance().addActivity(this);
	}

	/**
	 * "0" stands for no company and is the initial value, and onCreate overwrites it from the
	 * application object.
	 */
	private String compId = "0";
	Intent intent;
	@ViewInject(id=R.id.app_title)
	TextView titleView;
	@ViewInject(id=R.id.xlistview)
	XListView listView;
	@Override
	protected void onResume() {
		super.onResume();
		// onRefresh runs on every resume, including the first one, in addition to the loadPage
		// call made in onCreate.
		onRefresh();
	}

	@Override
	public void loadPage(int page) {
		// Checked on every page load, so a logged-out state shows a toast on every pull instead of
		// sending a request.
		if (compId.equals("0")) {
			ToastUtil.showToast(getApplicationContext(), "请登录");
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("company_id", compId);
			AjaxParams params = new AjaxParams(map);
			// The page goes in the query string and the company id goes in the POST body.
			httpClient.post("http://www.jobs.example/app/index.php?m=api&c=applyJob&a=applyJobCommentUserToComp&p=" + page,
					params, new CommentFromUserCallback(this));
		}
	}
}

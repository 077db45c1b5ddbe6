/*
 * Lists the user's applied jobs filtered by comment state, using the is_comment extra ("0" or "1")
 * from UserJobCommentTabActivity. Each page is a POST with user_id and is_comment as form fields
 * and the page number in the query string. JobCommentCallback receives the page number for each
 * request. A user id of "0" blocks the request and shows a login prompt instead.
 */
package net.elnonix.main.person;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.elnonix.xlistview.XListViewListener;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class UserJobCommentActivity extends FinalActivity implements
		ApiEndpoints, XListViewListener {

	Intent intent;
	@ViewInject(id = R.id.job_lv)
	XListView listView;
	Map<String, Object> selectedItem;

	private Map<String, String> extraParams;
	private Map<String, String> requestParams;

	List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
	String isComment = "0";

	private int page = 1;
	/**
	 * The "0" default is overwritten in onCreate by the application's current user id.
	 */
	private String userId = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_job_xlistview);
		userId = ((AppActivity) this.getApplication()).getCurrentUserId();
		// Sent unchanged as the is_comment form field on every page request.
		isComment = getIntent().getStringExtra("is_comment");

		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		loadComments(page);
		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets to page 1 and reloads each time the screen becomes visible, which includes right
		// after onCreate's own first load.
		onRefresh();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void loadComments(int p) {
		// An id of "0" is treated as logged out, so no request is sent.
		if (userId.equals("0")) {
			Toast.makeText(this.getApplicationContext(), "请登录！", Toast.LENGTH_SHORT)
					.show();
		} else {
			// A new map is built on each call, so only these two fields are posted with each page.
			requestParams = new HashMap<String, String>();
			requestParams.put("user_id", userId);
			requestParams.put("is_comment", isComment);
			AjaxParams params = new AjaxParams(requestParams);

			httpClient.post( "http://www.jobs.example/app/index.php?m=api&c=applyJob&a=getUserApplyJobComment&p=" + String.valueOf(p),
					params,
					new JobCommentCallback(this, p));
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadComments(page);
	}

	@Override
	public void onLoadMore() {
		// page advances before the response; for example, the first load-more after a refresh
		// requests p=2.
		page++;
		loadComments(page);
	}

}

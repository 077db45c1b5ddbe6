/*
 * Drives the title text and list indicators of UserJobActivity around one request for a page of
 * jobs. It passes the body and page number to handleJobResponse for parsing.
 */
package net.elnonix.main.person;

import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

class JobCallback extends AjaxCallBack<String> {
	final UserJobActivity activity;
	final int page;

	JobCallback(UserJobActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onStart() {
		// handle start
		super.onStart();
		// The title shows a loading state until either success or failure restores the plain
		// title.
		activity.titleView.setText("我的工作-加载中……");
	}

	@Override
	public void onSuccess(String json) {
		super.onSuccess(json);
		activity.titleView.setText("我的工作");
		activity.handleJobResponse(json, page);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(activity.getApplicationContext(), "加载失败，请检查网络",
				Toast.LENGTH_SHORT).show();
		activity.titleView.setText("我的工作");
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}

}

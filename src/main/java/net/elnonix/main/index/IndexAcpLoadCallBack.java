/*
 * Drives the load cycle of one page request for IndexAcpActivity. The title shows a loading text
 * while the request runs. On success the raw JSON and the requested page go to onJobsLoaded. Both
 * success and failure restore the title and stop the list's refresh and load-more indicators.
 */
package net.elnonix.main.index;

import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * @类名 IndexAcpLoadCallBack
 * @描述 精品招聘界面向服务器发出请求时，加载数据ajax回调类
 */
class IndexAcpLoadCallBack extends AjaxCallBack<String> {

	final IndexAcpActivity activity;
	/**
	 * Fixed at construction, so the reply is applied to the page that was asked for.
	 */
	final int pageIndex;

	IndexAcpLoadCallBack(IndexAcpActivity activity, int pageIndex) {
		super();
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	// 开始加载
	@Override
	public void onStart() {
		super.onStart();
		activity.titleView.setText("加载中……");
	}

	/**
	 * 当请求成功后,获取服务器返回的JSON数据处理
	 */
	@Override
	public void onSuccess(String t) {
		super.onSuccess(t); 
		activity.titleView.setText("一起吧");
		activity.onJobsLoaded(t, pageIndex); // 显示数据
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(activity.getApplicationContext(), "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
		activity.titleView.setText("一起吧");
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
	}

}

/*
 * Applies the reply to one IndexNewActivity page request. Success hands the raw JSON and the
 * captured page number to onJobsLoaded, and failure shows a network toast. Both stop the list's
 * refresh and load-more indicators.
 */
package net.elnonix.main.index;

import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * @类名 IndexNewLoadCallBack
 * @描述 IndexNewActivity向服务器发出请求时，加载数据ajax回调类
 */
class IndexNewLoadCallBack extends AjaxCallBack<String> {
	final IndexNewActivity activity;
	final int page;

	/**
	 * Must be created after activity.page has been set for the request, because the page is read
	 * only here.
	 */
	IndexNewLoadCallBack(IndexNewActivity activity) {
		super();
		this.activity = activity;
		this.page = activity.page; // the page asked for, not the one current when the reply comes
	}

	/**
	 * 当请求成功后,获取服务器返回的JSON数据处理
	 */
	@Override
	public void onSuccess(String t) {
		super.onSuccess(t); 
		activity.onJobsLoaded(t, page);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}

	/**
	 * 当请求失败时，执行该方法
	 */
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(activity.getApplicationContext(), "请检查网络！", Toast.LENGTH_SHORT).show();
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}
}

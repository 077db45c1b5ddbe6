/*
 * Fills the chat conversation list from a JSON array reply. Page 1 replaces activity.items and
 * later pages append to it. A fresh adapter is then set while the scroll position is kept, and the
 * pull-to-refresh and load-more indicators are stopped on every success or failure.
 */
package net.elnonix.main.find;

import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.ChatStartAdapter;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class ChatStartCallBack extends AjaxCallBack<String> {
	
	final ChatStartActivity activity;
	/**
	 * Page number this request was made for. Only page 1 clears the existing rows.
	 */
	final int pageNum;
	
	ChatStartCallBack(ChatStartActivity activity, int pageNum) {
		this.activity = activity;
		this.pageNum = pageNum;
	}
	
	/**
	 * Adds nothing beyond the base class.
	 */
	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
	}
	
	@Override
	public void onSuccess(String array) {
		super.onSuccess(array);
		
		try {
			List listMapArray = ApiEndpoints.jsonMapper.readValue(array, List.class);
			if (pageNum == 1) {
				activity.items.clear();
			}
			
			// Error replies are skipped without a toast. An empty array adds no rows.
			if (listMapArray.isEmpty() || ((Map) listMapArray.get(0)).get("error") == null) {
				activity.items.addAll(listMapArray);
				ChatStartAdapter adapter = new ChatStartAdapter(activity, activity.items);
				// Capturing the first visible row before setAdapter and restoring it afterwards
				// keeps the list from jumping back to the top when a page is appended.
				int firstVisible = activity.listView.getFirstVisiblePosition();
				activity.listView.setAdapter(adapter);
				activity.listView.setSelection(firstVisible);
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// 关闭下拉刷新
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
		// 关闭下拉刷新
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}
}

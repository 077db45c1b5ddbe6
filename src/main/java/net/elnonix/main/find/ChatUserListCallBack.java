/*
 * Fills the chat user list from a JSON array reply. Page 1 clears activity.items and other pages
 * append. On a normal reply a new adapter and a click listener are installed. On an error array
 * the server's message is toasted. The refresh indicators are stopped in every outcome.
 */
package net.elnonix.main.find;

import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.ChatUserListAdapter;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class ChatUserListCallBack extends AjaxCallBack<String> {
	
	final ChatUserListActivity activity;
	/**
	 * Page requested. 1 means replace the rows, and any other value means append.
	 */
	final int pageNum;
	
	ChatUserListCallBack(ChatUserListActivity activity, int pageNum) {
		this.activity = activity;
		this.pageNum = pageNum;
	}
	
	@Override
	public void onSuccess(String array) {
		super.onSuccess(array);
		
		try {
			List listMapArray = ApiEndpoints.jsonMapper.readValue(array, List.class);
			// Clearing happens before the error check, so an error reply for page 1 still empties
			// items.
			if (pageNum == 1) {
				activity.items.clear();
			}
			
			// The server reports errors as an array whose first object has "error", and its "info"
			// is shown. An empty array adds no rows.
			if (listMapArray.isEmpty() || ((Map) listMapArray.get(0)).get("error") == null) {
				activity.items.addAll(listMapArray);
				ChatUserListAdapter adapter = new ChatUserListAdapter(activity, activity.items);
				// The first visible position is saved and restored around setAdapter so appended
				// pages keep the current scroll position.
				int firstVisible = activity.listView.getFirstVisiblePosition();
				activity.listView.setAdapter(adapter);
				activity.listView.setSelection(firstVisible);
				
				// 点击事件
				activity.listView.setOnItemClickListener(new ChatUserItemClickListener(this));
			} else {
				// The error object must carry "info". Without it toString throws.
				Toast.makeText(activity.getApplicationContext(), ((Map) listMapArray.get(0)).get("info").toString(), Toast.LENGTH_SHORT).show();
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

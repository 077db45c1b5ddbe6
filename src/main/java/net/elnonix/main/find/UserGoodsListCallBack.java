/*
 * Fills the user's goods list from a JSON array reply. Page 1 clears activity.items and later
 * pages append. On a normal reply it rebuilds the adapter, keeps the scroll position and installs
 * the click and long-click listeners, which both reach the activity through this callback. An
 * error array has its "info" toasted. The refresh indicators stop in every case.
 */
package net.elnonix.main.find;

import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.GoodsListAdapter;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class UserGoodsListCallBack extends AjaxCallBack<String> {
	
	final UserGoodsActivity activity;
	/**
	 * Page fetched. 1 replaces the rows, and any other value appends to them.
	 */
	final int pageNum;
	
	UserGoodsListCallBack(UserGoodsActivity activity, int pageNum) {
		this.activity = activity;
		this.pageNum = pageNum;
	}
	
	@Override
	public void onSuccess(String array) {
		super.onSuccess(array);
		
		try {
			List listMapArray = ApiEndpoints.jsonMapper.readValue(array, List.class);
			if (pageNum == 1) {
				// Cleared before the error check, so an error reply on page 1 still empties items.
				activity.items.clear();
			}
			
			// The server reports errors as an array whose first object has "error" and "info". An
			// empty array adds no rows.
			if (listMapArray.isEmpty() || ((Map) listMapArray.get(0)).get("error") == null) {
				activity.items.addAll(listMapArray);
				GoodsListAdapter adapter = new GoodsListAdapter(activity.getApplicationContext(), activity.items);
				// The first visible position is saved before setAdapter and restored after, so
				// appending a page does not jump to the top.
				int firstVisible = activity.xListView.getFirstVisiblePosition();
				activity.xListView.setAdapter(adapter);
				activity.xListView.setSelection(firstVisible);
				// Both listeners are created again on every successful load.
				activity.xListView.setOnItemClickListener(new UserGoodsItemClickListener(this));
				activity.xListView.setOnItemLongClickListener(new UserGoodsItemLongClickListener(this));
			} else {
				// The error object must include "info", otherwise toString throws.
				Toast.makeText(activity.getApplicationContext(), ((Map) listMapArray.get(0)).get("info").toString(), Toast.LENGTH_SHORT).show();
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs after the try block, so the indicators stop even when the reply cannot be parsed.
		activity.xListView.stopRefresh();
		activity.xListView.stopLoadMore();
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
		activity.xListView.stopRefresh();
		activity.xListView.stopLoadMore();
	}
	
}

/*
 * Fills the feed list from a JSON array reply. Page 1 empties activity.items first. An array whose
 * first object has "error" is reported by toasting its "info". Otherwise the rows are appended, a
 * new adapter and click listener are set and the scroll position is kept. The refresh indicators
 * stop on every outcome.
 */
package net.elnonix.main.find;

import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.FeedListAdapter;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class FeedListCallBack extends AjaxCallBack<String> {
	
	final FeedActivity activity;
	/**
	 * Page this request fetched. Only page 1 clears existing rows.
	 */
	final int pageNum;
	
	FeedListCallBack(FeedActivity activity, int pageNum) {
		this.activity = activity;
		this.pageNum = pageNum;
	}
	
	@Override
	public void onSuccess(String array) {
		super.onSuccess(array);
		try {
			List listMapArray = ApiEndpoints.jsonMapper.readValue(array, List.class);
			if (pageNum == 1) {
				activity.items.clear();
			}
			
			// An empty array falls to the else branch and adds nothing. The error object must
			// contain "info" or toString throws.
			if (!listMapArray.isEmpty() && ((Map) listMapArray.get(0)).get("error") != null) {
				Toast.makeText(activity.getApplicationContext(), ((Map) listMapArray.get(0)).get("info").toString(), Toast.LENGTH_SHORT).show();
			} else {
				activity.items.addAll(listMapArray);
				FeedListAdapter adapter = new FeedListAdapter(activity.getApplicationContext(), activity.items);
				// The first visible row is read before setAdapter and restored after, so loading
				// more does not scroll back to the top.
				int firstVisible = activity.listView.getFirstVisiblePosition();
				activity.listView.setAdapter(adapter);
				activity.listView.setSelection(firstVisible);
				// Reinstalled on every load. It reaches the activity through this callback.
				activity.listView.setOnItemClickListener(new FeedItemClickListener(this));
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

/*
 * Loads one page of the user's saved goods into the saved goods screen. The reply is a JSON array,
 * and page 1 first clears the screen's items. A first row carrying "error" is toasted using its
 * "info" text. Otherwise the rows are appended, a new GoodsListAdapter is bound while keeping the
 * scroll place, and tap and long-press listeners are attached: the tap opens the goods detail, and
 * the long press asks to delete. The list's indicators are stopped after every reply and after a
 * failed request.
 */
package net.elnonix.main.person;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.GoodsListAdapter;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class CollectGoodsCallBack extends AjaxCallBack<String> {

	final UserCollectGoodsActivity activity;

	/**
	 * The page this request loads; 1 means a refresh that replaces the list.
	 */
	final int page;

	CollectGoodsCallBack(UserCollectGoodsActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		Log.d("TAG", "收藏的宝贝数据:" + t);
		try {
			List<Map<String, Object>> newItems = ApiEndpoints.jsonMapper.readValue(t, List.class);
			// Clearing comes before the error check, so a refresh that returns an error leaves the
			// list empty.
			if (page == 1) {
				activity.items.clear();
			}
			// An empty array is not an error: it appends nothing and still rebuilds the adapter.
			if (!newItems.isEmpty() && newItems.get(0).get("error") != null) {
				Toast.makeText(activity.getApplicationContext(),
						newItems.get(0).get("info").toString(),
						Toast.LENGTH_SHORT).show();
				// After a failed refresh, the now empty items are bound again so that stale rows
				// leave the screen.
				if (page == 1) {
					activity.listView.setAdapter(new GoodsListAdapter(
							activity.getApplicationContext(), activity.items));
				}
			} else {
				activity.items.addAll(newItems);
				GoodsListAdapter adapter = new GoodsListAdapter(
						activity.getApplicationContext(), activity.items);
				// Replacing the adapter would reset the scroll, so the first visible row is saved
				// and then restored; a user at row 15 stays at row 15 after the next page arrives.
				int position = activity.listView.getFirstVisiblePosition();
				activity.listView.setAdapter(adapter);
				activity.listView.setSelection(position);
				activity.listView
						.setOnItemClickListener(new CollectGoodsItemClickListener(this));
				activity.listView
						.setOnItemLongClickListener(new CollectGoodsItemLongClickListener(this));
			}

		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// These run after the try block, so the indicators stop even when parsing throws.
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(activity.getApplicationContext(), "请检查网络",
				Toast.LENGTH_SHORT).show();
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
	}

}

/*
 * Loads one page of the company's focus list into CompFocusListActivity, appending rows to the
 * activity's shared items list and rebuilding the list adapter. Page 1 empties items first, so a
 * refresh replaces the list while later pages extend it. A reply whose first element carries an
 * "error" key is shown as a toast instead of data, and the refresh and load-more indicators are
 * stopped afterwards.
 */
package com.renradex.person;

import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import com.renradex.main.adapter.CompFocusListAdapter;
import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/***
 * deal with company's focused list
 * 
 *
 */
class CompFocusListPageCallback extends AjaxCallBack<String> {

	final CompFocusListActivity activity;
	/**
	 * Page number this callback was created for; 1 means a fresh load.
	 */
	final int page;

	CompFocusListPageCallback(CompFocusListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);

		// json
		try {
			// list
			List<Map<String, Object>> list;

			list = ApiEndpoints.jsonMapper.readValue(t, List.class);

			// Cleared before the error check, so a first page that reports an error leaves the
			// list empty rather than stale.
			if (page == 1) {
				this.activity.items.clear();
			}

			if (!list.isEmpty() && list.get(0).get("error") != null) {
				ToastUtil.showToast(this.activity.getApplicationContext(), list.get(0).get("info").toString());
				if (page == 1) {
					// the shown list follows the emptied items
					this.activity.listView.setAdapter(new CompFocusListAdapter(this.activity, this.activity.items));
				}
			} else {
				this.activity.items.addAll(list);

				CompFocusListAdapter adapter = new CompFocusListAdapter(this.activity, this.activity.items);

				// get current position
				int curPosition = this.activity.listView.getFirstVisiblePosition();

				// Setting a new adapter resets the scroll, so the position saved just above is
				// selected again right after, and appending a page keeps the user's place.
				this.activity.listView.setAdapter(adapter);

				// set current position
				this.activity.listView.setSelection(curPosition);
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.activity.listView.stopRefresh();
		this.activity.listView.stopLoadMore();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(this.activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
		this.activity.listView.stopRefresh();
		this.activity.listView.stopLoadMore();
	}

}

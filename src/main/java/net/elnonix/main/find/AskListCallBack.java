/*
 * Handles one page of the ask list response. It parses the body as a JSON list of maps, then
 * either shows the server's error info or merges the rows into the activity's shared items list.
 * It rebuilds the adapter while keeping the scroll position. Both outcomes end the list's refresh
 * and load-more indicators.
 */
package net.elnonix.main.find;

import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.AskListAdapter;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class AskListCallBack extends AjaxCallBack<String> {
	final AskActivity activity;
	final int pageIndex;

	AskListCallBack(AskActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onSuccess(String array) {
		super.onSuccess(array);
		try {
			List list = ApiEndpoints.jsonMapper.readValue(array, List.class);
			// Page 1 is a fresh load, so old rows are dropped first; any later page appends, e.g.
			// page 3 adds to the rows of pages 1 and 2.
			if (pageIndex == 1) {
				activity.items.clear();
			}
			// The server reports an error as a list whose first map has an error key, and its info
			// text is toasted instead of adding rows; an empty list skips this and adds nothing.
			if (!list.isEmpty() && ((Map) list.get(0)).get("error") != null) {
				Toast.makeText(activity.getApplicationContext(), ((Map) list.get(0)).get("info").toString(), Toast.LENGTH_SHORT).show();
			} else {
				activity.items.addAll(list);
				AskListAdapter adapter = new AskListAdapter(activity.getApplicationContext(), activity.items);
				// Setting a new adapter resets the scroll, so the first visible position is read
				// before setAdapter and restored after it.
				int firstVisible = activity.xListView.getFirstVisiblePosition();
				activity.xListView.setAdapter(adapter);
				activity.xListView.setSelection(firstVisible);
				activity.xListView.setOnItemClickListener(new AskItemClickListener(this));
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached after a parse exception too, so the indicators stop in every case.
		activity.xListView.stopRefresh();
		activity.xListView.stopLoadMore();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(activity.getApplicationContext(), "\u8BF7\u68C0\u67E5\u7F51\u7EDC", Toast.LENGTH_SHORT).show();
		activity.xListView.stopRefresh();
		activity.xListView.stopLoadMore();
	}
}

/*
 * Loads one page of the companies the user chats with into the chat list screen. The reply is a
 * JSON array. Page 1 first clears the screen's items, while later pages append to them. A first
 * row carrying "error" is taken as a server message: its "info" is toasted and nothing is
 * appended. Whether parsing succeeds, fails, or the request fails, the list's refresh and
 * load-more indicators are stopped.
 */
package net.elnonix.main.person;

import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.UserChatCompListAdapter;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class ChatCompListCallBack extends AjaxCallBack<String> {

	/**
	 * The page this request was made for; 1 means a refresh.
	 */
	final int page;

	final UserChatCompListActivity activity;

	ChatCompListCallBack(UserChatCompListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {
			List<Map<String, Object>> newItems = ApiEndpoints.jsonMapper.readValue(t, List.class);
			// Clearing comes before the error check, so a refresh that returns an error leaves no
			// rows.
			if (page == 1) {
				activity.items.clear();
			}
			// An empty array counts as success: nothing is appended, but the adapter is still
			// rebuilt.
			if (newItems.isEmpty() || newItems.get(0).get("error") == null) {
				activity.items.addAll(newItems);
				UserChatCompListAdapter adapter = new UserChatCompListAdapter(activity,
						activity.items);
				// The adapter is replaced rather than notified, so the first visible position is
				// saved and restored to keep the scroll place; if row 20 was at the top, it is set
				// back to row 20 after page 3 is appended.
				int position = activity.listView.getFirstVisiblePosition();
				activity.listView.setAdapter(adapter);
				activity.listView.setSelection(position);
				activity.listView.setOnItemClickListener(new ChatCompItemClickListener(this));
			} else {
				Toast.makeText(activity.getApplicationContext(),
						newItems.get(0).get("info").toString(),
						Toast.LENGTH_SHORT).show();
				// After a failed refresh, the emptied items are rebound so that the old rows
				// vanish from view.
				if (page == 1) {
					activity.listView.setAdapter(new UserChatCompListAdapter(activity, activity.items));
				}
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This runs outside the try block, so the indicators also stop when parsing throws.
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT)
				.show();
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
	}

}

/*
 * Loads the comments companies left on the user into the comment list screen from a JSON array.
 * Unlike the other list loaders, this one reads the page from the screen's own page field when the
 * reply arrives. It also tests for an error with a "code" key on the first row. On error, the
 * "info" text is toasted and the list is left as it was. On success, page 1 replaces the items and
 * later pages append to them.
 */
package net.elnonix.main.person;

import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.JobCommentAdapter;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class CompCommentCallBack extends AjaxCallBack<String> {

	final UserCommentFromCompActivity activity;

	CompCommentCallBack(UserCommentFromCompActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {
			List<Map<String, Object>> newItems = ApiEndpoints.jsonMapper.readValue(t, List.class);
			// An empty array counts as success and still rebuilds the adapter.
			if (!newItems.isEmpty() && newItems.get(0).get("code") != null) {
				Toast.makeText(activity.getApplicationContext(),
						newItems.get(0).get("info").toString(),
						Toast.LENGTH_SHORT).show();
			} else {
				// Clearing happens only on success, so a refresh that fails keeps the old rows
				// visible.
				if (activity.page == 1) {
					activity.items.clear();
				}
				activity.items.addAll(newItems);
				JobCommentAdapter adapter = new JobCommentAdapter(activity.getApplicationContext(),
						activity.items);
				// The first visible position is saved and restored around the adapter swap, so the
				// view stays on the same row after a page is added.
				int position = activity.listView.getFirstVisiblePosition();
				activity.listView.setAdapter(adapter);
				activity.listView.setSelection(position);
				activity.listView
						.setOnItemClickListener(new CompCommentItemClickListener(this));
			}

		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// These run after the try block, so the indicators stop even when parsing throws.
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();

	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(activity.getApplicationContext(), "请检查网络！",
				Toast.LENGTH_SHORT).show();
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}

}

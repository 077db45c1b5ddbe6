/*
 * Loads one page of messages into UserMessageActivity's list. A pageNum of 1 clears the shared
 * items first, and later pages append to them. The reply is a JSON array, and if its first element
 * carries an error key, that element's info text is shown instead of data. After any reply,
 * success or failure, the list's refresh and load-more indicators are stopped.
 */
package net.elnonix.main.person;

import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.MessageAdapter;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

// 网络回调（持有 activity 引用）
	class MessageListCallBack extends AjaxCallBack<String> {
		final UserMessageActivity activity;
		final int pageNum;

		MessageListCallBack(UserMessageActivity activity, int pageNum) {
			this.activity = activity;
			this.pageNum = pageNum;
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(String t) {
			super.onSuccess(t);
			try {
				List<Map<String, Object>> messages = ApiEndpoints.jsonMapper.readValue(t, List.class);
				// Clearing runs before the error check, so a failed first page leaves an empty
				// list rather than stale rows.
				if (pageNum == 1) {
					activity.items.clear();
				}

				if (!messages.isEmpty() && messages.get(0).get("error") != null) {
					Toast.makeText(activity.getApplicationContext(),
							messages.get(0).get("info").toString(), Toast.LENGTH_SHORT).show();
					if (pageNum == 1) {
						activity.listView.setAdapter(new MessageAdapter(activity.getApplicationContext(), activity.items));
					}
				} else {
					activity.items.addAll(messages);
					MessageAdapter adapter = new MessageAdapter(activity.getApplicationContext(), activity.items);
					// The adapter is rebuilt over the whole items list. The first visible position
					// is captured and then restored so that the scroll position survives loading
					// another page.
					int lastPos = activity.listView.getFirstVisiblePosition();
					activity.listView.setAdapter(adapter);
					activity.listView.setSelection(lastPos);
					activity.listView.setOnItemClickListener(new MessageItemClickListener(this));
				}
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
	}

/*
 * Loads one page of job comments, sent as a JSON array, into UserJobCommentActivity. An error
 * entry at the head of the reply is shown as a toast and leaves the list untouched. Otherwise page
 * 1 replaces the shared comments list, later pages append to it, and a new adapter is set over it.
 * The list indicators are stopped after every outcome.
 */
package net.elnonix.main.person;

import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.UserJobCommentAdapter;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class JobCommentCallback extends AjaxCallBack<String> {
	
	final UserJobCommentActivity activity;
	final int page;

	JobCommentCallback(UserJobCommentActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onSuccess(String json) {
		super.onSuccess(json);
		try {
			List<Map<String, Object>> dataList = ApiEndpoints.jsonMapper.readValue(json,
					List.class);

			// 显示列表内容
			if (!dataList.isEmpty() && dataList.get(0).get("error")!=null) {
				Toast.makeText(activity.getApplicationContext(),
						dataList.get(0).get("info").toString(), Toast.LENGTH_SHORT).show();
			} else {
				// Clearing waits until the reply is known to be good, so an error on page 1 keeps
				// the old comments visible.
				if (page == 1) {
					activity.comments.clear();
				}
				activity.comments.addAll(dataList);

				// 数据填充到 ListView 中
				UserJobCommentAdapter adapter = new UserJobCommentAdapter(
						activity, activity.comments);
				int currentPosition = activity.listView.getFirstVisiblePosition();// 先记住ListView当前的位置

				activity.listView.setAdapter(adapter);// 刷新ListView
				activity.listView.setSelection(currentPosition);
				// The click listener is attached again on each good page and is given this
				// callback.
				activity.listView.setOnItemClickListener(new JobItemClickListener(this));
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
	}
	

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(activity.getApplicationContext(), "请检查网络！", Toast.LENGTH_SHORT).show();
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
	}

}

/*
 * Handles one page of resume results for ResumeListActivity's pull list. Page 1 means a refresh
 * and empties the shared items list first, while later pages append. A response whose first
 * element has an "error" key is shown as a toast of its "info" instead of being added. Every
 * outcome, including parse errors and network failures, ends by stopping the list view's refresh
 * and load-more indicators.
 */
package com.renradex.index;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.ResumeListAdapter;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class ResumeListCallback extends AjaxCallBack<String> {

	final ResumeListActivity activity;
	final int page;
	ResumeListCallback(ResumeListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		try {
			// Parsing happens before the clear, so a malformed page-1 response leaves the current
			// items in place.
			List<Map<String, Object>> resumeList = ApiEndpoints.jsonMapper.readValue(result, List.class);
			Log.d("TAG", "获取简历信息为:" + result);
			//page 值为1时表明刷新列表
			if (page == 1) {
				activity.items.clear();
			}
			//若出现错误则显示错误原因
			if (!resumeList.isEmpty() && resumeList.get(0).get("error") != null) {
				Toast.makeText(activity.getApplicationContext(), resumeList.get(0).get("info").toString(),
						Toast.LENGTH_SHORT).show();
				// On page 1 the items were already cleared, so a fresh empty adapter makes the
				// view match the data. On later pages the view keeps the rows it had.
				if (page == 1) { //刷新已清空列表，显示的列表随之清空
					activity.listView.setAdapter(new ResumeListAdapter(activity.getApplicationContext(), activity.items));
				}
			} else {
				activity.items.addAll(resumeList);
				ResumeListAdapter resumeListAdapter = new ResumeListAdapter(activity.getApplicationContext(),
						activity.items);
				//获取当前可视列表的第一项
				int index = activity.listView.getFirstVisiblePosition();
				//加载当前数据
				activity.listView.setAdapter(resumeListAdapter);
				//跳到之前可视列表第一项
				activity.listView.setSelection(index);
				//为当前项添加点击响应
				activity.listView.setOnItemClickListener(new ResumeItemClickListener(this));
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// These calls sit after the try/catch, so the indicators stop even when parsing throws.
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

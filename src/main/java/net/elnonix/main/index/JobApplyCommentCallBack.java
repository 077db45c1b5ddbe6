/*
 * Loads one page of comments for JobApplyCommentActivity into the activity's shared items list,
 * parsing the JSON array into maps. Page 1 clears the list before anything else. An error row
 * shows its info text; other replies are appended and rebound through a new JobApplyCommentAdapter
 * with the scroll position kept. Refresh and load-more indicators stop on every outcome.
 */
package net.elnonix.main.index;

import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.JobApplyCommentAdapter;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * @类名 JobApplyCommentCallBack
 * @描述 已报名兼职的评论界面，请求出现的评论信息，加载到List回调类
 */
class JobApplyCommentCallBack extends AjaxCallBack<String> {
		
		final JobApplyCommentActivity activity;
		final int pageIndex;
		
		JobApplyCommentCallBack(JobApplyCommentActivity activity, int pageIndex) {
			super();
			this.activity=activity;
			this.pageIndex=pageIndex;
		}
		
		/**
		 * 当请求成功后,获取服务器返回的JSON数据处理
		 */
		@Override
		public void onSuccess(String t) {
			super.onSuccess(t); 
			List<Map<String, Object>> list = null; // 接受服务器运输的数据
			// 把收到的JSON数据转化成Map数组
			try {
				list = ApiEndpoints.jsonMapper
						.readValue(t, List.class);
				// Clearing happens before the error check, so an error on page 1 still empties the
				// list. The error branch then binds an adapter over the empty list so the old rows
				// vanish from the view.
				if (pageIndex == 1) {
					activity.items.clear();
				}
				// 若传递参数不正确，导致请求报错(存在error字段)
				if (!list.isEmpty() && list.get(0).get("error") != null) {
					Toast.makeText(activity.getApplicationContext(),
							list.get(0).get("info").toString(), Toast.LENGTH_SHORT).show();
					// On later pages, an error leaves the rows already shown untouched.
					if (pageIndex == 1) {
						activity.listView.setAdapter(new JobApplyCommentAdapter(activity, activity.items));
					}
				} else {
					activity.items.addAll(list);
					
					// 定义一个Adapter封装ListView数据
					JobApplyCommentAdapter adapter = new JobApplyCommentAdapter(activity,
							activity.items);
					// 保持列表原有的滚动位置
					int oldPosition = activity.listView.getFirstVisiblePosition();
					
					activity.listView.setAdapter(adapter);
					activity.listView.setSelection(oldPosition);
				}
				// JSON数据处理异常，打印错误信息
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
		
		//服务器请求响应失败
		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
			activity.listView.stopLoadMore();
			activity.listView.stopRefresh();
		}
	}

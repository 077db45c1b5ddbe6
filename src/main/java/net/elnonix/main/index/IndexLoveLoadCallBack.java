/*
 * Handles one page of the guess-you-like list for IndexLoveActivity by parsing the JSON array into
 * maps. An error row only shows its info text. Any other reply is appended to the activity's
 * shared items list, and page 1 clears that list first. The list then gets a new adapter over all
 * items with its scroll position kept. The refresh and load-more indicators are stopped after
 * every reply, even when parsing fails.
 */
package net.elnonix.main.index;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.IndexNewAdapter;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * @类名 IndexLoveLoadCallBack
 * @描述 猜你喜欢界面向服务器发出请求时，加载数据ajax回调类
 */
class IndexLoveLoadCallBack extends AjaxCallBack<String>{
		
		final IndexLoveActivity activity;
		final int pageNo;
		
		IndexLoveLoadCallBack(IndexLoveActivity activity, int pageNo) {
			super();
			this.activity=activity;
			this.pageNo=pageNo;
		}
		
		/**
		 * 当请求成功后，服务器返回JSON数据后执行该方法
		 */
		@Override
		public void onSuccess(String t) {
			super.onSuccess(t);
			List<Map<String, Object>> list = null; // 接受服务器运输的数据
			try {
				// 把收到的JSON数据转化成Map数组
				list = ApiEndpoints.jsonMapper.readValue(
						t, List.class);
				Log.d("TAG", "猜你喜欢获取：" + list.toString());
				
				if (!list.isEmpty() && list.get(0).get("error") != null) {
					Toast.makeText(activity.getApplicationContext(),
							list.get(0).get("info").toString(), Toast.LENGTH_SHORT).show();
				} else {
					// Example: page 1 replaces the list with the reply, while page 2 bringing 10
					// rows after 10 existing ones leaves 20.
					if (pageNo == 1) {
						activity.items.clear();
					}
					activity.items.addAll(list);

					IndexNewAdapter adapter = new IndexNewAdapter(
							activity, activity.items);
					// Captured before the adapter swap so that setSelection can put the same first
					// visible row back afterwards.
					int oldPosition = activity.listView.getFirstVisiblePosition();
					activity.listView.setAdapter(adapter);
					activity.listView.setSelection(oldPosition);
					
					// 设置项单项点击事件回调
					activity.listView
							.setOnItemClickListener(new IndexLoveItemClickListener(this));
				}
				// 异常处理
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// ListView停止刷新，停止加载更多
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
		
		//向服务器发出请求失败
		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			Toast.makeText(activity.getApplicationContext(), "请检查网络！",
					Toast.LENGTH_SHORT).show();
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
	}

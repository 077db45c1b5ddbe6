/*
 * Fills the user focus list from one page of a JSON array reply. The page number given at
 * construction decides whether the activity's shared items list is emptied first (page 1) or
 * appended to (later pages), and the adapter is rebuilt over that list each time. Whether the
 * reply parses, fails to parse or the request fails, the pull-to-refresh and load-more indicators
 * are stopped at the end.
 */
package net.elnonix.main.person;

import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.UserFocusAdapter;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class FocusListCallback extends AjaxCallBack<String> {
	
	final UserFocusListActivity activity;
	final int page;

	FocusListCallback(UserFocusListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onSuccess(String json) {
		super.onSuccess(json);
		try {
			List<Map<String, Object>> dataList = ApiEndpoints.jsonMapper.readValue(json,
					List.class);

			if (page == 1) {
				// Clearing happens before the error check, so an error reply for page 1 leaves the
				// list empty.
				activity.items.clear();
			}
			// 显示列表内容
			if (!dataList.isEmpty() && dataList.get(0).get("error")!=null) {
				ToastUtil.showToast(activity.getApplicationContext(),
						dataList.get(0).get("info").toString());
				if (page == 1) {
					// A fresh adapter over the now-empty list removes the old rows from the
					// screen.
					activity.listView.setAdapter(new UserFocusAdapter(activity, activity.items));
				}
			} else {

				activity.items.addAll(dataList);

				// 数据填充到 ListView 中
				UserFocusAdapter adapter = new UserFocusAdapter(activity, activity.items);
				// The position is read before the adapter swap and restored after it, so loading
				// page 2 keeps the user where they were instead of jumping back to the top.
				int currentPosition = activity.listView.getFirstVisiblePosition();// 先记住ListView当前的位置


				activity.listView.setAdapter(adapter);// 刷新ListView
				activity.listView.setSelection(currentPosition);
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

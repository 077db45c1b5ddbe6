/*
 * Reacts to a choice in IndexNewActivity's area spinner by storing the area id. Only when the
 * owning callback's refresh flag is set does it restart the job list from page 1.
 */
package net.elnonix.main.index;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class AreaSpinnerRefreshSelectedListener implements AdapterView.OnItemSelectedListener {
	final AreaSpinnerRefreshCallBack callBack;

	AreaSpinnerRefreshSelectedListener(AreaSpinnerRefreshCallBack callBack) {
		this.callBack=callBack;
	}

	/** Spinner单项的选择事件回调实现 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// 获取选中项
		Map<String, String> item = (Map<String, String>) callBack.activity.areaSpinner
				.getItemAtPosition(position);
		// Position 0 is the header row added by the callback, so it stands for area "0". Any other
		// row must carry an areaid entry.
		if (position==0) {
			callBack.activity.area = "0"; 
		}else {
			callBack.activity.area = item.get("areaid");	
		}
		
		if (callBack.refresh) {
			// 根据区域发送请求，获取数据列表
			callBack.activity.page = 1;
			callBack.activity.loadJobs(callBack.activity.page);	
		} else {
			Log.d("TAG", "屏蔽刷新！");
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		callBack.activity.listView.stopRefresh();// ListView停止刷新
		callBack.activity.listView.stopLoadMore();// ListView停止加载更多
	}

}

/*
 * Stores the area chosen in IndexNewActivity's area spinner and always reloads the job list from
 * page 1. Unlike the refresh variant, it has no flag to skip the reload.
 */
package net.elnonix.main.index;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class AreaSpinnerSelectedListener implements AdapterView.OnItemSelectedListener{
	final AreaSpinnerCallBack areaCallBack;

	AreaSpinnerSelectedListener(AreaSpinnerCallBack areaCallBack) {
		this.areaCallBack=areaCallBack;
	}
	
	/** Spinner单项的选择事件回调实现 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// 获取选中项
		Map<String, String> item = (Map<String, String>) areaCallBack.activity.areaSpinner.getItemAtPosition(position);
		// Position 0 is the callback's header row, which has no areaid, so it maps to area "0".
		if (position==0) {
			areaCallBack.activity.area = "0"; 
		}else {
			areaCallBack.activity.area = item.get("areaid"); 
		}
		// 根据区域发送请求，获取数据列表
		areaCallBack.activity.page = 1;
		// The page is reset to 1 just before this call, so a new area starts a fresh list rather
		// than continuing the old paging.
		areaCallBack.activity.loadJobs(areaCallBack.activity.page);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		areaCallBack.activity.listView.stopRefresh();//ListView停止刷新
		areaCallBack.activity.listView.stopLoadMore();//ListView停止加载更多
	}

}

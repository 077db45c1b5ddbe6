/*
 * Drives the job list from the pay-type spinner. A pick stores the item's type_id and loads a
 * page. Clearing the selection only stops the list's refresh and load-more indicators.
 */
package net.elnonix.main.index;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class PayTypeSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
	final IndexNewActivity activity;

	PayTypeSpinnerSelectedListener(IndexNewActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		Map<String, String> item = (Map<String, String>) activity.payTypeSpinner.getItemAtPosition(position);
		activity.payTypeId = item.get("type_id");
		// 根据选中的分类发送请求，获取数据列表
		activity.page = 1;
		activity.loadJobs(activity.page);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		activity.listView.stopRefresh();//ListView停止刷新
		activity.listView.stopLoadMore();//ListView停止加载更多
	}

}

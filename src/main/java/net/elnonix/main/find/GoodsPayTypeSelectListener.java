/*
 * On each pick in the goods list's pay-type spinner, it stores the entry's type_id in payTypeId
 * and then calls onRefresh, so the filter is set before the list reloads.
 */
package net.elnonix.main.find;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class GoodsPayTypeSelectListener implements AdapterView.OnItemSelectedListener {
	final GoodsActivity activity;

	GoodsPayTypeSelectListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// 设置副类型
		Map map = (Map) activity.payTypeSpinner.getItemAtPosition(position);
		activity.payTypeId = (String) map.get("type_id");
		activity.onRefresh();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}

package net.elnonix.main.find;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class GoodsSubTypeSelectListener implements AdapterView.OnItemSelectedListener {
	final GoodsActivity activity;

	GoodsSubTypeSelectListener(GoodsActivity goodsactivity) {
		activity = goodsactivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
		// 设置副类型
		Map map = (Map) activity.payTypeSpinner.getItemAtPosition(i);
		activity.payTypeId = (String) map.get("type_id");
		activity.onRefresh();
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}

package net.elnonix.main.find;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class GoodsAddSubTypeSelectListener implements AdapterView.OnItemSelectedListener {
	final GoodsAddActivity activity;

	GoodsAddSubTypeSelectListener(GoodsAddActivity goodsaddactivity) {
		activity = goodsaddactivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
		// 设置副类型
		Map map = (Map) activity.payTypeSpinner.getItemAtPosition(i);
		activity.payTypeId = (String) map.get("type_id");
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}

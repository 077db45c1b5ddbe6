package net.elnonix.main.find;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class GoodsAddTypeSelectListener implements AdapterView.OnItemSelectedListener {
	final GoodsAddActivity activity;

	GoodsAddTypeSelectListener(GoodsAddActivity goodsaddactivity) {
		activity = goodsaddactivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
		// 设置主类型
		Map map = (Map) activity.typeSpinner.getItemAtPosition(i);
		activity.typeId = (String) map.get("type_id");
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}

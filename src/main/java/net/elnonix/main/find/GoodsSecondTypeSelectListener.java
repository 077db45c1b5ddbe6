/*
 * Spinner listener for GoodsAddActivitySecond that stores the selected row's type_id in typeId and
 * triggers no reload; an empty selection keeps the previous id.
 */
package net.elnonix.main.find;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class GoodsSecondTypeSelectListener implements AdapterView.OnItemSelectedListener {
	final GoodsAddActivitySecond activity;

	GoodsSecondTypeSelectListener(GoodsAddActivitySecond activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// 设置主类型
		Map map = (Map) activity.typeSpinner
				.getItemAtPosition(position);
		// Reads from activity.typeSpinner rather than parent, so it relies on being attached to
		// that spinner.
		activity.typeId = (String) map.get("type_id");
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}

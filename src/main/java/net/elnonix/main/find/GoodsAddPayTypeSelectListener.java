/*
 * Copies the type_id of the entry chosen in the activity's payTypeSpinner into payTypeId. Each
 * spinner item must be a map whose type_id is a String, or the casts throw. Clearing the selection
 * keeps the last value.
 */
package net.elnonix.main.find;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class GoodsAddPayTypeSelectListener implements AdapterView.OnItemSelectedListener {
	final GoodsAddActivity activity;

	GoodsAddPayTypeSelectListener(GoodsAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// 设置副类型
		Map map = (Map) activity.payTypeSpinner.getItemAtPosition(position);
		activity.payTypeId = (String) map.get("type_id");
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}

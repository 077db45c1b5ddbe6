/*
 * Copies the chosen spinner row into the activity's areaMap. For any row except the first, it also
 * stores the trimmed name in areaResult and the areaid in selectedArea.
 */
package com.renradex.index;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class AreaSelectListener implements AdapterView.OnItemSelectedListener {
	final AreaListCallback callback;
	AreaSelectListener(AreaListCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		//当前选中的项赋值给areaMap集合.
		@SuppressWarnings("unchecked")
		Map<String, String> temp = (Map<String, String>) callback.activity.areaSpinner.getItemAtPosition(position);
		callback.activity.areaMap = temp;
		
		// Row 0 is the "区县" placeholder. Picking it replaces areaMap but leaves areaResult and
		// selectedArea at their earlier values.
		if (position != 0) {
			callback.activity.areaResult = callback.activity.areaMap.get("area").toString().trim();
			Log.d("TAG", "获取的区县名称以及id：" + callback.activity.areaResult + callback.activity.areaMap.get("areaid"));
			//返回areaid
			callback.activity.selectedArea = callback.activity.areaMap.get("areaid");
		}
	}
	@Override
	public void onNothingSelected(android.widget.AdapterView<?> parent) {
	}

}

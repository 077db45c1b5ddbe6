/*
 * Keeps the resume screen's chosen district in step with its district spinner. Every selection
 * stores the row's map in areaData. Only rows past position 0, the placeholder, also set areaName
 * from the trimmed "area" value.
 */
package net.elnonix.main.person;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import java.util.Map;

class AreaSelectListener implements OnItemSelectedListener {

	final AreaListCallBack callback;

	AreaSelectListener(AreaListCallBack callback) {
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		callback.resumeChange.areaData = (Map<String, Object>) callback.resumeChange.collegeAreaSpinner
				.getItemAtPosition(position);
		// Choosing the placeholder leaves areaName as it was, so it does not clear an earlier
		// choice.
		if (position != 0) {
			callback.resumeChange.areaName = callback.resumeChange.areaData.get("area")
					.toString().trim();
			Log.d("TAG", "获取的区县名称以及id：" + callback.resumeChange.areaName
					+ callback.resumeChange.areaData.get("areaid"));
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}

/*
 * Reacts to a city choice on the resume screen. Every selection stores the row's map in cityData.
 * Real rows, past position 0, also set cityName and cityId from the row's trimmed "city" and
 * "cityid". They then reset any district chosen before and ask the screen to load that city's
 * districts.
 */
package net.elnonix.main.person;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import java.util.Map;

class CitySelectListener implements OnItemSelectedListener {

	final CityListCallBack callback;

	CitySelectListener(CityListCallBack callback) {
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		callback.resumeChange.cityData = (Map<String, Object>) callback.resumeChange.collegeCitySpinner
				.getItemAtPosition(position);
		Log.d("TAG", "城市数据：" + callback.resumeChange.cityData.toString());
		// Position 0 is the placeholder row, so picking it changes nothing beyond cityData.
		if (position != 0) {
			callback.resumeChange.cityName = callback.resumeChange.cityData
					.get("city").toString().trim();
			Log.d("TAG",
					"城市名称："
							+ callback.resumeChange.cityName
							+ "::城市编号:"
							+ callback.resumeChange.cityData.get(
									"cityid"));
			callback.resumeChange.cityId = callback.resumeChange.cityData
					.get("cityid").toString().trim();
			// The district state is reset only when a real district is set and the list is not
			// empty. The reset runs under the areaList lock and empties areaName, extraId,
			// areaData and areaList together, so the district no longer belongs to another city.
			if (!callback.resumeChange.areaName.equals("")
					&& !callback.resumeChange.areaName.equals("区县")
					&& callback.resumeChange.areaList.size() != 0) {
				synchronized (callback.resumeChange.areaList) {
					callback.resumeChange.areaName = "";
					callback.resumeChange.extraId = "";
					callback.resumeChange.areaData.clear();
					callback.resumeChange.areaList.clear();
				}
			}
			// The district load gets the row's "cityid" as it stands, not the trimmed copy kept in
			// cityId.
			callback.resumeChange.loadAreas(callback.resumeChange.cityData.get("cityid")
					.toString());
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}

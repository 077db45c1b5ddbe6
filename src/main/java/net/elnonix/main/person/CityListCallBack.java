/*
 * Fills the city spinner of the resume editing screen from a JSON array sent by the server. The
 * shared cityList is emptied, and a placeholder row whose "city" is "城市" goes first, followed by
 * the parsed rows. The spinner is then bound and preselects the row matching the city the app
 * already holds, taking cityName and cityId from the application object. A CitySelectListener then
 * handles later choices, which in turn reload the districts. A network failure only shows a toast.
 */
package net.elnonix.main.person;

import android.util.Log;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.alvino.common.AppActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.tsz.afinal.http.AjaxCallBack;

class CityListCallBack extends AjaxCallBack<String> {

	final PersonResumeChange resumeChange;

	CityListCallBack(PersonResumeChange resumeChange) {
		this.resumeChange = resumeChange;
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.d("TAG", "开始请求数据！");
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {
			// The list is emptied so that a repeated load replaces the rows instead of appending
			// to them.
			if (resumeChange.cityList.size() != 0) {
				resumeChange.cityList.clear();
			}
			// The placeholder is written into the map cityData already holds, not into a new one,
			// so that map becomes row 0 with its "city" key set.
			resumeChange.cityData.put("city", "城市");
			resumeChange.cityList.add(resumeChange.cityData);
			// The parse runs under the lock of the shared mapper, the same lock the district
			// callback takes.
			synchronized (ApiEndpoints.jsonMapper) {
				Log.d("TAG", "同步");
				@SuppressWarnings("unchecked")
				ArrayList<Map<String, Object>> list = ApiEndpoints.jsonMapper
						.readValue(t, ArrayList.class);
				resumeChange.cityList.addAll(list);
				Log.d("TAG", "cityList::" + resumeChange.cityList.toString());
			}
			SimpleAdapter adapter = new SimpleAdapter(
					resumeChange.getApplicationContext(),
					resumeChange.cityList, R.layout.spinner_item,
					new String[] { "city" }, new int[] { R.id.name });
			resumeChange.collegeCitySpinner.setAdapter(adapter);
			String city = ((AppActivity) resumeChange.getApplicationContext())
					.getCity().trim();
			if (city != null) {
				Log.d("TAG", "当前市区为::" + city);
				// The selection defaults to 0, the placeholder. On a trimmed name match, cityName
				// is set to the known city, and cityId comes from the application object rather
				// than from the row.
				int selected = 0;
				for (int i = 0; i < resumeChange.cityList.size(); i++) {
					Map<String, Object> map = resumeChange.cityList.get(i);
					Log.d("TAG", "设置相应的市区:::" + map.get("city").toString());
					if (city.equals(map.get("city").toString().trim())) {
						// 如果存在对应的市区
						resumeChange.cityName = city;
						Log.d("TAG", "存在适合的市区！");
						resumeChange.cityId = ((AppActivity) resumeChange
								.getApplication()).getCityId();
						selected = i;
						break;
					}
				}
				resumeChange.collegeCitySpinner.setSelection(selected);
			} else {
				Log.d("TAG", "未获取城市信息！");
			}
			// The listener is attached after the preselection and reaches the screen through this
			// callback.
			resumeChange.collegeCitySpinner
					.setOnItemSelectedListener(new CitySelectListener(this));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(resumeChange.getApplicationContext(), "请检查网络",
				Toast.LENGTH_SHORT).show();
	}

}

/*
 * Parses the response as a JSON list, stores the first element's cityID in the application and
 * clears the bd city id. It then resets area to "0" and reloads the areas before refreshing the
 * jobs, so the new list uses the new city with no stale area. A parse error or an empty list is
 * logged and leaves the state as it was.
 */
package net.elnonix.main.index;

import android.util.Log;

import com.alvino.common.AppActivity;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * @类名 CityIdCallBack
 * @描述 选择城市后，存储城市代号，重新加载区县和兼职列表
 */
class CityIdCallBack extends AjaxCallBack<String> {
	final IndexNewActivity activity;

	CityIdCallBack(IndexNewActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {
			List<Map<String, Object>> list = ApiEndpoints.jsonMapper.readValue(t, List.class);
			((AppActivity) activity.getApplication()).setCityId((String) list.get(0).get("cityID"));
			((AppActivity) activity.getApplication()).setBdCityId("");
			activity.area = "0";
			activity.loadAreaAndRefresh("area", true);
			activity.onRefresh();
		} catch (IOException | IndexOutOfBoundsException e) {
			e.printStackTrace();
			Log.d("TAG", "出现异常");
		}
	}
}

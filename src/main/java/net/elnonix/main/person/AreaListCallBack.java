/*
 * Fills the district spinner of the resume editing screen from a JSON array sent by the server.
 * The screen's shared areaList is emptied, and a placeholder row whose "area" is "区县" is put
 * first, followed by the parsed rows. The spinner is then bound to that list and preselects the
 * row matching the district the app already holds. An AreaSelectListener is attached to write
 * later choices back to the screen. A network failure only shows a toast.
 */
package net.elnonix.main.person;

import android.util.Log;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.alvino.common.AppActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.tsz.afinal.http.AjaxCallBack;

class AreaListCallBack extends AjaxCallBack<String> {

	final PersonResumeChange resumeChange;

	AreaListCallBack(PersonResumeChange resumeChange) {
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
			// The list is emptied before reuse, so a second load, for example after a city change,
			// does not stack the new rows onto the old ones.
			if (resumeChange.areaList.size() != 0) {
				resumeChange.areaList.clear();
			}
			// A fresh placeholder map is made on every load, so row 0 is never a map that an
			// earlier selection left in areaData.
			resumeChange.areaData = new HashMap<String, Object>();
			resumeChange.areaData.put("area", "区县");
			resumeChange.areaList.add(resumeChange.areaData);
			// Parsing holds the lock of the shared mapper, the object the city callback also locks
			// on.
			synchronized (ApiEndpoints.jsonMapper) {
				@SuppressWarnings("unchecked")
				ArrayList<Map<String, Object>> list = ApiEndpoints.jsonMapper
						.readValue(t, ArrayList.class);
				resumeChange.areaList.addAll(list);
			}
			SimpleAdapter adapter = new SimpleAdapter(
					resumeChange.getApplicationContext(), resumeChange.areaList,
					R.layout.spinner_item, new String[] { "area" },
					new int[] { R.id.name });
			resumeChange.collegeAreaSpinner.setAdapter(adapter);
			String area = ((AppActivity) resumeChange.getApplicationContext())
					.getArea();
			if (area != null) {
				area = area.trim();
				Log.d("TAG", "当前市区为::" + area);
				// The selection stays at 0, the placeholder, unless some row's trimmed "area"
				// equals the trimmed known district; for example, a known "A " matches a row " A".
				// areaName is set only on such a match.
				int selected = 0;
				for (int i = 0; i < resumeChange.areaList.size(); i++) {
					Map<String, Object> map = resumeChange.areaList.get(i);
					Log.d("TAG", "设置相应的区:::" + map.get("area").toString());
					if (area.equals(map.get("area").toString().trim())) {
						// 如果存在对应的区
						resumeChange.areaName = area;
						Log.d("TAG", "存在适合的区！");
						selected = i;
						break;
					}
				}
				resumeChange.collegeAreaSpinner.setSelection(selected);
			} else {
				Log.d("TAG", "未获取区县信息！");
			}
			// The listener gets this callback rather than the screen, and reaches the screen's
			// fields through it.
			resumeChange.collegeAreaSpinner
					.setOnItemSelectedListener(new AreaSelectListener(this));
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

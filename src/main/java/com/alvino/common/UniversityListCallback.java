/*
 * Fetches the university list for ChooseUniversity. On success the JSON array is parsed into
 * UniversityInfo objects, stored in the activity's universities field, and each one is saved
 * through the activity's database. A network failure shows a toast, and parse errors are only
 * printed, so nothing is saved.
 */
package com.alvino.common;

import android.util.Log;
import android.widget.Toast;

import com.alvino.common.instance.UniversityInfo;

import java.io.IOException;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

class UniversityListCallback extends AjaxCallBack<String> {
	
	final ChooseUniversity activity;
	
	UniversityListCallback(ChooseUniversity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onLoading(long count, long current) {
		super.onLoading(count, current);
		Log.d("TAG", "正在加载数据...");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		Log.d("TAG", "获取数据成功!");
		try {
			activity.universities=ApiEndpoints.jsonMapper.readValue(t, new UniversityListTypeReference(this));
			for(UniversityInfo info:activity.universities){
				activity.database.save(info);
			}
			Log.d("TAG", "存储数据成功!");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(activity, "网络错误请检查！", Toast.LENGTH_SHORT).show();
	}	
}

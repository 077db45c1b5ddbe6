/*
 * Parses a JSON array of college rows and puts a "全部" entry in front of them. It then hands the
 * list, with the key "college", to ResumeListActivity.showSpinnerData to fill a filter spinner.
 */
package com.renradex.index;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class CollegeListCallback extends AjaxCallBack<String> {

	final ResumeListActivity activity;
	
	CollegeListCallback(ResumeListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		try {
			
			// A new list is built for every response, so repeated responses never pile up entries.
			List<Map<String, String>> college = new ArrayList<Map<String, String>>();
			Map<String,String> map = new HashMap<String,String>();
			map.put("college", "全部");
			college.add(map);
			//进行json数据的转化..
			List<Map<String, String>> tempList = ApiEndpoints.jsonMapper.readValue(result, List.class);
			college.addAll(tempList);
			Log.d("TAG","学校数据:"+tempList.toString());
			
			activity.showSpinnerData(college,"college");
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

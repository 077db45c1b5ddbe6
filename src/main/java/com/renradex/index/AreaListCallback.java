/*
 * Fills the district spinner of AddJobActivity from an asynchronous JSON response. On success it
 * rebuilds the activity's shared areaList with a placeholder row first, binds it to areaSpinner,
 * and preselects the district saved in the AppActivity application object when one matches. Only
 * after that does it attach AreaSelectListener. Parse errors are only printed, and network
 * failures only show a toast.
 */
package com.renradex.index;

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

class AreaListCallback extends AjaxCallBack<String> {
	final AddJobActivity activity;//当前活动activity
	//创建构造函数
	AreaListCallback(AddJobActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onStart() {
		super.onStart();
		//当开始从服务器获取数据时在log中输出..
		Log.d("TAG", "开始请求数据！");
	}
	
	//将获取的数据进行转化..
	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		try {
			//如果数据内容不为空从集合中清空数据..
			if (activity.areaList.size() != 0) {
				// Clearing before refilling stops a repeated response from adding a second copy of
				// every district.
				activity.areaList.clear();
			}
			//给区域下拉框Spinner添加默认值..
			activity.areaMap = new HashMap<String, String>();
			//设置默认显示内容
			activity.areaMap.put("area", "区县");
			//将默认内容添加至集合..以备在spinner中显示..
			activity.areaList.add(activity.areaMap);
			//将获取的json数据转变为ArrayList<Map<String,String>> , ArrayList.class的意思就是
			//获取ArrayList类的类型class
			synchronized (ApiEndpoints.jsonMapper) {
				ArrayList<Map<String, String>> tempList = ApiEndpoints.jsonMapper.readValue(result, ArrayList.class);
				//将转化的集合添加到区域集合中
				activity.areaList.addAll(tempList);
			}
			// The adapter is built only after a successful parse, so on an IOException the spinner
			// keeps its old adapter and gets no listener.
			SimpleAdapter fillAreaAdapter = new SimpleAdapter(activity.getApplicationContext(),
					//数据集合，下拉项样式文件
					activity.areaList, R.layout.spinner_item,
					//将area的值输出在该文件中id为name的控件上
					new String[] { "area" }, new int[] { R.id.name });
			//在spinner中加载数据
			activity.areaSpinner.setAdapter(fillAreaAdapter);
			
			//从appActivity中获取区县数据并保存在area中..
			String area = ((AppActivity) activity.getApplicationContext()).getArea();
			if (area != null) {
				Log.d("TAG", "当前市区为::" + area);
				int pos = 0;
				Map<String, String> areaTemp;
				//遍历集合，找到适配的即返回
				while (pos < activity.areaList.size()) {
					areaTemp = activity.areaList.get(pos);
					Log.d("TAG", "设置相应的区:::" + areaTemp.get("area").toString());
					// Names are compared after trimming both sides, and the placeholder row at
					// index 0 takes part in the search too.
					if (area.trim().equals(areaTemp.get("area").toString().trim())) {
						activity.areaResult = area;
						//返回areaid
						activity.selectedArea = areaTemp.get("areaid");
						Log.d("TAG", "存在适合的区！");
						break;
					}
					pos++;
				}
				//若不存在匹配的则显示面上的默认值
				pos = pos >= activity.areaList.size() ? 0 : pos;
				activity.areaSpinner.setSelection(pos);
			} else {
				Log.d("TAG", "未获取区县信息！");
			}
			//为区县下拉框添加选择监听
			activity.areaSpinner.setOnItemSelectedListener(new AreaSelectListener(this));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
	}

}

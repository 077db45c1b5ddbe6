/*
 * Fills IndexNewActivity's area spinner from the server's JSON array the same way
 * AreaSpinnerCallBack does, with the header row first. The difference is that it hands its refresh
 * flag to AreaSpinnerRefreshSelectedListener. That flag decides whether choosing an area also
 * reloads the job list, so the spinner can be rebound without starting a reload.
 */
package net.elnonix.main.index;

import android.util.Log;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class AreaSpinnerRefreshCallBack extends AjaxCallBack<String> {
	final IndexNewActivity activity;
	/**
	 * Read by the selection listener through this object; false makes an area choice update only
	 * the stored area.
	 */
	final boolean refresh;
	AreaSpinnerRefreshCallBack(IndexNewActivity activity, boolean refresh) {
		this.activity=activity;
		this.refresh=refresh;
	}

	/**
	 * 当请求成功后，服务器返回JSON数据后执行该方法
	 */
	@Override
	public void onSuccess(String t) {
		super.onSuccess(t); 
		List<Map<String, Object>> list = null; // 接受服务器运输的数据
		// 把收到的JSON数据转化成Map数组
		try {
			// The header row at index 0 carries no areaid, and the listener relies on that to map
			// position 0 to area "0".
			List<Map<String, Object>> areaList = new ArrayList<Map<String, Object>>();
			Map<String, Object> amap=new HashMap<String, Object>();
			amap.put("area", "区域");
			areaList.add(amap);
			
			list = ApiEndpoints.jsonMapper.readValue(t,
					List.class);
			Log.d("TAG", "list==" + list.toString());
			areaList.addAll(list);
			// 服务器返回的JSON数据中含有关键字error时
			if (!list.isEmpty() && list.get(0).get("error") != null) {
				Log.d("TAG", "区域选择数据获取失败！");
				Toast.makeText(activity, "暂未获取区域数据！", Toast.LENGTH_SHORT).show();
			} else {
				// 定义适配器要注的字段
				String[] froms = { "area" };
				// 区域名称
				int[] to = { R.id.name };
				// 实例化适配器，将服务器返回的内容封装成Item
				SimpleAdapter adapter = new SimpleAdapter(activity
						.getApplicationContext(), areaList,
						R.layout.spinner_item, froms, to);
				activity.areaSpinner.setAdapter(adapter); // 设置适配器
				activity.areaSpinner.setSelection(0, true); // 默认选中项
				activity.areaSpinner.setOnItemSelectedListener(new AreaSpinnerRefreshSelectedListener(this));
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

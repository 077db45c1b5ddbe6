/*
 * Handles the reply to a city-list request for AddJobActivity. On success it rebuilds the
 * activity's cityList with a placeholder row "城市" at index 0, followed by the parsed server rows,
 * and binds them to citySpinner showing each row's "city" value. It then preselects the row whose
 * trimmed name equals the city stored on the application object. A match also records cityResult
 * and selectedCity on the activity; with no match the spinner stays on the placeholder. A
 * CitySelectListener is attached last, and a network failure only shows a toast.
 */
package com.renradex.index;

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

class CityCallBack extends AjaxCallBack<String> {

    final AddJobActivity activity;

    CityCallBack(AddJobActivity addJobActivity) {
        this.activity = addJobActivity;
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
            // Emptying the list first stops a repeated reply from appending onto the cities
            // already shown.
            if (activity.cityList.size() != 0) {
                activity.cityList.clear();
            }
            // The placeholder row is the activity's cityMap object itself and carries no "cityid"
            // key.
            activity.cityMap.put("city", "城市");
            activity.cityList.add(activity.cityMap);
            // Parsing locks on the shared jsonMapper, the same lock ProvinceCallBack takes around
            // its own parse.
            synchronized (ApiEndpoints.jsonMapper) {
                Log.d("TAG", "同步");
                ArrayList<Map<String, String>> cities = ApiEndpoints.jsonMapper.readValue(
                        t, ArrayList.class);
                activity.cityList.addAll(cities);
                Log.d("TAG", "cityList::" + activity.cityList.toString());
            }
            SimpleAdapter adapter = new SimpleAdapter(activity.getApplicationContext(), activity.cityList,
                    R.layout.spinner_item, new String[]{"city"}, new int[]{R.id.name});
            activity.citySpinner.setAdapter(adapter);

            //判断个人部分信息中是否有设置过工作城市，并获取设置到下拉列表中供默认显示
            String reqCity = ((AppActivity) activity.getApplicationContext()).getCity().trim();
            if(reqCity != null){
                Log.d("TAG", "当前市区为::"+reqCity);
                int cityFlag = 0;
                // Example: stored city "B" and server rows A, B give the list [城市, A, B]; the loop
                // stops at i = 2, so setSelection(2) is called and selectedCity takes B's
                // "cityid".
                for (int i = 0; i < activity.cityList.size(); i++) {
                    Map<String, String> tempMap = activity.cityList.get(i);
                    Log.d("TAG", "设置相应的市区:::"+tempMap.get("city").toString());
                    if (reqCity.equals(tempMap.get("city").toString().trim())) {
                        activity.cityResult = reqCity;
                        activity.selectedCity = tempMap.get("cityid");
                        cityFlag = i;
                        Log.d("TAG", "存在适合的市区！");
                        break;
                    }
                }
                activity.citySpinner.setSelection(cityFlag);
            }else{
                Log.d("TAG", "未获取城市信息！");
            }

            // The listener is attached only after the adapter and the preselection are in place.
            activity.citySpinner.setOnItemSelectedListener(new CitySelectListener(this));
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

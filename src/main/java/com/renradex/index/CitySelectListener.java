/*
 * Reacts to a pick in the city spinner by copying the chosen row into the activity's cityMap. For
 * any row except the placeholder at position 0, it stores the row's trimmed name and "cityid",
 * clears a previously chosen area list, and requests the areas of that city id.
 */
package com.renradex.index;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class CitySelectListener implements AdapterView.OnItemSelectedListener {

    final CityCallBack callback;


    CitySelectListener(CityCallBack cityCallback){
        this.callback = cityCallback;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // This runs for position 0 too, so cityMap always refers to the row currently shown.
        callback.activity.cityMap = (Map<String, String>) callback.activity.citySpinner.
                getItemAtPosition(position);
        Log.d("TAG", "城市数据："+callback.activity.cityMap.toString());
        if(position != 0){
            callback.activity.cityResult = callback.activity.cityMap.get("city").toString().trim();
            Log.d("TAG", "城市名称：" + callback.activity.cityResult + "::城市编号:" + callback.activity.cityMap.get("cityid"));
            callback.activity.selectedCity = callback.activity.cityMap.get("cityid");
            // Area state is reset only when an area was really chosen, meaning areaResult is
            // neither empty nor the "区县" placeholder, and areaList holds rows.
            if(!callback.activity.areaResult.equals("") && !callback.activity.areaResult.equals("区县")
                    && callback.activity.areaList.size() != 0){
                synchronized (callback.activity.areaList) {
                    callback.activity.areaResult = "";
                    callback.activity.areaMap.clear();
                    callback.activity.areaList.clear();
                }
            }
           // The area request is made on every real city pick, whether or not area state was
           // cleared above.
           callback.activity.loadAreas(callback.activity.cityMap.get("cityid").toString());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

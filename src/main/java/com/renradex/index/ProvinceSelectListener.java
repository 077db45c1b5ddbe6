/*
 * Reacts to a pick in the province spinner, making the chosen row the activity's provinceMap. For
 * any row other than the placeholder at position 0, it stores the row's trimmed "pname", clears
 * any chosen city and area state, and requests the cities of that "provinceid". The clearing is
 * done before the request, so a city or area chosen under the previous province is not left
 * behind.
 */
package com.renradex.index;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {

    final ProvinceCallBack callback;


    ProvinceSelectListener(ProvinceCallBack provinceCallback) {
        this.callback = provinceCallback;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // This runs for position 0 as well, so provinceMap always points at the row shown in the
        // spinner.
        callback.activity.provinceMap = (Map<String, String>)
                callback.activity.provinceSpinner.getItemAtPosition(position);

        Log.d("Map", "map内容" + callback.activity.provinceMap.toString());
        if (position != 0) {
            callback.activity.provinceResult = callback.activity.provinceMap.get("pname").toString().trim();
            Log.d("TAG", "provinceName:" + callback.activity.provinceResult);
            Log.d("TAG", "获取的省份名称以及id：" + callback.activity.provinceResult + "::" + callback.activity.provinceMap.get("provinceid"));
            //清空或初始化市区县数据
            if (!callback.activity.cityResult.equals("") && !callback.activity.cityResult.equals("区县")
                    && callback.activity.cityList.size() != 0) {
                synchronized (callback.activity.cityList) {
                    callback.activity.cityResult = "";
                    callback.activity.cityMap.clear();
                    callback.activity.cityList.clear();
                }
            }
            // The same test is applied to the area state, which is reset independently of the city
            // state.
            if (!callback.activity.areaResult.equals("") && !callback.activity.areaResult.equals("区县")
                    && callback.activity.areaList.size() != 0) {
                synchronized (callback.activity.areaList) {
                    callback.activity.areaResult = "";
                    callback.activity.areaMap.clear();
                    callback.activity.areaList.clear();
                }
            }
            // The id comes from the chosen server row; the placeholder row has no "provinceid",
            // which is why position 0 never reaches this line.
            callback.activity.loadCities(callback.activity.provinceMap.get("provinceid").toString());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

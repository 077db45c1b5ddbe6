/*
 * Reacts to a province pick in PersonChooseCity. It records the chosen row and, for any row past
 * the header, stores the province name, resets the city choice and requests that province's
 * cities.
 */
package com.renradex.main.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {
    final ProvinceCallBack callback;

    ProvinceSelectListener(ProvinceCallBack callback) {
        this.callback = callback;
    }

    //省份选择事件
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Stored for every position, header included. Only positions 1 and up change
        // selectedProvince.
        callback.fragment.selectedProvinceItem = (Map) callback.fragment.provinceSpinner.getItemAtPosition(position);
        Log.d("Map", "map内容" + callback.fragment.selectedProvinceItem.toString());

        //去掉第一个选项
        if (position != 0) {
            // A real province pick sets the name, resets the city only if one had been picked,
            // empties cityList and calls loadCities with the row's provinceid. Each row therefore
            // needs pname and provinceid values.
            callback.fragment.selectedProvince = callback.fragment.selectedProvinceItem.get("pname").toString();
            Log.d("TAG", "provinceName:" + callback.fragment.selectedProvince);
            Log.d("TAG", "获取的省份名称以及id：" + callback.fragment.selectedProvince
                    + "::" + callback.fragment.selectedProvinceItem.get("provinceid"));
            //清理已选省份下的城市信息
            if (!callback.fragment.selectedCity.equals("") && !callback.fragment.selectedCity.equals("区县")) {
                // Reset only when a real city was chosen before.
                synchronized (callback.fragment.cityList) {
                    callback.fragment.selectedCity = ""; // 首位text赋空
                    // selectedCityItem is emptied in place, not replaced, so CityCallBack later
                    // reuses this same map as the new header row.
                    callback.fragment.selectedCityItem.clear();
                }
            }
            // Emptied on every pick, so the next CityCallBack lists this province's cities alone.
            callback.fragment.cityList.clear();
            //加载城市列表，以及.选择城市信息
            callback.fragment.loadCities(callback.fragment.selectedProvinceItem.get("provinceid").toString());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

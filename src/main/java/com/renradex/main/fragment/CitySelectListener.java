/*
 * Records the city picked in PersonChooseCity's city spinner, reaching the fragment through the
 * CityCallBack that created this listener.
 */
package com.renradex.main.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class CitySelectListener implements AdapterView.OnItemSelectedListener {
    final CityCallBack callback;

    CitySelectListener(CityCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected map is stored for every position, header included. selectedCity changes
        // only for real cities at position 1 and up, so picking the header keeps the earlier city
        // name.
        callback.fragment.selectedCityItem = (Map) callback.fragment.citySpinner.getItemAtPosition(position);
        Log.d("TAG", "城市数据：" + callback.fragment.selectedCityItem.toString());
        if (position != 0) {
            callback.fragment.selectedCity = callback.fragment.selectedCityItem.get("city").toString();
            Log.d("TAG", "城市名称：" + callback.fragment.selectedCity
                    + "::城市编号:" + callback.fragment.selectedCityItem.get("cityid"));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

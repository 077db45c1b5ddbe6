/*
 * Handles the city-list response for PersonChooseCity. It puts a header row first, appends the
 * parsed cities, and installs a SimpleAdapter and a CitySelectListener on the city spinner. A
 * failure shows a network toast. Both paths return early when the fragment has no activity, since
 * the adapter and the toast need it as context.
 */
package com.renradex.main.fragment;

import android.util.Log;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.tsz.afinal.http.AjaxCallBack;

class CityCallBack extends AjaxCallBack<String> {
    final PersonChooseCity fragment;

    CityCallBack(PersonChooseCity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("TAG", "开始请求数据！");
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        if (fragment.getActivity() == null) { // fragment已被取消
            return;
        }
        //处理数据结果
        try {
            // The fragment's current selectedCityItem map becomes the header row at index 0.
            // Header and selection are therefore the same object until a city is picked.
            // CitySelectListener skips index 0.
            fragment.selectedCityItem.put("city", "城市");
            fragment.cityList.add(fragment.selectedCityItem);
            // Locks the shared ApiEndpoints mapper, so this parse does not overlap
            // ProvinceCallBack's, which locks the same object.
            synchronized (ApiEndpoints.jsonMapper) {
                Log.d("TAG", "同步");
                // The response must be a JSON array of objects. Each parsed element is appended
                // after the header.
                ArrayList tempList = ApiEndpoints.jsonMapper.readValue(s, ArrayList.class);
                fragment.cityList.addAll(tempList);
                Log.d("TAG", "cityList::" + fragment.cityList.toString());
            }
            // Each row shows its city value in the name view of spinner_item.
            SimpleAdapter adapter = new SimpleAdapter(fragment.getActivity(), fragment.cityList,
                    R.layout.spinner_item,
                    new String[]{"city"},
                    new int[]{R.id.name});
            fragment.citySpinner.setAdapter(adapter);
            fragment.citySpinner.setOnItemSelectedListener(new CitySelectListener(this));

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        if (fragment.getActivity() == null) { // fragment已被取消
            return;
        }
        Toast.makeText(fragment.getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
    }
}

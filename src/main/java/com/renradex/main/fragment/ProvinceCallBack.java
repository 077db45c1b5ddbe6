/*
 * Handles the province-list response for PersonChooseCity. It builds a header row, appends the
 * parsed provinces, and installs a SimpleAdapter and a ProvinceSelectListener on the province
 * spinner. A failure is logged and shown as a network toast. Both paths return early once the
 * fragment has no activity, since the adapter and the toast need it.
 */
package com.renradex.main.fragment;

import android.util.Log;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.tsz.afinal.http.AjaxCallBack;

class ProvinceCallBack extends AjaxCallBack<String> {
    final PersonChooseCity fragment;

    ProvinceCallBack(PersonChooseCity fragment) {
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
        Log.d("TAG", "请求的数据为：" + s);
        if (fragment.getActivity() == null) { // fragment已被取消
            return;
        }
        //处理数据结果

        try {
            // A fresh map becomes both the header row at index 0 and the current selection.
            // ProvinceSelectListener's position check skips that row.
            fragment.selectedProvinceItem = new HashMap<>();
            fragment.selectedProvinceItem.put("pname", "省份");
            fragment.provinceList.add(fragment.selectedProvinceItem);

            // Locks the shared mapper, as CityCallBack does, so the two parses do not run on it at
            // once.
            synchronized (ApiEndpoints.jsonMapper) {
                // The response must be a JSON array of objects carrying pname and provinceid.
                // pname is shown in the spinner, and provinceid is passed to loadCities.
                ArrayList<Map<String,Object>> tempList = ApiEndpoints.jsonMapper.readValue(s, ArrayList.class);
                fragment.provinceList.addAll(tempList);//加入了表头“省份”
            }
            Log.d("TAG", "provinceList2:" + fragment.provinceList.toString());

            SimpleAdapter adapter = new SimpleAdapter(fragment.getActivity(), fragment.provinceList,
                    R.layout.spinner_item,
                    new String[]{"pname"},
                    new int[]{R.id.name});
            fragment.provinceSpinner.setAdapter(adapter);
            fragment.provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Log.d("TAG", "获取数据失败！" + strMsg);
        if (fragment.getActivity() == null) { // fragment已被取消
            return;
        }
        Toast.makeText(fragment.getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Fills ChooseCityFragment's city spinner from a JSON array reply and hands selections to
 * CitySelectListener. onSuccess adds a placeholder row to cityList, appends the parsed rows and
 * sets a new adapter over the list; failure shows a network toast. Both handlers stop early once
 * the fragment has no activity.
 */
package net.elnonix.main.fragment;

import android.util.Log;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.tsz.afinal.http.AjaxCallBack;

/**
     * 获取城市数据回调
     *
     */
    class CityLoadCallback extends AjaxCallBack<String>{

        final ChooseCityFragment fragment;

        CityLoadCallback(ChooseCityFragment fragment){
            this.fragment=fragment;
        }

        @Override
        public void onStart()
        {
            super.onStart();
            Log.d("TAG", "开始请求数据！");
        }

        @Override
        public void onSuccess(String cityJson)
        {
            super.onSuccess(cityJson);
            // 界面已关闭（取消）时回复才到：不再更新
            if (fragment.getActivity() == null) {
                return;
            }

            try
            {
                // Writes into the fragment's current cityItem map and puts that same object at
                // index 0 as the placeholder row.
                fragment.cityItem.put("city", "城市");
                fragment.cityList.add(fragment.cityItem);
                // The shared mapper's lock is held while parsing, so another callback parsing with
                // it at the same moment waits.
                synchronized (ApiEndpoints.jsonMapper){
                    Log.d("TAG", "同步");
                    ArrayList<Map<String,Object>> loadedCities=ApiEndpoints.jsonMapper.readValue(cityJson,ArrayList.class);
                    fragment.cityList.addAll(loadedCities);
                    Log.d("TAG", "cityList::" + fragment.cityList.toString());
                }

                // Shows each row's city value in R.id.name; cityid stays in the map for the
                // listener.
                SimpleAdapter cityAdapter = new SimpleAdapter(fragment.getActivity(),fragment.cityList,
                        R.layout.spinner_item, new String[]
                        { "city" }, new int[]
                        { R.id.name });
                fragment.citySpinner.setAdapter(cityAdapter);
                fragment.citySpinner.setOnItemSelectedListener(new CitySelectListener(this));
            }catch (IOException e)
            {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(Throwable t, int errorNo, String errorMsg)
        {
            super.onFailure(t, errorNo, errorMsg);
            // 界面已关闭（取消）时回复才到：不再更新
            if (fragment.getActivity() == null) {
                return;
            }
            Toast.makeText(fragment.getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
        }

    }

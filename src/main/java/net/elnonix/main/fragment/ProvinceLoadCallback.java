/*
 * Fills ChooseCityFragment's province spinner from a JSON array reply and hands selections to
 * ProvinceSelectListener, which starts the city load. onSuccess builds a fresh placeholder row,
 * appends the parsed rows to provinceList and sets a new adapter; failure logs and shows a network
 * toast. Both handlers stop early once the fragment has no activity.
 */
package net.elnonix.main.fragment;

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

/**
     * 获取省份列表数据回调
     *
     */
    class ProvinceLoadCallback extends AjaxCallBack<String>{

        final ChooseCityFragment fragment;

        ProvinceLoadCallback(ChooseCityFragment fragment){
            this.fragment=fragment;
        }

        @Override
        public void onStart()
        {
            super.onStart();
            Log.d("TAG", "开始请求数据！");
        }

        @Override
        public void onSuccess(String provinceJson)
        {
            super.onSuccess(provinceJson);
            Log.d("TAG", "请求的数据为：" + provinceJson);
            // 界面已关闭（取消）时回复才到：不再更新
            if (fragment.getActivity() == null) {
                return;
            }

            try
            {
                // A new map keeps the placeholder a separate object from any row provinceItem
                // pointed to before.
                fragment.provinceItem = new HashMap<String, Object>();
                fragment.provinceItem.put("pname", "省份");

                // The placeholder has to sit at index 0, because ProvinceSelectListener ignores
                // that position.
                fragment.provinceList.add(fragment.provinceItem);

                // This uses the same lock as the city callback, so the two parses never use the
                // mapper at once.
                synchronized (ApiEndpoints.jsonMapper){
                    ArrayList<Map<String,Object>> loadedProvinces=ApiEndpoints.jsonMapper.readValue(provinceJson,ArrayList.class);
                    fragment.provinceList.addAll(loadedProvinces);
                }
                Log.d("TAG", "provinceList2:" + fragment.provinceList.toString());

                // Shows pname in R.id.name; provinceid stays in the map for loading cities.
                SimpleAdapter provinceAdapter = new SimpleAdapter(fragment.getActivity(), fragment.provinceList,
                        R.layout.spinner_item, new String[]
                        { "pname" }, new int[]
                        { R.id.name });

                fragment.provinceSpinner.setAdapter(provinceAdapter);

                fragment.provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
            }catch (IOException e)
            {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(Throwable t, int errorNo, String errorMsg)
        {
            super.onFailure(t, errorNo, errorMsg);
            Log.d("TAG", "获取数据失败！" + errorMsg);
            // 界面已关闭（取消）时回复才到：不再更新
            if (fragment.getActivity() == null) {
                return;
            }
            Toast.makeText(fragment.getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
        }

    }

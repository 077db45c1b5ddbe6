/*
 * Handles a province pick in ChooseCityFragment. It always stores the picked row; for rows after
 * the placeholder it also records the name, empties the city state and loads that province's
 * cities by provinceid.
 */
package net.elnonix.main.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

    class ProvinceSelectListener implements AdapterView.OnItemSelectedListener{

        final ProvinceLoadCallback owner;

        ProvinceSelectListener(ProvinceLoadCallback owner){
            this.owner=owner;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id)
        {

            owner.fragment.provinceItem = (Map<String, Object>) owner.fragment.provinceSpinner.getItemAtPosition(position);
            Log.d("Map", "map内容" + owner.fragment.provinceItem.toString());
            // Index 0 is the placeholder, which has no provinceid, so it starts no city load.
            if (position != 0)
            {
                owner.fragment.province = owner.fragment.provinceItem.get("pname").toString();
                Log.d("TAG", "provinceName:" + owner.fragment.province);
                Log.d("TAG", "获取的省份名称以及id：" + owner.fragment.province + "::" + owner.fragment.provinceItem.get("provinceid"));
                // 切换省份时清空已加载的城市
                synchronized (owner.fragment.cityList)
                {
                    owner.fragment.city = "";
                    owner.fragment.cityItem.clear();
                    owner.fragment.cityList.clear();
                }

                // Each loaded row needs provinceid; toString turns a numeric 11 into "11" for the
                // query.
                owner.fragment.loadCities(owner.fragment.provinceItem.get("provinceid").toString());

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }
    }

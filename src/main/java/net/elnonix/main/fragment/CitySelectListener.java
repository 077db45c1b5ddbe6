/*
 * Records city picks in ChooseCityFragment. Every pick replaces cityItem with the chosen row, but
 * only rows after the placeholder at index 0 set city, so choosing the placeholder keeps the
 * earlier name.
 */
package net.elnonix.main.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

    class CitySelectListener implements AdapterView.OnItemSelectedListener{

        final CityLoadCallback owner;

        CitySelectListener(CityLoadCallback owner){
            this.owner=owner;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id)
        {

            // The unchecked cast holds because cityList contains only maps.
            owner.fragment.cityItem = (Map<String, Object>) owner.fragment.citySpinner.getItemAtPosition(position);
            Log.d("TAG", "城市数据：" + owner.fragment.cityItem.toString());
            if (position != 0)
            {
                owner.fragment.city = owner.fragment.cityItem.get("city").toString();
                Log.d("TAG", "城市名称：" + owner.fragment.city + "::城市编号:" + owner.fragment.cityItem.get("cityid"));

            }


        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }
    }

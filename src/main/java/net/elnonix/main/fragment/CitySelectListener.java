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

            // cityItem always follows the selection, but city is set only for real rows. Choosing
            // the placeholder keeps the previous city name.
            owner.activity.cityItem = (Map<String, Object>) owner.activity.citySpinner.getItemAtPosition(position);
            Log.d("TAG", "城市数据：" + owner.activity.cityItem.toString());
            if (position != 0)
            {
                // Each real row must hold a city value. That name is what the confirm button
                // saves.
                owner.activity.city = owner.activity.cityItem.get("city").toString();
                Log.d("TAG", "城市名称：" + owner.activity.city + "::城市编号:" + owner.activity.cityItem.get("cityid"));

            }


        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }
    }

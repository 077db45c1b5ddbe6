/*
 * Reacts to a province chosen in the college province spinner. Position 0 is the placeholder row
 * and is only stored in provinceData. For a real province it records the trimmed name and clears
 * any city and area already picked. It then asks the activity to load cities for the province's
 * provinceid.
 */
package net.elnonix.main.person;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {

    final ProvinceLoadCallBack owner;

    ProvinceSelectedListener(ProvinceLoadCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        owner.activity.provinceData = (Map<String, Object>) owner.activity.collegeProvinceSpinner.getItemAtPosition(position);
        Log.d("Map", "map内容" + owner.activity.provinceData.toString());
        if (position != 0) {
            owner.activity.provinceName = owner.activity.provinceData.get("pname").toString().trim();
            Log.d("TAG", "provinceName:" + owner.activity.provinceName);
            Log.d("TAG", "获取的省份名称以及id：" + owner.activity.provinceName + "::" + owner.activity.provinceData.get("provinceid"));
            // Clearing happens only when a name is set, is not the fixed "区县" label, and the list
            // is non-empty. Otherwise the current city state is left untouched. cityName and
            // areaName must be non-null here because equals is called on them.
            if (!owner.activity.cityName.equals("") && !owner.activity.cityName.equals("区县") && owner.activity.cityList.size() != 0) {
                synchronized (owner.activity.cityList) {
                    owner.activity.cityName = "";
                    owner.activity.cityData.clear();
                    owner.activity.cityList.clear();
                }
            }
            if (!owner.activity.areaName.equals("") && !owner.activity.areaName.equals("区县") && owner.activity.areaList.size() != 0) {
                synchronized (owner.activity.areaList) {
                    owner.activity.areaName = "";
                    owner.activity.areaData.clear();
                    owner.activity.areaList.clear();
                }
            }
            owner.activity.loadCities(owner.activity.provinceData.get("provinceid").toString());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

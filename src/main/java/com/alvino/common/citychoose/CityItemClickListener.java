/*
 * Sends the tapped city back to the caller. The row is looked up in the current adapter, so a
 * filtered list gives the filtered row. Its name and code go into the result under "CityName" and
 * "CityCode" with RESULT_OK, and the chooser then closes.
 */
package com.alvino.common.citychoose;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 城市选择
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    private CityChooseActivity activity;

    CityItemClickListener(CityChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        CityModel city = (CityModel) activity.cityAdapter.getItem(position);
        Intent result = new Intent();
        result.putExtra("CityName", city.getCityName());
        result.putExtra("CityCode", city.getCityCode());
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}

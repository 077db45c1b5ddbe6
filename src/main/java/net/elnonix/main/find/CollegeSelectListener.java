/*
 * Maps a college spinner pick to GoodsActivity.universityId and reloads through onRefresh. Index 0
 * is the placeholder, so it sets "0" instead of reading u_college; picking index 3 takes the
 * u_college of the third loaded college.
 */
package net.elnonix.main.find;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * 学校选择监听
 */
class CollegeSelectListener implements AdapterView.OnItemSelectedListener
{

    final CollegeListCallback owner;

    CollegeSelectListener(CollegeListCallback owner){
        this.owner=owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id)
    {
        @SuppressWarnings("unchecked")
        Map<String, Object> college = (Map<String, Object>) owner.activity.collegeSpinner.getItemAtPosition(position);

        if (position == 0)
        {
            // 重置为所有学校
            owner.activity.universityId = "0";
        }
        else
        {
            // The cast needs u_college to arrive as a JSON string.
            owner.activity.universityId = (String) college.get("u_college");
        }

        owner.activity.onRefresh();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

}

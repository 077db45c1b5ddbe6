/*
 * Turns the college list reply into the options of GoodsActivity's college spinner, then hands
 * selections to CollegeSelectListener, which reaches the activity back through this callback. The
 * spinner always starts with a placeholder row at index 0, so the reply's colleges sit at index 1
 * and up, an offset the listener relies on.
 */
package net.elnonix.main.find;

import android.util.Log;
import android.widget.SimpleAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * 获取学校列表数据
 */
class CollegeListCallback extends AjaxCallBack<String>
{

    final GoodsActivity activity;

    CollegeListCallback(GoodsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(String collegeListJson)
    {
        super.onSuccess(collegeListJson);
        Log.d("TAG", "返回的学校数据为:" + collegeListJson);

        try
        {
            // The reply must be a JSON array of objects; a parse error falls to the catch blocks
            // and leaves the spinner unchanged.
            List<Map<String, Object>> replyColleges = ApiEndpoints.jsonMapper.readValue(collegeListJson, List.class);
            List<Map<String, Object>> collegeList = new ArrayList<Map<String, Object>>();
            // The placeholder row has only a name key and no college id.
            Map<String, Object> initMap = new HashMap<String, Object>();
            initMap.put("name", "学校");
            collegeList.add(initMap);
            collegeList.addAll(replyColleges);

            Log.d("TAG", "学校列表:" + collegeList.toString());

            // Each row's "name" value is bound to R.id.name, while its other keys stay in the map
            // for the listener to read.
            SimpleAdapter stcAdapter = new SimpleAdapter(activity.getApplicationContext(), collegeList, R.layout.spinner_item,
                    new String[]
                            { "name" }, new int[]
                    { R.id.name });

            activity.collegeSpinner.setAdapter(stcAdapter);

            activity.collegeSpinner.setOnItemSelectedListener(new CollegeSelectListener(this));

        }
        catch (JsonParseException e)
        {
            e.printStackTrace();
        }
        catch (JsonMappingException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

    }

}

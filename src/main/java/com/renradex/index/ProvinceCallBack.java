/*
 * Handles the province-list reply for AddJobActivity. It appends a fresh placeholder row "省份" and
 * the parsed server rows to provinceList, then binds them to provinceSpinner by their "pname"
 * value. It preselects the province stored on the application object, comparing trimmed names, and
 * stores the untrimmed stored value in provinceResult. With no match, index 0, the placeholder,
 * stays selected. ProvinceSelectListener is attached after the preselection, and a failed request
 * logs the message and shows a network toast.
 */
package com.renradex.index;

import android.util.Log;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.alvino.common.AppActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.tsz.afinal.http.AjaxCallBack;

class ProvinceCallBack extends AjaxCallBack<String> {

    final AddJobActivity activity;

    ProvinceCallBack(AddJobActivity addJobActivity) {
        this.activity = addJobActivity;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("TAG", "开始请求数据！");
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        Log.d("TAG", "请求的数据为：" + t);
        try {
            // A new map is made here because ProvinceSelectListener later points provinceMap at a
            // row of provinceList; putting "pname" into that object would overwrite the chosen
            // row.
            activity.provinceMap = new HashMap<String, String>();
            activity.provinceMap.put("pname", "省份");
            activity.provinceList.add(activity.provinceMap);
            // Locks on the shared jsonMapper, the same lock CityCallBack uses while parsing its
            // list.
            synchronized(ApiEndpoints.jsonMapper) {
                ArrayList<Map<String, String>> provinces =  ApiEndpoints.jsonMapper.readValue(
                        t, ArrayList.class);
                activity.provinceList.addAll(provinces);
            }

            Log.d("TAG","provinceList2:"+activity.provinceList.toString());
            SimpleAdapter adapter = new SimpleAdapter(activity.getApplicationContext(), activity.provinceList,
                    R.layout.spinner_item, new String[]{"pname"}, new int[]{R.id.name});
            activity.provinceSpinner.setAdapter(adapter);

            //判断个人部分信息中是否有设置过工作省份，并获取设置到下拉列表中供默认显示
            String reqProvince = ((AppActivity) activity.getApplicationContext()).getProvince();
            // The trim happens inside the loop, after this null test, so a missing stored province
            // only logs a message.
            if(reqProvince != null){
                Log.d("TAG", "当前省份为::" + reqProvince);
                int provinceFlag = 0;
                for (int i = 0; i < activity.provinceList.size(); i++) {
                    Map<String, String> tempMap = activity.provinceList.get(i);
                    Log.d("TAG", "设置相应的省份:::" +tempMap.get("pname").toString());
                    // Example: a stored "  C " matches a row whose pname is "C", so provinceFlag
                    // becomes that row's index while provinceResult keeps "  C " untrimmed.
                    if (reqProvince.trim().equals(tempMap.get("pname").toString().trim())) {
                        activity.provinceResult = reqProvince;
                        provinceFlag = i;
                        Log.d("TAG", "存在适合的省份！");
                        break;
                    }
                }
                // No province id is stored during preselection; ProvinceSelectListener reads
                // "provinceid" from the chosen row instead.
                activity.provinceSpinner.setSelection(provinceFlag);
            }else{
                Log.d("TAG", "未获取省份信息");
            }


            activity.provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Log.d("TAG", "获取数据失败！"+ strMsg);
        Toast.makeText(activity.getApplicationContext(), "请检查网络",
                Toast.LENGTH_SHORT).show();
    }
}

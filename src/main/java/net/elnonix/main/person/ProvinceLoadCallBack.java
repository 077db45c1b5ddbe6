/*
 * Fills the college province spinner of PersonResumeChange from a JSON array of provinces. A
 * placeholder row whose pname is a fixed label is added first, so position 0 never stands for a
 * real province. After the adapter is set, the province held by the application is looked up by
 * trimmed name and selected, with the placeholder as the fallback. The selection listener, which
 * loads cities, is attached last.
 */
package net.elnonix.main.person;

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

/**
 * API 回调
 * 加载省份数据
 */
class ProvinceLoadCallBack extends AjaxCallBack<String> {

    final PersonResumeChange activity;

    ProvinceLoadCallBack(PersonResumeChange activity) {
        this.activity = activity;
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
            // The placeholder map also becomes the activity's current provinceData until a
            // selection replaces it.
            activity.provinceData = new HashMap<>();
            activity.provinceData.put("pname", "省份");
            // provinceList is only appended to here, so it must be empty before this runs for
            // position 0 to be the placeholder.
            activity.provinceList.add(activity.provinceData);
            synchronized (ApiEndpoints.jsonMapper) {
                ArrayList<Map<String, Object>> provinces = ApiEndpoints.jsonMapper.readValue(t, ArrayList.class);
                activity.provinceList.addAll(provinces);
            }
            Log.d("TAG", "provinceList2:" + activity.provinceList.toString());
            SimpleAdapter spinnerAdapter = new SimpleAdapter(activity.getApplicationContext(), activity.provinceList,
                    R.layout.spinner_item, new String[]{"pname"}, new int[]{R.id.name});

            activity.collegeProvinceSpinner.setAdapter(spinnerAdapter);

            String province = ((AppActivity) activity.getApplicationContext()).getProvince();
            if (province != null) {
                province = province.trim();
                Log.d("TAG", "当前省份为::" + province);
                // Example: with rows placeholder, A and B and a stored province " B ", trimming
                // gives "B", the loop stops at 2 and B is selected. With "C" the loop ends at 3,
                // which equals the size, so the index is reset to 0.
                int i = 0;
                for (i = 0; i < activity.provinceList.size(); i++) {
                    Map<String, Object> currentMap = activity.provinceList.get(i);
                    Log.d("TAG", "设置相应的省份:::" + currentMap.get("pname").toString());
                    if (province.equals(currentMap.get("pname").toString().trim())) {
                        activity.provinceName = province;
                        Log.d("TAG", "存在适合的省份！");
                        break;
                    }
                }
                if (i >= activity.provinceList.size()) {
                    i = 0;
                }

                activity.collegeProvinceSpinner.setSelection(i);
            } else {
                Log.d("TAG", "未获取省份信息");
            }

            activity.collegeProvinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Log.d("TAG", "获取数据失败！" + strMsg);
        Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
    }
}

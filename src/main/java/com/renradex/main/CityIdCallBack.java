/*
 * Receives the text reply of an AjaxCallBack request made for CompIndexActivity and parses it as a
 * JSON array of maps. It stores the first entry's cityID in the AppActivity application object and
 * overwrites that object's Bd city id with an empty string.
 */
package com.renradex.main;

import android.util.Log;

import com.alvino.common.AppActivity;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

class CityIdCallBack extends AjaxCallBack<String> {
    
    final CompIndexActivity activity;
    
    CityIdCallBack(final CompIndexActivity activity) {
        this.activity = activity;
    }    
    
    /**
     * Both application setters run only after a successful parse and a non-empty list, so a bad
     * reply leaves the stored ids as they were.
     */
    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        Log.d("TAG", "请求成功" + t);
        try {
            // Expects a JSON array; an empty one lands in the IndexOutOfBoundsException catch.
            List<Map<String, String>> tmpList = ApiEndpoints.jsonMapper.readValue(t, List.class);
            String cityId = tmpList.get(0).get("cityID");
            ((AppActivity) activity.getApplication()).setCityId(cityId);
            ((AppActivity) activity.getApplication()).setBdCityId("");
        } catch (IOException | IndexOutOfBoundsException e) {
            e.printStackTrace();
            Log.d("TAG", "出现异常");
        }
    }
    
    /**
     * A network failure only logs and shows a toast; the stored city id is left unchanged.
     */
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Log.d("TAG", "网络错误");
        ToastUtil.showToast(activity.getApplicationContext(), "网络链接不稳定,请及时检查!");
    }
    
    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        Log.d("TAG", "正在请求...");
    }
    
    
}

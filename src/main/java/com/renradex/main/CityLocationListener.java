/*
 * Location callback for CompIndexActivity that writes its result into that activity's fields and
 * into the shared AppActivity application object. When u() on the result is null, it falls back to
 * the city last stored in the application. Otherwise it stores the new location fields, shows the
 * city and passes the stored Bd city id to syncBdcode.
 */
package com.renradex.main;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.alvino.common.AppActivity;

import net.elnonix.tool.ToastUtil;

class CityLocationListener implements BDLocationListener {

    final CompIndexActivity activity;
    
    CityLocationListener(final CompIndexActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 定位SDK监听函数
     */
    @Override
    public void a(BDLocation location) {

        // Both branches call locationClient.i(). On the fallback path getCity() must not return
        // null, and a stored value of "0" is shown as the unknown label instead of a city name.
        if (location.u() == null) {
            Log.d("TAG", "定位失败");
            activity.locationClient.i();
            ToastUtil.showToast(activity.getApplicationContext(), "定位失败，请检查网络\n将尝试设置默认城市");
            /**
             * 定位失败设置默认城市
             */
            activity.lastCity = ((AppActivity) activity.getApplication()).getCity();
            if (activity.lastCity.equals("0"))
                activity.locationText.setText("未知");
            else
                activity.locationText.setText(activity.lastCity);
        } else {
            Log.d("TAG", "定位成功:::" + location.v() + "::" + location.w());

            /**
             * 设置全局变量信息
             */
            ((AppActivity) activity.getApplication()).setCity(location.u()); // 广州市
            ((AppActivity) activity.getApplication()).setBdCityId(location.v()); // 百度地图定位获取的City ID
            ((AppActivity) activity.getApplication()).setProvince(location.t());
            ((AppActivity) activity.getApplication()).setArea(location.w()); // 海珠区
            ((AppActivity) activity.getApplication()).setAddress(location.s()); // 完整地址
            ((AppActivity) activity.getApplication()).setStreet(location.x());
            Log.d("TAG", "当前城市：" + location.u());
            ToastUtil.showToast(activity.getApplicationContext(), "当前城市：" + location.u());
            activity.locationText.setText(location.u());

            // 定位城市之后，获取对应CityId
            activity.locationClient.i();
            // Reads the Bd city id back from the application right after setBdCityId above, so the
            // setters must keep running first.
            activity.syncBdcode(((AppActivity) activity.getApplication()).getBdCityId());
        }
    }
}

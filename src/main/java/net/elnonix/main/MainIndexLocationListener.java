/*
 * Receives Baidu location results for MainIndexActivity. When u() is null, a failure toast is
 * shown and the city stored on the application is displayed instead. On a non-null result, the
 * location's values are copied into the application object and u() is displayed. Then
 * requestCityCode is called with the stored bd city id. locationClient.i() is called in both
 * branches.
 */
package net.elnonix.main;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.alvino.common.AppActivity;

import net.elnonix.tool.ToastUtil;

class MainIndexLocationListener implements BDLocationListener {
	final MainIndexActivity activity;

	MainIndexLocationListener(MainIndexActivity mainIndexActivity) {
		activity = mainIndexActivity;
	}

	@Override
	public void a(BDLocation location) {
		if(location.u() == null) {
			Log.d("TAG", "定位失败");
			activity.locationClient.i();
			ToastUtil.showToast(activity.getApplicationContext(), "定位失败，请检查网络\n将尝试设置默认城市");
			activity.cityName = ((AppActivity)activity.getApplication()).getCity();
			// A stored city of "0" is treated as no saved city and displayed as 未知.
			if(activity.cityName.equals("0")) {
				activity.locationView.setText("未知");
			}else {
				activity.locationView.setText(activity.cityName);
			}
		}else {
			Log.d("TAG", "定位成功" + ":::" +location.v()+"::" +location.w());
			((AppActivity)activity.getApplication()).setCity(location.u());
			((AppActivity)activity.getApplication()).setBdCityId(location.v());
			((AppActivity)activity.getApplication()).setProvince(location.t());
			((AppActivity)activity.getApplication()).setArea(location.w());
			((AppActivity)activity.getApplication()).setAddress(location.s());
			((AppActivity)activity.getApplication()).setStreet(location.x());
			Log.d("TAG", "当前城市：" + location.u());
			ToastUtil.showToast(activity.getApplicationContext(), "当前城市：" + location.u());
			activity.locationView.setText(location.u());
			activity.locationClient.i();
			// requestCityCode reads the bd city id back from the application, so it must run after
			// setBdCityId above has stored v().
			activity.requestCityCode(((AppActivity)activity.getApplication()).getBdCityId());
		}
	}
}

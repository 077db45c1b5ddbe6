/*
 * Handles the personal login reply for BufferActivity by parsing the JSON into the activity's
 * versionInfo map and branching on its status. A status of "1" stores the info map as the user map
 * on the application object and opens MainTabActivity. A status of "2" shows the activity's update
 * dialog, and any other value returns to LoginActivity. Parse errors are passed to onFailure,
 * which toasts a network error and opens UserLoginActivity. Every branch except the update dialog
 * finishes the activity.
 */
package com.alvino.common;

import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.MainTabActivity;
import net.elnonix.main.UserLoginActivity;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class LoginCallback extends AjaxCallBack<String> {
	
	final BufferActivity activity;
	
	LoginCallback(BufferActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onSuccess(String t) {
		Log.d("TAG","登录返回的数据为：" + t);
		try {
			activity.versionInfo = ApiEndpoints.jsonMapper.readValue(t,Map.class);
			Log.d("TAG","解析后的数据显示为:"+activity.versionInfo.toString());
			if (activity.versionInfo.get("status").toString().equals("1")) {
				// The info entry is cast without a check, so the JSON object found there becomes
				// the application's user map as it stands.
				Map<String,String> user = (Map<String,String>)activity.versionInfo.get("info");

				synchronized(activity.lock) {
					final AppActivity appActivity = (AppActivity)activity.getApplication();
					appActivity.setUserMap(user);
				}
				Log.d("TAG","用户信息是否完善:" + user.get("is_detailed"));
				Intent intent=new Intent(
						activity.getApplicationContext(),
						MainTabActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}else if(activity.versionInfo.get("status").toString().equals("2")){
				activity.showUpdateDialog(activity.versionInfo);
			}else{
				activity.nextIntent=new Intent(activity, LoginActivity.class);
				activity.startActivity(activity.nextIntent);
				activity.finish();
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
			onFailure(e, 0, e.getMessage());
		} catch (JsonMappingException e) {
			e.printStackTrace();
			onFailure(e, 0, e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			onFailure(e, 0, e.getMessage());
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		ToastUtil.showToast(activity.getApplicationContext(), "网络错误");
		activity.nextIntent=new Intent(activity, UserLoginActivity.class);
		activity.startActivity(activity.nextIntent);
		activity.finish();
	}	
}

/*
 * Start-up screen that decides where the app goes first. autoLogin reads stored User rows from the
 * local FinalDb. With a stored account, it posts the first row's phone, password and app version
 * to the personal or company login endpoint, chosen by the row's type. Without one, it opens
 * LoginActivity and finishes. showUpdateDialog offers a new version and hands its URL to
 * DownloadService through downloadApk. getDeviceInfo builds a JSON device descriptor.
 */
package com.alvino.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elnonix.AppVersion;
import net.elnonix.api.ApiEndpoints;
import net.elnonix.bean.User;
import net.elnonix.location.LocationPrinter;
import net.elnonix.main.R;
import net.elnonix.main.service.DownloadService;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxParams;

public class BufferActivity extends FinalActivity implements ApiEndpoints {

	// 跳转意图
	Intent nextIntent;

	FinalDb database;
	User currentUser;

	// 检查版本数据
	Map<String, Object> versionInfo;
	
	Map<String,String> loginParams =new HashMap<String,String>();

	// 定位信息
	public LocationClient locationClient = null;
	public BDLocationListener locationListener = new LocationPrinter();
	public LocationClientOption locationOption = null;

 

	Object lock = new Object();
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.buffer);

		autoLogin();
		
		
		ExitApplication.getInstance().addActivity(this);
		

	}	

	/**
	 * Returns a JSON string with "mac" and "device_id". When a value is empty, device_id falls
	 * back from the telephony id to the MAC, then to ANDROID_ID. Any exception makes it return
	 * null.
	 */
	public static String getDeviceInfo(Context context) {
		try {
			org.json.JSONObject json = new org.json.JSONObject();
			android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();
			android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			// mac is stored under its own key even when it also becomes the device id below.
			json.put("mac", mac);

			if (TextUtils.isEmpty(deviceId)) {
				deviceId = mac;
			}

			if (TextUtils.isEmpty(deviceId)) {
				deviceId = android.provider.Settings.Secure.getString(
						context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", deviceId);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


		private void loginUser(Map<String,String> loginParams){
			
			// The map entries become the POST form fields.
			AjaxParams params = new AjaxParams(loginParams);
			httpClient.post("http://www.jobsite.example/hijob/index.php?m=api&c=user&a=userLogin",params, new LoginCallback(this));
								
		}
		private void loginComp(Map<String,String> loginParams){
			
			AjaxParams params = new AjaxParams(loginParams);
			httpClient.post("http://www.jobsite.example/hijob/index.php?m=api&c=user&a=compLogin",params, new CompLoginCallback(this));
								
		}

	public void autoLogin() {
		// 已经登录就自动登录
		database = FinalDb.create(getApplicationContext());
		List<User> savedUsers = database.findAll(User.class);
		// Only the first stored row is used, however many rows exist.
		if (savedUsers != null && savedUsers.size() != 0) {			
			//auto login
			
				Map<String,String> params = new HashMap<String,String>();
				params.put("phone", savedUsers.get(0).getUserName());
				params.put("password", savedUsers.get(0).getPassword());
				params.put("version", AppVersion.getVersionName(this));	
					
				// Type "0" selects personal login and any other value selects company login.
				// getType must not be null here.
				if (savedUsers.get(0).getType().equals("0")) {
					loginUser(params);return;
					
				}else{
				
					// Both login branches return without calling finish, unlike the branch with no
					// stored account.
					loginComp(params);return;
				}
				
				
				
		} else {
			// 转入登录界面
			nextIntent = new Intent(this, LoginActivity.class);
			startActivity(nextIntent);
			// finish takes this screen off the back stack, so Back from the login screen does not
			// return here.
			finish();
		}

	}

	

	

	// 提示更新版本
	final void showUpdateDialog(Map<String, Object> versionInfo ) {
		// The map must hold "upsrc" as a String, plus "detail" and "ver". A missing detail throws
		// on toString.
		Log.d("TAG","获取的数据为:"+versionInfo.toString());
		// This is final so the click listener can still read it after this method returns.
		final String apkUrl = (String) versionInfo.get("upsrc");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setMessage(versionInfo.get("detail").toString());
		builder.setTitle("最新版本 v" + versionInfo.get("ver") );

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.d("TAG", "URL_APK=" + apkUrl);
				downloadApk(apkUrl);
				dialog.dismiss();
			}

		});
		builder.create().show();
	}

	private void downloadApk(String path) {
		// The download address reaches DownloadService as the "url" extra.
		Intent updateIntent = new Intent(this, DownloadService.class);
		updateIntent.putExtra("url", path);
		startService(updateIntent);
	}
}

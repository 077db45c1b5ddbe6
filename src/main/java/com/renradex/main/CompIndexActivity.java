/*
 * Home screen for company users. On create it configures and starts a location client that reports
 * to CityLocationListener, sets up the banner, and registers with ExitApplication. Tapping the
 * city opens CityChooseActivity for a result; a long press adds the PersonChooseCity fragment. A
 * chosen city is saved in the AppActivity application object, shown, and its code sent to the
 * server, with the reply handled by CityIdCallBack. The add-job and resume-list buttons check the
 * company data held by AppActivity before deciding which screen to open.
 */
package com.renradex.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.renradex.index.AddJobActivity;
import com.renradex.index.ResumeListActivity;
import com.renradex.person.CompChangeActivity;
import com.alvino.common.AppActivity;
import com.alvino.common.citychoose.CityChooseActivity;
import com.renradex.main.fragment.PersonChooseCity;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.location.LocationPrinter;
import net.elnonix.main.MainIndexBaseActivity;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.annotation.view.ViewInject;

public class CompIndexActivity extends MainIndexBaseActivity implements ApiEndpoints{

	Intent intent;
	
	/**
	 * The click attribute names the public method below that handles taps, so renaming either one
	 * means renaming the other.
	 */
	@ViewInject(id = R.id.location, click = "getLocation")
	public TextView locationText;// 城市
	@ViewInject(id = R.id.index_add_job, click = "addJob")
	LinearLayout addJobButton;// 发布信息按钮
	@ViewInject(id = R.id.index_resume_list, click = "allResumeList")
	LinearLayout allResumeButton;// 查看简历列表
	
	String lastCity;
	public LocationClient locationClient = null;// 定位服务
	public BDLocationListener locationListener = new LocationPrinter();
	public LocationClientOption locationOption = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comp_index);
		
		// 进行定位
		locationClient = new LocationClient(getApplicationContext());
		locationOption = new LocationClientOption();
		// 设置定位参数
		locationOption.b(true);
		locationOption.a(true);
		// 设置定位服务精度等级
		locationOption.setLocationMode(LocationMode.Hight_Accuracy);
		// 设定定位服务
		locationClient.setLocOption(locationOption);
		// 注册定位监听器
		locationClient.b(new CityLocationListener(CompIndexActivity.this));
		// 开启定位服务
		locationClient.h();
		
		initBanner();
		// 长按城市：按省份和城市选择
		locationText.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View view) {
				// The fragment is added on top of android.R.id.content, the activity's root view,
				// and receives the city text currently shown as its starting value.
				getFragmentManager().beginTransaction().add(android.R.id.content,
						PersonChooseCity.newInstance(locationText.getText().toString())).commit();
				return true;
			}
		});
		// Registering lets ExitApplication finish this screen together with the others when the
		// app exits.
		ExitApplication.getInstance().addActivity(this);
	}

	// 发布职位按钮点击响应事件
	public void addJob(View view) {
		// With no company data (null or empty map), AddJobActivity opens directly. With data but a
		// null or empty "name", the user is first sent to CompChangeActivity. Both paths that open
		// AddJobActivity pass change=false.
		if (((AppActivity) getApplication()).getCompMap() == null
				|| ((AppActivity) getApplication()).getCompMap().isEmpty()) {
			Intent intent = new Intent(getApplicationContext(), AddJobActivity.class);
			intent.putExtra("change", false);
			startActivity(intent);
		} else {
			if (((AppActivity) getApplication()).getCompMap().get("name") == null
					|| ((AppActivity) getApplication()).getCompMap().get("name").toString().equals("")) {
				Toast.makeText(getApplicationContext(), "请先完善公司信息！", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(getApplicationContext(), CompChangeActivity.class));
			} else {
				Intent intent = new Intent(getApplicationContext(), AddJobActivity.class);
				intent.putExtra("change", false);
				startActivity(intent);
			}
		}
	}

	// 查看所有简历列表
	public void allResumeList(View view) {
		if (((AppActivity) getApplication()).getCompMap() == null
				|| ((AppActivity) getApplication()).getCompMap().isEmpty()) {
			Intent intent = new Intent(getApplicationContext(), ResumeListActivity.class);
			startActivity(intent);
		} else {
			// 判断公司是否填写公司信息
			Log.d("TAG", "点击!");
			Log.d("TAG", "问题：：：" + ((AppActivity) getApplication()).getIsDetailed());
			// 获取公司是否填写,若为0则未填写…
			if (((AppActivity) getApplication()).getIsDetailed().equals("0")) {
				Toast.makeText(getApplicationContext(), "请先完善公司信息！", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(getApplicationContext(), CompChangeActivity.class));
			} else {
				Log.d("TAG", "开始跳转");
				Intent intent = new Intent(getApplicationContext(), ResumeListActivity.class);
				startActivity(intent);
			}
		}
	}

	// 打开城市选择界面
	public void getLocation(View view) {
		Intent intent = new Intent(this, CityChooseActivity.class);
		// Request code 1 is the case that onActivityResult handles.
		startActivityForResult(intent, 1);

	}

	// 根据所选城市的编码请求对应的城市数据
	void syncBdcode(String bdcode) {
		String url = "http://jobs.example/app/index.php?m=api&c=user&a=bdcToSysc&bdcode=" + bdcode;
		// The callback receives this activity so it can apply the server's reply.
		httpClient.get(url, new CityIdCallBack(CompIndexActivity.this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Any other result code, for example when the user backs out, leaves the city and the
			// label as they were.
			if (resultCode == RESULT_OK) {
				String cityName = data.getStringExtra("CityName");
				String bdcode = data.getStringExtra("CityCode");
				Log.d("TAG", "获取的城市数据为：" + bdcode + "::" + cityName);
				((AppActivity) getApplication()).setCity(cityName);
				locationText.setText(cityName);
				syncBdcode(bdcode);
			} else {
				Log.d("TAG", "未获取数据");
			}
			break;
		default:
			break;
		}
	}
	
	// 按后退键时退出应用
	@Override
	public void onBackPressed() {
		// The default back handling runs first, and then ExitApplication.confirmExit is called
		// with the application context.
		super.onBackPressed();
		ExitApplication.getInstance().confirmExit(getApplicationContext());
	}

}

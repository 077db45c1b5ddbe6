/*
 * Home screen that starts location updates, loads the banner through its base class, and links
 * three tiles to their activities. Tapping the location text opens CityChooseActivity with request
 * code 0; the chosen name is saved on the Application and shown in locationView, and its code is
 * sent to the server, whose reply CityIdCallback handles. Back presses go to ExitApplication's
 * exit confirmation instead of closing the screen.
 */
package net.elnonix.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.alvino.common.AppActivity;
import com.alvino.common.citychoose.CityChooseActivity;
import com.umeng.analytics.MobclickAgent;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.location.LocationPrinter;
import net.elnonix.main.index.IndexAcpActivity;
import net.elnonix.main.index.IndexLoveActivity;
import net.elnonix.main.index.IndexNewActivity;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.annotation.view.ViewInject;

public class MainIndexActivity extends MainIndexBaseActivity implements
		ApiEndpoints {

	@ViewInject(id = R.id.index_new, click = "newClick")
	LinearLayout newLayout;

	@ViewInject(id = R.id.index_love, click = "loveClick")
	LinearLayout loveLayout;

	@ViewInject(id = R.id.index_ap, click = "apClick")
	LinearLayout apLayout;

	@ViewInject(id = R.id.location, click = "getLocation")
	public TextView locationView;

	Intent intent;

	// 定位信息
	public LocationClient locationClient = null;
	public BDLocationListener locationListener = new LocationPrinter();
	public LocationClientOption locationOption = null;
	String cityName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_index);
		// >>>>>>>>>>>>>>>定位>>>>>>>>>>>>>>>>>>>>>>>
		// 定位初始化
		locationClient = new LocationClient(getApplicationContext());
		locationOption = new LocationClientOption();
		locationOption.b(true);
		locationOption.a(true);
		locationOption.setLocationMode(LocationMode.Hight_Accuracy);
		locationClient.setLocOption(locationOption);
		locationClient.b(new MainIndexLocationListener(this));
		locationClient.h();
		// <<<<<<<<<<<<<<<定位<<<<<<<<<<<<<<<<<<
		// >>>>>>>>>>>>>>>>banner>>>>>>>>>>>>>>>>>
		initBanner();
		// <<<<<<<<<<<<<<<<<banner<<<<<<<<<<<<<<<<
		ExitApplication.getInstance().addActivity(this);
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

	// 首页三个按钮的跳转
	public void newClick(View view) {
		startActivity(new Intent(getApplicationContext(), IndexNewActivity.class));

	}

	public void loveClick(View view) {

		startActivity(new Intent(getApplicationContext(), IndexLoveActivity.class));
	}

	public void apClick(View view) {

		startActivity(new Intent(getApplicationContext(), IndexAcpActivity.class));

	}

	// 选择城市
	public void getLocation(View view) {
		// Request code 0 must match the case in onActivityResult, or the chosen city is ignored.
		startActivityForResult(new Intent(this, CityChooseActivity.class), 0);
	}

	// 根据bdcode获取城市代号
	void requestCityCode(String bdCode) {
		// bdCode is appended to the query string as is, so "131" yields a URL ending in
		// "&bdcode=131"; CityIdCallback receives this activity and handles the reply.
		Log.d("TAG", "请求城市代码的链接为:http://www.jobboard.example/app/index.php?m=api&c=user&a=bdcToSysc&bdcode=" + bdCode);
		httpClient.get("http://www.jobboard.example/app/index.php?m=api&c=user&a=bdcToSysc&bdcode=" + bdCode, new CityIdCallback(
				this));
	}

	// 接收选择城市页面传过来的数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 is handled; a cancelled chooser returns another result code and only
		// logs, leaving the shown city unchanged.
		switch (requestCode) {
		case 0:
			// data is read only on RESULT_OK; the local cityName declared below shadows the field,
			// so only the Application and locationView receive the new name.
			if (resultCode == RESULT_OK) {
				// 获取城市的名称
				String cityName = data.getStringExtra("CityName");
				// 获取城市的代码
				String bdCode = data.getStringExtra("CityCode");
				Log.d("TAG", "获取的城市数据为：" + bdCode + "::" + cityName);
				// 存储城市的名称
				((AppActivity) getApplication()).setCity(cityName);
				// 设置城市的名称
				locationView.setText(cityName);
				// 根据bdcode获取城市代号
				requestCityCode(bdCode);
			} else {
				Log.d("TAG", "未获取数据");
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Does not call super, so Back never finishes this activity directly; ExitApplication
		// decides.
		ExitApplication.getInstance().confirmExit(getApplicationContext());
	}

}

/*
 * Settings screen whose rows open the privacy, help and password-reset screens and run an update
 * check. The update check sends the installed version name over httpClient and hands the reply to
 * UpdateCheckCallBack along with this activity. That callback can later call back into
 * downloadApk, which starts DownloadService with the package URL. The company id read at creation
 * decides whether the privacy row is shown.
 */
package net.elnonix.main.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.alvino.common.PwdResetActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.elnonix.AppVersion;
import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.main.service.DownloadService;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class SetActivity extends FinalActivity implements ApiEndpoints{

	@ViewInject(id=R.id.app_title)
	TextView title;
	/**
	 * The click attribute names the method the view-injection library invokes on tap, so renaming
	 * privacy, help, changePassword or update breaks that binding.
	 */
	@ViewInject(id=R.id.privacy,click="privacy")
	LinearLayout privacy;
	@ViewInject(id=R.id.v_privacy_line)
	View privacyLine;
    @ViewInject(id=R.id.help,click="help")
    LinearLayout help;
	@ViewInject(id=R.id.change_pass,click="changePassword")
	LinearLayout changePassword;
	@ViewInject(id=R.id.update,click="update")
	LinearLayout update;
	Map<String,String> updateInfo = new HashMap<String,String>();
	private Intent intent = null;
	private String compId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_set);
		title.setText("设置");

		this.compId = ((AppActivity) getApplication()).getCompId();
		// The privacy row and its divider stay visible only when the company id is exactly "0";
		// getCompId must not return null here.
		if(!this.compId.equals("0")){
			privacy.setVisibility(View.GONE);
			privacyLine.setVisibility(View.GONE);
		}
		ExitApplication.getInstance().addActivity(this);
	}
	//友盟统计分析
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
	//用户隐私
	public void privacy(View view){
		intent = new Intent(getApplicationContext(),UserPrivacyActivity.class);
		startActivity(intent);
	}
	//常见问题
	public void help(View view){
		intent = new Intent(getApplicationContext(),HelpActivity.class);
		startActivity(intent);
	}
	//修改密码
	public void changePassword(View view){
		intent = new Intent(getApplicationContext(),PwdResetActivity.class);
		intent.putExtra("reset", false);
		startActivity(intent);
		// finish() takes settings off the back stack, so backing out of the password-reset screen
		// skips this one.
		finish();
	}
	//检查更新
	public void update(View view){
		Toast.makeText(getApplicationContext(), "检测中……", Toast.LENGTH_SHORT).show();
		checkUpdate(AppVersion.getVersionName(this));
	}
	//Http请求检测软件版本
	private void checkUpdate(String version){
		httpClient.get("http://www.parttime.example/hijob/index.php?m=api&c=User&a=getUpdate&version="+version,new UpdateCheckCallBack(this));
	}
	//启动下载服务
	final void downloadApk(String url){
		Intent intent = new Intent(this,DownloadService.class);
		intent.putExtra("url", url);
		startService(intent);
	}
}

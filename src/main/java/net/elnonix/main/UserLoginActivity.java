/*
 * Lets a person or a company log in by phone and password, pre-filling the fields from the first
 * saved User row. On a non-empty submit it replaces the saved rows with the typed values, tagged
 * with the account type. It then posts the credentials, plus the app version when known, to the
 * person or company login endpoint, with a callback that receives this activity. Other links lead
 * to registration, password reset, role choice, or straight into the matching main screen without
 * logging in.
 */
package net.elnonix.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renradex.main.CompTabActivity;
import com.alvino.common.AppActivity;
import com.alvino.common.LoginActivity;
import com.alvino.common.PwdResetActivity;
import com.ucpaas.yzx.RegisterActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elnonix.AppVersion;
import net.elnonix.api.ApiEndpoints;
import net.elnonix.bean.User;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class UserLoginActivity extends FinalActivity implements ApiEndpoints {
	@ViewInject(id = R.id.edit_phone)
	EditText phoneEdit;
	@ViewInject(id = R.id.edit_password)
	EditText passwordEdit;
	@ViewInject(id = R.id.btn_login, click = "btnLogin")
	Button loginButton;
	@ViewInject(id = R.id.text_reg, click = "textReg")
	TextView regText;
	@ViewInject(id = R.id.text_find_pass, click = "textFindPass")
	TextView findPassText;
	@ViewInject(id = R.id.text_inter, click = "textInter")
	TextView interText;

	@ViewInject(id = R.id.back_to_role_choose, click = "backToRoleChoose")
	ImageView backIcon;

	private String phone, password;
	private int userType;
	Map<String, Object> reply;
	FinalDb db;
	List<User> users;
	User user;
	Object lock = new Object();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_login);
		db = FinalDb.create(this);
		user = new User();
		users = db.findAll(User.class);
		// The fields are pre-filled only when a first saved row exists with both name and password
		// set; otherwise both start empty.
		if (users == null || users.size() == 0
				|| users.get(0).getUserName() == null
				|| users.get(0).getPassword() == null) {
			phoneEdit.setText("");
			passwordEdit.setText("");
		} else {
			phoneEdit.setText(users.get(0).getUserName());
			passwordEdit.setText(users.get(0).getPassword());
		}
		// Read once here and used only by textInter; btnLogin asks the application again.
		userType = ((AppActivity) getApplication()).getUserType();

		ExitApplication.getInstance().addActivity(this);
	}

	private Map<String, String> loginParams;

	public void btnLogin(View view) {
		phone = phoneEdit.getText().toString();
		password = passwordEdit.getText().toString();
		if (phone.equals("") || password.equals("")) {
			Toast.makeText(getApplicationContext(), "输入为空！", Toast.LENGTH_SHORT)
					.show();
		} else {
			// users is the list loaded in onCreate. When it is present, all saved rows are
			// deleted, so only the row saved below remains.
			if (users != null) {
				db.deleteAll(User.class);
			}
			user.setUserName(phone);
			user.setPassword(password);

			loginParams = new HashMap<String, String>();
			loginParams.put("phone", phone);
			loginParams.put("password", password);
			// The version is sent only when AppVersion reports a non-empty name.
			if (!AppVersion.getVersionName(this).equals("")) {
				loginParams.put("version", AppVersion.getVersionName(this));
				// 不记录密码
				Log.d("TAG", "登陆数据为: version=" + loginParams.get("version"));
			}
			// Type 0 saves the row as "0" and uses the person endpoint; any other type saves it as
			// "1" and uses the company endpoint. The row is saved before the request, so it holds
			// the typed details even if the login fails.
			if (((AppActivity) getApplication()).getUserType() == 0) {
				// 本地添加
				user.setType("0");
				db.save(user);
				loginUser(loginParams);
			} else {
				user.setType("1");
				db.save(user);
				loginCompany(loginParams);
			}
		}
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

	public void textReg(View view) {
		Intent intent = new Intent(getApplicationContext(),
				RegisterActivity.class);
		intent.putExtra("reg", true);
		startActivity(intent);
	}

	public void textInter(View view) {
		// Type 0 opens the person tabs and type 1 the company tabs. Any other value opens nothing
		// and only finishes this screen.
		switch (userType) {
		case 0:
			startActivity(new Intent(getApplicationContext(),
					MainTabActivity.class));
			break;
		case 1:
			startActivity(new Intent(getApplicationContext(),
					CompTabActivity.class));
			break;
		}
		finish();
	}

	public void textFindPass(View view) {
		Intent intent = new Intent(getApplicationContext(),
				PwdResetActivity.class);
		intent.putExtra("reset", true);
		startActivity(intent);
		finish();
	}

	// 个人登陆函数======================================================================

	private void loginUser(Map<String, String> loginParams) {

		AjaxParams params = new AjaxParams(loginParams);

		httpClient.post("http://www.jobsite.example/portal/index.php?m=api&c=user&a=userLogin", params, new UserLoginCallback(
				UserLoginActivity.this));
	}

	// 公司登陆函数=========================================================================
	private void loginCompany(Map<String, String> loginParams) {
		AjaxParams params = new AjaxParams(loginParams);
		httpClient.post("http://www.jobsite.example/portal/index.php?m=api&c=user&a=compLogin", params,
				new CompLoginCallback(UserLoginActivity.this));

	}

	public void backToRoleChoose(View v) {
		startActivity(new Intent(UserLoginActivity.this, LoginActivity.class));
		finish();
	}
}

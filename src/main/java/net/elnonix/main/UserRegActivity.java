/*
 * Registers a new person or company account for a phone number passed in by the previous screen.
 * btnReg checks that the fields are filled and the agreement box is ticked. It then posts the
 * phone, password and repeated password to the person or company registration endpoint, chosen by
 * the application's user type, with a callback that receives this activity.
 */
package net.elnonix.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alvino.common.AgreementActivity;
import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class UserRegActivity extends FinalActivity implements ApiEndpoints {
	@ViewInject(id = R.id.edit_phone)
	TextView phoneText;
	@ViewInject(id = R.id.edit_password)
	EditText passwordEdit;
	@ViewInject(id = R.id.edit_re_password)
	EditText repasswordEdit;
	@ViewInject(id = R.id.btn_reg, click = "btnReg")
	Button regButton;
	@ViewInject(id = R.id.check_item, click = "itemEvent")
	CheckBox agreeCheck;

	@ViewInject(id = R.id.text_return_login, click = "returnLogin")
	TextView loginLink;
	@ViewInject(id = R.id.txt_agreement, click = "agreement")
	TextView agreementLink;

	protected String phone, password, repassword;
	protected Map<String, Object> reply;

	protected Map<String, String> regParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_reg);
		// The phone comes only from the "phone" extra and is held in a TextView rather than an
		// EditText.
		phone = getIntent().getStringExtra("phone");
		phoneText.setText(phone);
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

	public void returnLogin(View view) {
		startActivity(new Intent(getApplicationContext(),
				UserLoginActivity.class));
		finish();
	}

	/**
	 * 注册函数
	 * 
	 * **/
	public void btnReg(View v) {
		password = passwordEdit.getText().toString();
		repassword = repasswordEdit.getText().toString();
		// Only emptiness and the agreement tick are checked here. The two passwords are not
		// compared locally; both are sent.
		if (phone.equals("") || password.equals("") || repassword.equals("")
				|| !agreeCheck.isChecked()) {
			ToastUtil.showToast(getApplicationContext(), "输入为空或者未同意条款");
		} else {
			regParams = new HashMap<String, String>();
			regParams.put("phone", phone);
			regParams.put("password", password);
			regParams.put("repassword", repassword);
			// Type 0 registers a person; every other value registers a company.
			if (((AppActivity) getApplication()).getUserType() == 0) {
				registerUser(regParams);
			} else {
				registerCompany(regParams);
			}
		}
	}

	public void agreement(View view) {
		Intent intent = new Intent(getApplicationContext(),
				AgreementActivity.class);
		// Asks AgreementActivity for the agreement with id "1".
		intent.putExtra("id", "1");
		startActivity(intent);
	}

	protected void registerUser(Map<String, String> regParams) {
		AjaxParams params = new AjaxParams(regParams);
		httpClient.post("http://www.jobsite.example/portal/index.php?m=api&c=user&a=userReg", params, new UserRegCallback(
				UserRegActivity.this));
	}

	protected void registerCompany(Map<String, String> regParams) {
		AjaxParams params = new AjaxParams(regParams);
		httpClient.post("http://www.jobsite.example/portal/index.php?m=api&c=user&a=compReg", params, new CompRegCallback(
				UserRegActivity.this));

	}
}

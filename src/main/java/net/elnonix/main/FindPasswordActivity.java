/*
 * Password reset screen that reuses the registration layout: it relabels the button, hides the
 * login link and the checkbox, and shows the phone number passed in by the caller. On a click it
 * checks the two password fields, then posts phone and both passwords as form parameters, with
 * FindPasswordCallback handling the reply.
 */
package net.elnonix.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class FindPasswordActivity extends FinalActivity implements ApiEndpoints {

	@ViewInject(id = R.id.edit_phone)
	TextView phoneView;

	@ViewInject(id = R.id.edit_password)
	EditText passwordEdit;

	@ViewInject(id = R.id.edit_re_password)
	EditText repasswordEdit;

	@ViewInject(id = R.id.btn_reg, click = "btnReg")
	Button regButton;
	
	@ViewInject(id = R.id.check_item)
	CheckBox checkItem;
	
	@ViewInject(id = R.id.text_return_login, click = "returnLogin")
	TextView loginLink;

	protected String phone;

	protected String password;

	protected String repassword;

	protected Map<String, String> params;
	
	protected Map<String, String> reply;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_reg);
		regButton.setText("重设密码");
		// The phone comes only from the "phone" intent extra, not from user input, since phoneView
		// is a TextView.
		phone=getIntent().getStringExtra("phone");
		phoneView.setText(phone);
		loginLink.setVisibility(View.GONE);
		checkItem.setVisibility(View.GONE);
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
		Intent intent = new Intent(getApplicationContext(),
				UserLoginActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Checks run in order: any empty field shows "输入为空" before the mismatch test, so two blank
	 * passwords never reach the comparison; only matching, non-empty values are sent.
	 */
	public void btnReg(View view) {
		password=passwordEdit.getText().toString();
		repassword=repasswordEdit.getText().toString();
		if (phone.equals("") || password.equals("") || repassword.equals("")) {
			ToastUtil.showToast(getApplicationContext(), "输入为空");
		} else if (!password.equals(repassword)) {
			ToastUtil.showToast(getApplicationContext(), "两次密码不一致");
		} else {
			params = new HashMap<String, String>();
			params.put("phone", phone);
			params.put("password", password);
			params.put("repassword", repassword);
			submitRegistration(params);	
		}
	}

	/**
	 * Posts the map as form fields through httpClient; the reply goes to a FindPasswordCallback
	 * that is given this activity.
	 */
	protected void submitRegistration(Map<String, String> map) {
		AjaxParams params=new AjaxParams(map);
		httpClient.post("http://www.jobboard.example/app/index.php?m=api&c=user&a=userChange",params,new FindPasswordCallback(this));
	}
	
	
}

/*
 * Drives the SMS code flow for one phone number. btnVerify records the phone, then either asks the
 * server whether it is registered or requests the code directly. CheckRegedCallback,
 * RequestCodeCallback and CheckCodeCallback report back and call requestCode or goOn on this
 * activity.
 */
package com.ucpaas.yzx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorverel.result.VerifyResult;
import com.lorverel.sdk.VerificationSdk;
import com.umeng.analytics.MobclickAgent;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.FindPasswordActivity;
import net.elnonix.main.R;
import net.elnonix.main.UserRegActivity;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Phone check before registering (extra reg=true, from the login screen) or before setting a new
 * password (reg=false): the user asks for a code by SMS, enters it, and goes on with the extra
 * phone to UserRegActivity or FindPasswordActivity.
 */
public class RegisterActivity extends FinalActivity implements ApiEndpoints {
	/**
	 * These values are passed unchanged to VerificationSdk. SID and APP_ID go to both the code
	 * request and the code check.
	 */
	static final String SID = "elnonixsid";
	static final String APP_ID = "elnonixapp";
	static final String APP_NAME = "hijob";
	static final String SIGN = "hijob";
	/** how long the code stays valid */
	static final int SECONDS = 300;
	static final int BUSINESS = 1;

	@ViewInject(id = R.id.tv_docs)
	TextView titleText;
	@ViewInject(id = R.id.phonenum)
	EditText phoneEdit;
	@ViewInject(id = R.id.edit_verify)
	EditText verifyEdit;
	/**
	 * afinal binds each click to the method named in the annotation, so renaming btnVerify or
	 * btnNext breaks its button.
	 */
	@ViewInject(id = R.id.btn_verify, click = "btnVerify")
	Button verifyButton;
	@ViewInject(id = R.id.bt_data_next, click = "btnNext")
	Button nextButton;

	protected boolean reg;
	/** the phone the code was asked for */
	protected String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity);
		// A missing reg extra defaults to false, which is the password reset flow.
		reg = getIntent().getBooleanExtra("reg", false);
		titleText.setText(reg ? "注册：验证手机号" : "找回密码：验证手机号");
		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the call in onPause so the analytics agent sees each period the screen is
		// visible.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 获取验证码: for registration the server first says whether the phone is taken.
	 */
	public void btnVerify(View view) {
		// The phone is captured here and reused by later steps. Editing the field after asking for
		// a code therefore does not change which number is checked.
		phone = phoneEdit.getText().toString();
		if (reg) {
			httpClient.get(checkRegedUrl + phone, new CheckRegedCallback(this));
		} else {
			requestCode();
		}
	}

	void requestCode() {
		// The button shows a waiting label until RequestCodeCallback sets it back.
		verifyButton.setText("请稍候");
		VerificationSdk.requestCode(this, SIGN, SID, APP_ID, APP_NAME, SECONDS,
				BUSINESS, phone, new RequestCodeCallback(this));
	}

	public void btnNext(View view) {
		// The code entered now is checked against the stored phone, which is still null if
		// btnVerify never ran.
		VerificationSdk.checkCode(this, phone, verifyEdit.getText().toString(),
				SID, APP_ID, new CheckCodeCallback(this));
	}

	void goOn() {
		Intent intent = new Intent(getApplicationContext(),
				reg ? UserRegActivity.class : FindPasswordActivity.class);
		intent.putExtra("phone", phone);
		startActivity(intent);
		// finish removes this screen, so pressing Back on the next screen skips it.
		finish();
	}

	static String message(VerifyResult result) {
		// 300250 is not listed because the callbacks handle success before calling this. Any
		// unlisted code is shown with its number; for example, 300999 gives 验证失败（300999）.
		switch (result.getCode()) {
		case 300001:
			return "网络错误";
		case 300252:
			return "验证码错误";
		case 300253:
			return "验证码已过期，请重新获取";
		case 300256:
			return "手机号码格式不正确";
		case 300257:
			return "请先获取验证码";
		default:
			return "验证失败（" + result.getCode() + "）";
		}
	}
}

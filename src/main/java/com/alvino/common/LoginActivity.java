/*
 * Lets the user choose between personal and company login. Each button stores a user type on the
 * application object, 0 for personal and 1 for company, then opens the same UserLoginActivity. It
 * finishes this screen so that going back does not return here. PwdResetActivity later reads this
 * type to choose the user or company table.
 */
package com.alvino.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;

import net.elnonix.main.R;
import net.elnonix.main.UserLoginActivity;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class LoginActivity extends FinalActivity {
	
	@ViewInject(id=R.id.btn_login_user,click="loginUser")
	Button btnLoginUser;
	@ViewInject(id=R.id.btn_login_comp,click="loginComp")
	Button btnLoginComp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// 挂载Activity
		ExitApplication.getInstance().addActivity(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below so the analytics agent sees each visit to this
		// screen.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	public void loginUser(View view){
		((AppActivity)getApplication()).setUserType(0);
		Intent intent=new Intent(getApplicationContext(),UserLoginActivity.class);
		startActivity(intent);
		finish();	
	}
	
	public void loginComp(View view){
		((AppActivity)getApplication()).setUserType(1);
		Intent intent=new Intent(getApplicationContext(),UserLoginActivity.class);
		startActivity(intent);
		finish();	
	}
}

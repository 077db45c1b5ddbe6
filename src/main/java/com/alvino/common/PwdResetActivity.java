/*
 * Serves two password flows from one layout, chosen by the boolean "reset" intent extra, which is
 * true when absent. In reset mode the first two fields are sent as phone and email to the
 * mail-sending endpoint. Otherwise the screen is relabelled for a change, and the old and new
 * passwords are sent with the account id. btnSub builds the parameter map and refuses to send if
 * any value is empty. postRequest then sends the map with PwdSubmitCallback.
 */
package com.alvino.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class PwdResetActivity extends FinalActivity implements ApiEndpoints{
	
    @ViewInject(id=R.id.txt_one)
	TextView txtOne;
	@ViewInject(id=R.id.txt_two)
	TextView txtTwo;
	@ViewInject(id=R.id.txt_three)
	TextView txtThree;
	@ViewInject(id=R.id.edit_one)
	EditText editOne;
	@ViewInject(id=R.id.edit_two)
	EditText editTwo;
	@ViewInject(id=R.id.edit_three)
	EditText editThree;
	@ViewInject(id=R.id.ll_change_pwd)
	LinearLayout llChangePwd;
	@ViewInject(id=R.id.btn_sub,click="btnSub")
	Button btnSub;
	
	Intent intent;
	private String userId;
    private String compId;
    private int userType;
    private boolean isResetMode;
    /**
     * Id sent with a password change: the current user id, or the company id when the user id is
     * "0".
     */
    private String targetId;
	private Map<String, String>requestParams;
	private String requestUrl;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pwd_reset);
		
		userId=((AppActivity)getApplication()).getCurrentUserId();
        compId=((AppActivity)getApplication()).getCompId();
        userType=((AppActivity)getApplication()).getUserType();
        
		intent=getIntent();
		isResetMode=intent.getBooleanExtra("reset", true);
		
		applyResetMode();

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
	
	private void applyResetMode()
	{
		// Reset mode keeps the layout's own labels and input types. Only change mode shows the
		// llChangePwd row and masks the fields as passwords.
		if(!isResetMode){
			llChangePwd.setVisibility(View.VISIBLE);
			txtOne.setText("原来密码：");
			txtTwo.setText("新设密码：");
			txtThree.setText("确认密码：");
			btnSub.setText("修改密码");
			editOne.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
			editTwo.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
			editThree.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
		}
	}
	
	public void btnSub(View view)
	{
		requestParams=new HashMap<String, String>();
		
		// A user id of "0" is taken as a company account, so both the db value and targetId switch
		// to the company side.
		if(!userId.equals("0"))
		{
			requestParams.put("db", "user");
			targetId=userId;
		}
		else{
			requestParams.put("db", "company");
			targetId=compId;
		}
		
		if(isResetMode){
			//忘记密码，需要验证手机，邮箱
			if(userType==0){
				requestParams.put("db", "user");
			}
			else{
				requestParams.put("db", "company");
			}
			requestParams.put("phone", editOne.getText().toString());
			requestParams.put("email", editTwo.getText().toString());
			requestUrl="http://www.jobs.example/app/index.php?m=api&c=User&a=sendMailToPwd";
		}
		else{
			//修改密码
			if(!editTwo.getText().toString().equals(editThree.getText().toString()))
			{
				ToastUtil.showToast(getApplicationContext(), "两次密码不一致");
				return ;
			}
			requestParams.put("id", targetId);
			requestParams.put("password", editOne.getText().toString());
			requestParams.put("new_password", editTwo.getText().toString());
			requestUrl="http://www.jobs.example/app/index.php?m=api&c=User&a=changePwd";
		}
		// Every collected value is checked, so one empty field, such as a blank email in reset
		// mode, stops the request with a toast.
		Iterator<String> iterator=requestParams.keySet().iterator();
		while(iterator.hasNext())
		{
			String key=iterator.next();
			if(requestParams.get(key).equals(""))
			{
				Toast.makeText(getApplicationContext(), "信息为空", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		
		postRequest();
	}
	private void postRequest()
	{
		// The map filled by btnSub is sent as form parameters, and PwdSubmitCallback updates
		// btnSub while the request runs.
		AjaxParams params=new AjaxParams(requestParams);
		httpClient.post(requestUrl, params, new PwdSubmitCallback(PwdResetActivity.this));
	}
}

/*
 * Reports the result of a password request on PwdResetActivity's submit button. The label reads a
 * waiting text while the request runs, and the server's info message is shown as a toast. A code
 * of "1" opens LoginActivity and finishes the screen. Any other code, or a network failure,
 * relabels the button for another try.
 */
package com.alvino.common;

import android.content.Intent;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class PwdSubmitCallback extends AjaxCallBack<String>
{
	final PwdResetActivity activity;
	
	PwdSubmitCallback(PwdResetActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		activity.btnSub.setText("请稍候...");
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String t){
		super.onSuccess(t);
		try {
			Map<String,String> body=ApiEndpoints.jsonMapper.readValue(t,Map.class);
			ToastUtil.showToast(activity.getApplicationContext(),body.get("info"));
			if(body.get("code").equals("1"))
			{
				Intent intent;
				intent=new Intent(activity.getApplicationContext(), LoginActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}else{
				activity.btnSub.setText("重新提交");
			}
		} catch (JsonParseException e) {
			// Parse errors are only printed, which leaves the button on its waiting label.
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		activity.btnSub.setText("重新提交");
		ToastUtil.showToast(activity.getApplicationContext(), "网络错误");
	}
		
}

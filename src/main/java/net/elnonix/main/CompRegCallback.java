/*
 * Handles the reply to a company registration sent from UserRegActivity, sharing that activity's
 * button and reply fields. The button label changes while the request runs. The JSON object reply
 * is parsed into the activity's reply map. A status of "1" stores the reply's info entry as the
 * application's company map and replaces the screen with CompTabActivity. Any other status shows
 * the info text as a toast. A network failure relabels the button so the user can try again.
 */
package net.elnonix.main;

import android.content.Intent;

import com.renradex.main.CompTabActivity;
import com.alvino.common.AppActivity;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class CompRegCallback extends AjaxCallBack<String>{
	final UserRegActivity activity;

	CompRegCallback(UserRegActivity userRegActivity) {
		activity = userRegActivity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.regButton.setText("请稍候");
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		System.out.println(t);
		try {
			activity.reply =  ApiEndpoints.jsonMapper.readValue(t, Map.class);
			activity.regButton.setText("注册");
			// Comparing the toString() of status accepts both a numeric 1 and the string "1".
			if(activity.reply.get("status").toString().equals("1")) {
				ToastUtil.showToast(activity.getApplicationContext(), "注册成功，请及时去个人中心完成企业认证");
				((AppActivity)activity.getApplication()).setCompMap((Map) activity.reply.get("info"));
				Intent it = new Intent(activity.getApplicationContext(),CompTabActivity.class);
				activity.startActivity(it);
				// finish() runs after startActivity, so pressing back from CompTabActivity does
				// not return to the registration form.
				activity.finish();
			}else {
				ToastUtil.showToast(activity.getApplicationContext(), activity.reply.get("info").toString());
			}
		} catch (JsonParseException e) {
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
		activity.regButton.setText("重新注册");
		ToastUtil.showToast(activity.getApplicationContext(), "网络错误");
	}
}

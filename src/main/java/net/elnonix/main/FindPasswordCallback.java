/*
 * Handles the reply to the password reset request from FindPasswordActivity. The JSON object reply
 * is parsed into the activity's reply map. When its id is anything other than the string "0", the
 * whole map becomes the application's user map and MainTabActivity replaces the current screen.
 * Otherwise the info field is shown as a toast. onStart and onFailure only relabel the activity's
 * button, and on failure a network-error toast is shown.
 */
package net.elnonix.main;

import android.content.Intent;

import com.alvino.common.AppActivity;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class FindPasswordCallback extends AjaxCallBack<String>{
	final FindPasswordActivity activity;

	FindPasswordCallback(FindPasswordActivity findPasswordActivity) {
		activity = findPasswordActivity;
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
			System.out.println("--------------");
			activity.reply = ApiEndpoints.jsonMapper.readValue(t, Map.class);
			System.out.println(activity.reply);
			activity.regButton.setText("注册");
			// Unlike the registration callbacks, success is judged by id rather than status. The
			// whole reply, not its info entry, is stored as the user map.
			if(!activity.reply.get("id").equals("0")) {
				ToastUtil.showToast(activity.getApplicationContext(), "修改成功");
				((AppActivity)activity.getApplication()).setUserMap((Map) activity.reply);
				Intent it = new Intent(activity.getApplicationContext(),MainTabActivity.class);
				activity.startActivity(it);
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
		activity.regButton.setText("重新提交");
		ToastUtil.showToast(activity.getApplicationContext(), "网络错误");
	}
}

/*
 * Handles the reply to a personal user registration sent from UserRegActivity, sharing its button
 * and reply fields with CompRegCallback. The reply is parsed into the reply map. Status "1" stores
 * the info entry as the application's user map and opens MainTabActivity. Any other status shows
 * info as a toast. A network failure resets the button and shows a long Toast directly, not
 * through ToastUtil.
 */
package net.elnonix.main;

import android.content.Intent;
import android.widget.Toast;

import com.alvino.common.AppActivity;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class UserRegCallback extends AjaxCallBack<String>{
	final UserRegActivity activity;

	UserRegCallback(UserRegActivity userRegActivity) {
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
			activity.reply = ApiEndpoints.jsonMapper.readValue(t, Map.class);
			activity.regButton.setText("注册");
			if(activity.reply.get("status").toString().equals("1")) {
				ToastUtil.showToast(activity.getApplicationContext(), "注册成功，请及时去个人中心完成个人信息");
				((AppActivity)activity.getApplication()).setUserMap((Map) activity.reply.get("info"));
				Intent it = new Intent(activity.getApplicationContext(),MainTabActivity.class);
				activity.startActivity(it);
				// finish() drops the registration screen, so pressing back from MainTabActivity
				// does not reopen it.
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
		Toast.makeText(activity.getApplicationContext(), "注册失败，请检查网络！", Toast.LENGTH_LONG).show();
	}
}

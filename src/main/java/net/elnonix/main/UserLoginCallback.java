/*
 * Reacts to the result of an ordinary user login request on behalf of UserLoginActivity, using
 * that activity's button to show progress and outcome. A returned body is parsed from JSON into
 * activity.reply. When its status reads "1", the "info" map is saved on the application through
 * setUserMap while holding activity.lock, MainTabActivity is opened, and the login screen
 * finishes. Otherwise the server's "info" text is shown as a toast.
 */
package net.elnonix.main;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.alvino.common.AppActivity;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class UserLoginCallback extends AjaxCallBack<String> {

	final UserLoginActivity activity;

	UserLoginCallback(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.loginButton.setText("请稍候……");
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		System.out.println(t);
		try {
			activity.loginButton.setText("登录");
			activity.reply = ApiEndpoints.jsonMapper.readValue(t, Map.class);
			Log.d("TAG", activity.reply.toString());
			// The status is compared as text, so a JSON number 1 and a JSON string "1" both count
			// as success, because toString of either gives "1".
			if (activity.reply.get("status").toString().equals("1")) {
				Toast.makeText(activity.getApplicationContext(), "登录成功，欢迎您！",
						Toast.LENGTH_SHORT).show();
				// "info" plays two roles: on success it is cast to a Map of user fields, otherwise
				// its text becomes the toast message.
				Map userMap = (Map) activity.reply.get("info");
				Log.d("TAG", "转换的map信息：" + userMap.toString());
				synchronized (activity.lock) {
					((AppActivity) activity.getApplication())
							.setUserMap(userMap);
				}
				Log.d("TAG", "用户信息是否完善:"
						+ ((String) userMap.get("is_detailed")));
				Intent intent = new Intent(activity.getApplicationContext(),
						MainTabActivity.class);
				activity.startActivity(intent);
				activity.finish();
			} else {
				Toast.makeText(activity.getApplicationContext(),
						activity.reply.get("info").toString(),
						Toast.LENGTH_SHORT).show();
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
		// A reply that arrives with a status other than "1" goes through onSuccess instead; only
		// failed requests reach this method.
		activity.loginButton.setText("重新登录");
		Toast
				.makeText(activity.getApplicationContext(), "登录失败，请检查网络！",
						Toast.LENGTH_SHORT).show();
	}
}

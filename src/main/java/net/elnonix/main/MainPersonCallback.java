/*
 * Handles the personal-center user info reply. The JSON object is parsed into a map, stored as the
 * application's user map, then passed to showUserInfo on MainPersonActivity. Parse errors are only
 * printed, which leaves the stored user map and the screen unchanged. A network failure shows a
 * toast.
 */
package net.elnonix.main;

import com.alvino.common.AppActivity;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class MainPersonCallback extends AjaxCallBack<String>{
	final MainPersonActivity activity;

	MainPersonCallback(MainPersonActivity mainPersonActivity) {
		activity = mainPersonActivity;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		Map<String,String> user;
		try {
			user = ApiEndpoints.jsonMapper.readValue(t, Map.class);
			((AppActivity)activity.getApplication()).setUserMap(user);
			activity.showUserInfo(user);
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
		ToastUtil.showToast(activity.getApplicationContext(), "网络错误");
	}
}

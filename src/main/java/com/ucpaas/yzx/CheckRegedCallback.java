/*
 * Parses the registration check reply into a map and branches on its status. A registered phone
 * shows the server's info text; any other status requests the SMS code.
 */
package com.ucpaas.yzx;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * Reply of checkReged: status "1" means the phone is registered already (info is shown);
 * otherwise the code is requested.
 */
class CheckRegedCallback extends AjaxCallBack<String> {
	final RegisterActivity activity;

	CheckRegedCallback(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {
			Map<String, Object> reply = ApiEndpoints.jsonMapper.readValue(t, Map.class);
			// status is compared as text, so both a numeric 1 and the string "1" mean the phone is
			// registered.
			if (reply.get("status").toString().equals("1")) {
				ToastUtil.showToast(activity.getApplicationContext(), reply.get("info").toString());
			} else {
				activity.requestCode();
			}
		} catch (IOException e) {
			// A reply that cannot be parsed is only printed, so no toast appears and no code is
			// requested.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// Any HTTP failure shows a network error toast and requests no code.
		ToastUtil.showToast(activity.getApplicationContext(), "网络错误");
	}
}

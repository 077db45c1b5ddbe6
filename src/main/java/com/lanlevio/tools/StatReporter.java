/*
 * Posts the client id and last login time. Any exception is only logged through DebugLog, and the
 * caller gets no result.
 */
package com.lanlevio.tools;

import android.content.Context;

import com.lanlevio.config.AppState;
import com.lanlevio.http.LoginApi;

import org.json.JSONObject;

/**
 * 报送使用统计, 失败不重试
 */
public class StatReporter {
	public static void report(Context context) {
		try {
			JSONObject body = new JSONObject();
			body.put("clientId", AppState.getClientId());
			body.put("lastLogin", AppState.getLastLoginTime());
			LoginApi.post("/report/stats", body);
		} catch (Exception e) {
			DebugLog.log("REPORT STAT FAILURE ... " + e);
		}
	}
}

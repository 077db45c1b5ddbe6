/*
 * Posts the client id, device model and SDK level synchronously, then hands the reply's result and
 * info text to callback.
 */
package com.lanlevio.tools;

import android.content.Context;
import android.os.Build;

import com.lanlevio.http.LoginApi;
import com.lanlevio.listener.ResultCallback;

import org.json.JSONObject;

/**
 * 报送终端信息: code 0 成功, 其他为失败
 */
public class DeviceReporter {
	public static void report(Context context, String clientId, ResultCallback callback) {
		try {
			JSONObject body = new JSONObject();
			body.put("clientId", clientId);
			body.put("model", Build.MODEL);
			body.put("os", Build.VERSION.SDK_INT);
			JSONObject result = LoginApi.post("/report/device", body);
			callback.onResult(result.optInt("result", -1), result.optString("info"));
		} catch (Exception e) {
			// Any exception thrown while building, posting or reading the reply is reported as -1
			// with the exception's text.
			callback.onResult(-1, e.toString());
		}
	}
}

/*
 * Posts the stored error code list, or "" when none is stored, then passes the reply's result and
 * info text to callback.
 */
package com.lanlevio.tools;

import android.content.Context;

import com.lanlevio.http.LoginApi;
import com.lanlevio.listener.ResultCallback;

import org.json.JSONObject;

/**
 * 报送 yunzhixun_preference 里 YZX_ERROR_CODE_LIST 记下的错误码
 */
public class ErrorCodeReporter {
	public static void report(Context context, ResultCallback callback) {
		try {
			JSONObject body = new JSONObject();
			body.put("codes", context.getSharedPreferences("yunzhixun_preference", Context.MODE_PRIVATE)
					.getString("YZX_ERROR_CODE_LIST", ""));
			JSONObject result = LoginApi.post("/report/errors", body);
			callback.onResult(result.optInt("result", -1), result.optString("info"));
		} catch (Exception e) {
			// Any exception becomes result -1 with the exception's text.
			callback.onResult(-1, e.toString());
		}
	}
}

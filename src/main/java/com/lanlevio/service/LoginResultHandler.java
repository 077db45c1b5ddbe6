/*
 * Turns a login reply into one of two outcomes: a stored session id plus a CS address request, or
 * one ErrorBuilder that all ClientSession listeners share.
 */
package com.lanlevio.service;

import com.lanlevio.config.AppState;
import com.lanlevio.core.ClientSession;
import com.lanlevio.http.LoginApi;
import com.lanlevio.listener.ErrorBuilder;
import com.lanlevio.listener.ErrorListener;
import com.lanlevio.listener.RequestCallback;

import org.json.JSONObject;

/**
 * 登录结果: result 为 0 时保存 session 并获取 CS 地址; 网络失败报 300236, 服务器拒绝报 300207
 */
final class LoginResultHandler {

	static void handleLoginResult(JSONObject result, Exception exception, RequestCallback callback) {
		ErrorBuilder error = null;
		// A transport failure or empty reply gives 300236. A reply whose result is missing or
		// nonzero gives 300207 with its info text.
		if (exception != null || result == null) {
			error = new ErrorBuilder(300236).setMessage(String.valueOf(exception));
		} else if (result.optInt("result", -1) != 0) {
			error = new ErrorBuilder(300207).setMessage(result.optString("info"));
		} else {
			AppState.setSessionId(result.optString("session"));
			LoginApi.getCsAddress(AppState.getAccountSid(), new GetCsCallback());
		}
		if (error != null) {
			for (ErrorListener listener : ClientSession.getListeners()) {
				listener.onError(error);
			}
		}
		// The callback runs in every case, after the errors are dispatched, and receives the
		// original result and exception.
		if (callback != null) {
			callback.onComplete(result, exception);
		}
	}
}

/*
 * LoginApi calls onStart and then onComplete on its worker thread, not on the main thread.
 */
package com.lanlevio.listener;

import org.json.JSONObject;

/**
 * HTTP 请求回调: onStart 在请求开始时调用, onComplete 在请求结束时调用(失败时 exception 不为空)
 */
public interface RequestCallback {
	void onStart();

	void onComplete(JSONObject result, Exception exception);

	void onError(JSONObject result, Exception exception);
}

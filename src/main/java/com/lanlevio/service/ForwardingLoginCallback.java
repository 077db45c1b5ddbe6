/*
 * Adapts a request to login result handling: onComplete sends the result, its exception and the
 * stored callback to LoginResultHandler, and onStart and onError stay empty.
 */
package com.lanlevio.service;

import com.lanlevio.listener.RequestCallback;
import org.json.JSONObject;

final class ForwardingLoginCallback implements RequestCallback {
	private final RequestCallback callback;

	ForwardingLoginCallback(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onComplete(JSONObject result, Exception exception) {
		LoginResultHandler.handleLoginResult(result, exception, callback);
	}

	@Override
	public final void onStart() {

	}
	@Override
	public final void onError(JSONObject result, Exception exception) {
	}

}

/*
 * Request callback that passes each completed result, with any exception, to LoginResultHandler
 * along with the wrapped callback, while start and error events do nothing here.
 */
package com.lanlevio.service;

import com.lanlevio.listener.RequestCallback;
import org.json.JSONObject;

final class ForwardingCallback implements RequestCallback {

	private final RequestCallback callback;

	ForwardingCallback(RequestCallback callback) {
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

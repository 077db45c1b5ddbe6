/*
 * Request callback whose only effect is starting a connection, while completion and error reports
 * are received and ignored.
 */
package com.lanlevio.service;

import com.lanlevio.listener.RequestCallback;
import org.json.JSONObject;

final class ConnectCallback implements RequestCallback {

	final ConnectionControllerService service;
	private final String accountSid;
	private final String authToken;
	private final int retryCount;

	ConnectCallback(ConnectionControllerService service, String accountSid, String authToken, int retryCount) {
		this.service = service;
		this.accountSid = accountSid;
		this.authToken = authToken;
		this.retryCount = retryCount;
	}

	@Override
	public final void onComplete(JSONObject result, Exception exception) {
	}

	@Override
	public final void onStart() {
		// Reconnects with exactly the sid, token and retry count captured when this callback was
		// built.
		service.connect(accountSid, authToken, retryCount);
	}

	@Override
	public final void onError(JSONObject result, Exception exception) {
	}
}

/*
 * Request callback whose onStart calls service.sendFile with the recipient uid, path and message
 * type fixed at construction. Completion and error results are ignored.
 */
package com.lanlevio.service;

import com.lanlevio.listener.RequestCallback;

import org.json.JSONObject;

final class SendFileCallback implements RequestCallback {
	final ConnectionControllerService service;
	private final String uid;
	private final String path;
	private final int type;

	SendFileCallback(ConnectionControllerService connectionControllerService, String toUid, String path,
	                 int msgType) {
		service = connectionControllerService;
		uid = toUid;
		this.path = path;
		type = msgType;
	}

	@Override
	public final void onStart() {
		service.sendFile(uid, path, type);
	}

	@Override
	public final void onComplete(JSONObject result, Exception exception) {
	}

	@Override
	public final void onError(JSONObject result, Exception exception) {
	}
}

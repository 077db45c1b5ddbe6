package com.lanlevio.service;

import com.lanlevio.listener.RequestCallback;

import org.json.JSONObject;

final class SendFileCallback implements RequestCallback {
	final ConnectionControllerService service;
	private final String uid;
	private final String text;
	private final int type;

	SendFileCallback(ConnectionControllerService connectionControllerService, String toUid, String msg,
	                 int msgType) {
		service = connectionControllerService;
		uid = toUid;
		text = msg;
		type = msgType;
	}

	@Override
	public final void onStart() {
		service.sendFile(uid, text, type);
	}

	@Override
	public final void onComplete(JSONObject jsonobject, Exception exception) {
	}

	@Override
	public final void onError(JSONObject jsonobject, Exception exception) {
	}
}

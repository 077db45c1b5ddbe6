/*
 * Sends the message described by an ACTION_SEND_MESSAGE intent, on the new thread ActionReceiver
 * starts for it. A type of 0 or less, including a missing extra, does nothing.
 */
package com.lanlevio.service;

import android.content.Intent;

import com.lanlevio.message.CallbackDispatcher;
import com.lanlevio.listener.ErrorBuilder;

final class SendMessageTask implements Runnable {
	final ActionReceiver receiver;
	private final Intent intent;

	SendMessageTask(ActionReceiver receiver, Intent intent) {
		this.receiver = receiver;
		this.intent = intent;
	}

	@Override
	public final void run() {
		//发送消息
		final int type;
		if ((type = intent.getIntExtra("type", 0)) > 0) {
			final String toUid = intent.getStringExtra("touid");
			String msg = "";
			String filePath = "";
			if (intent.hasExtra("msg")) {
				msg = intent.getStringExtra("msg");
			}
			if (intent.hasExtra("path")) {
				filePath = intent.getStringExtra("path");
			}
			// Types 1 and 10–19 are text. They are sent only when msg is not null and at most 500
			// characters; otherwise error 300246 is dispatched. For example, type 12 with 600
			// characters gets the error.
			if (		type == 1 ||
						(type >= 10 && type <= 19)) {
				if (msg != null && msg.length() <= 500) {
					receiver.service.sendMessage(toUid, msg, type, null, null);
				} else {
					CallbackDispatcher.dispatch(new ErrorBuilder(300246).setMessage(""));
				}
			} else if (filePath.length() > 0) {//发送文件
				receiver.service.sendFile(toUid, filePath, type);
			}
		}
	}
}

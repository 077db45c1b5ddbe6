/*
 * Checks a login payload against the current session id through PrivilegeApi and turns the reply's
 * result field into session-ready callbacks or a service error notification. Results -1, 1 and 10
 * also clear the session id and broadcast ACTION_SESSION_TIMEOUT, which ActionReceiver answers
 * with a new login. I/O and JSON failures are reported with error codes of their own.
 */
package com.lanlevio.service;

import android.content.Intent;

import com.lanlevio.api.CallbackRegistry;
import com.lanlevio.config.AppState;
import com.lanlevio.message.Actions;
import com.lanlevio.http.PrivilegeApi;
import com.lanlevio.listener.ErrorBuilder;
import com.lanlevio.listener.SessionReadyListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResultTask implements Runnable {
	final ConnectionControllerService service;
	private final String payload;

	LoginResultTask(ConnectionControllerService service, String payload) {
		this.service = service;
		this.payload = payload;
	}

	@Override
	public final void run() {
		try {
			JSONObject reply;
			// A null reply is reported as 300238. A reply with no result key throws JSONException
			// and is reported through the JSON catch block.
			if ((reply = PrivilegeApi.verify(payload, AppState.getSessionId())) != null) {
				// Result values not listed below, such as 7, fall through the switch with no
				// callback and no error.
				switch (reply.getInt("result")) {
				case 0:
					// Every registered session listener is called in turn, on the thread running
					// this task.
					for (SessionReadyListener callback : CallbackRegistry.getSessionCallbacks()) {
						callback.onSessionReady();
					}
					break;
				case -1:
				case 1:
				case 10:
					// The session id is emptied before the broadcast goes out, so whatever reacts
					// to the broadcast already reads an empty id.
					AppState.setSessionId("");
					service.sendBroadcast(new Intent(Actions.ACTION_SESSION_TIMEOUT));
					service.notifyError(new ErrorBuilder(300010).setMessage("session timo out"));
					break;
				case 2:
					service.notifyError(new ErrorBuilder(300239).setMessage(""));
					break;
				case 3:
					service.notifyError(new ErrorBuilder(300240).setMessage(""));
					break;
				case 4:
					service.notifyError(new ErrorBuilder(300241).setMessage(""));
					break;
				case 5:
					service.notifyError(new ErrorBuilder(300233).setMessage(""));
					break;
				case 6:
					service.notifyError(new ErrorBuilder(300211).setMessage(""));
					break;
				case 107:
					service.notifyError(new ErrorBuilder(300219).setMessage(""));
					break;
				case 11:
					service.notifyError(new ErrorBuilder(300242).setMessage(""));
					break;
				case 999:
					service.notifyError(new ErrorBuilder(300243).setMessage(""));
					break;
				}
			} else {
				service.notifyError(new ErrorBuilder(300238).setMessage(""));
			}
		} catch (IOException e) {
			e.printStackTrace();
			service.notifyError(new ErrorBuilder(300236).setMessage(""));
		} catch (JSONException e) {
			e.printStackTrace();
			service.notifyError(new ErrorBuilder(300237).setMessage(""));
		}
	}
}

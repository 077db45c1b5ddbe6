package com.lanlevio.service;

import android.content.Intent;

import com.lanlevio.api.CallbackRegistry;
import com.lanlevio.config.AppState;
import com.lanlevio.message.Actions;
import com.lanlevio.http.PrivilegeApi;
import com.lanlevio.listener.ErrorReason;
import com.lanlevio.listener.SessionReadyListener;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResultTask implements Runnable {
	final ConnectionControllerService service;
	private final String payload;

	LoginResultTask(ConnectionControllerService connectionControllerService, String string2) {
		service = connectionControllerService;
		payload = string2;
	}

	@Override
	public final void run() {
		try {
			JSONObject jsonobject;
			if ((jsonobject = PrivilegeApi.verify(payload, AppState.getSessionId())) != null) {
				switch (jsonobject.getInt("result")) {
				case 0:
					for (SessionReadyListener callback : (ArrayList<SessionReadyListener>) CallbackRegistry.getSessionCallbacks()) {
						callback.onSessionReady();
					}
					break;
				case -1:
				case 1:
				case 10:
					AppState.setSessionId("");
					service.sendBroadcast(new Intent(Actions.ACTION_SESSION_TIMEOUT));
					service.notifyError(new ErrorReason(300010).build("session timo out"));
					break;
				case 2:
					service.notifyError(new ErrorReason(300239).build(""));
					break;
				case 3:
					service.notifyError(new ErrorReason(300240).build(""));
					break;
				case 4:
					service.notifyError(new ErrorReason(300241).build(""));
					break;
				case 5:
					service.notifyError(new ErrorReason(300233).build(""));
					break;
				case 6:
					service.notifyError(new ErrorReason(300211).build(""));
					break;
				case 107:
					service.notifyError(new ErrorReason(300219).build(""));
					break;
				case 11:
					service.notifyError(new ErrorReason(300242).build(""));
					break;
				case 999:
					service.notifyError(new ErrorReason(300243).build(""));
					break;
				}
			} else {
				service.notifyError(new ErrorReason(300238).build(""));
			}
		} catch (IOException e) {
			e.printStackTrace();
			service.notifyError(new ErrorReason(300236).build(""));
		} catch (JSONException e) {
			e.printStackTrace();
			service.notifyError(new ErrorReason(300237).build(""));
		}
	}
}

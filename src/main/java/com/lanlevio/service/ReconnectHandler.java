/*
 * Handles reconnect requests for the service. A message with what equal to 1 reconnects the
 * socket, but only when the system reports an active, connected network and AppState holds a
 * non-empty SID and password or a non-empty token. Other messages are ignored, and with no network
 * it only logs.
 */
package com.lanlevio.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.lanlevio.config.AppState;
import com.lanlevio.core.SocketConnection;
import com.lanlevio.tools.DebugLog;

final class ReconnectHandler extends Handler {
	final ConnectionControllerService service;

	ReconnectHandler(ConnectionControllerService connectionControllerService) {
		service = connectionControllerService;
	}

	@Override
	public final void dispatchMessage(Message message) {
		boolean isAvailable = true;
		if (message.what == 1) {
			ConnectivityManager connectivityManager = (ConnectivityManager) service
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo;
			// No active network gives null here, which counts as unavailable.
			isAvailable = (networkInfo = connectivityManager.getActiveNetworkInfo()) != null && networkInfo.isConnected();
			if (isAvailable) {
				if(AppState.getAccountSid()!=null && AppState.getAccountSid().length()>0 && AppState.getPassword()!=null && AppState.getPassword().length()>0 ||
				   (AppState.getToken()!=null && AppState.getToken().length()>0 )) {
					DebugLog.log("2-RE CONNECTION...");
					SocketConnection.reconnect();
				}
			} else {
				DebugLog.log("2-RE DISCONNECTION...");
			}
		}
	}
}

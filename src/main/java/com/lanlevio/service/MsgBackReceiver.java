/*
 * Runs when the heartbeat alarm armed by AlarmReceiver fires. It disconnects and reconnects the
 * socket, in that order, then reports error 300501 to every registered connection listener.
 */
package com.lanlevio.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlevio.core.ConnectionManager;
import com.lanlevio.core.SocketConnection;
import com.lanlevio.listener.ConnectionListener;
import com.lanlevio.listener.ErrorBuilder;
import com.lanlevio.tools.DebugLog;

import java.util.ArrayList;

public class MsgBackReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) { 
		DebugLog.log("心跳重连...");
		SocketConnection.disconnect();
		SocketConnection.reconnect();
		 ArrayList<ConnectionListener> list =  ConnectionManager.getConnectionListeners();
		for (ConnectionListener callback:list) {
			callback.onError(new ErrorBuilder(300501));
		}
	}
}

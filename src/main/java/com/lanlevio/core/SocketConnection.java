/*
 * Resolves the server address from AppState and opens the TCP connection; reconnect runs the same
 * path on a new thread.
 */
package com.lanlevio.core;

import com.lanlevio.config.AppState;
import com.lanlevio.listener.ErrorBuilder;
import com.lanlevio.message.CallbackDispatcher;
import com.lanlevio.tools.DebugLog;

import java.io.IOException;

/**
 * 建立, 重建和断开 TCP 连接. 地址取第一个 CS 地址(host:port), 没有时取设置的服务器地址.
 */
public class SocketConnection {

	public static void connect() {
		String host = AppState.getServerHost();
		String port = AppState.getServerPort();
		if (AppState.getCsAddresses().size() > 0) {
			String cs = AppState.getCsAddresses().get(0).replace("http://", "");
			host = cs.split(":")[0];
			port = cs.split(":")[1];
		}
		try {
			DebugLog.log("TCP CONNECT " + host + ":" + port);
			ConnectionManager.getInstance().open(host, Integer.parseInt(port), AppState.getUid(), AppState.getSessionId());
		} catch (IOException e) {
			CallbackDispatcher.dispatchError(new ErrorBuilder(300501).setMessage(e.toString()));
		}
	}

	/** 在新线程里断开并重连 */
	public static void reconnect() {
		// open blocks while connecting and closes the old socket itself, so reconnect needs no
		// separate disconnect.
		new Thread(new Runnable() {
			@Override
			public void run() {
				connect();
			}
		}).start();
	}

	public static void disconnect() {
		ConnectionManager.getInstance().disconnect();
	}
}

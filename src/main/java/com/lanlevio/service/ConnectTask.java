package com.lanlevio.service;

import com.lanlevio.core.SocketConnection;

/**
 * Wraps SocketConnection.connect as a Runnable, so it can run wherever a Runnable is accepted.
 */
final class ConnectTask implements Runnable {

	final GetCsCallback csCallback;

	ConnectTask(GetCsCallback csCallback) {
		this.csCallback = csCallback;
	}

	@Override
	public final void run() {
		SocketConnection.connect();
	}
}

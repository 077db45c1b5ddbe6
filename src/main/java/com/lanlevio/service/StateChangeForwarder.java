/*
 * Relays each new connection state to every listener from CallbackDispatcher, dropping reports
 * that repeat the previous state.
 */
package com.lanlevio.service;

import com.lanlevio.listener.ResultListener;
import com.lanlevio.listener.StateListener;
import com.lanlevio.message.CallbackDispatcher;

final class StateChangeForwarder implements StateListener {

	final ConnectionControllerService service;
	int lastState;

	StateChangeForwarder(ConnectionControllerService service) {
		this.service = service;
		// Starting at -1 lets the first report of any state other than -1 through.
		lastState = -1;
	}

	@Override
	public final void onStateChanged(int state) {
		if (lastState != state) {
			lastState = state;
			for (ResultListener listener : CallbackDispatcher.getStateListeners()) {
				listener.onResult(state);
			}
		}
	}
}

/*
 * Receives codes; CallbackDispatcher passes each dispatched error's code to every registered
 * listener.
 */
package com.lanlevio.listener;

public interface ResultListener {
	void onResult(int code);
}

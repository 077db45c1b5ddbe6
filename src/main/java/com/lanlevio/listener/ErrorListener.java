/*
 * Receives errors; the service registers itself through ClientSession.getListeners in onCreate.
 */
package com.lanlevio.listener;

public interface ErrorListener {
	void onError(ErrorBuilder error);
}

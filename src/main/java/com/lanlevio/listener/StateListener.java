/*
 * Receives a new state as a plain int code.
 */
package com.lanlevio.listener;

public interface StateListener {
	void onStateChanged(int state);
}

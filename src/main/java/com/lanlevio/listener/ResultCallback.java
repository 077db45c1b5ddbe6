/*
 * Receives a result code together with a text message.
 */
package com.lanlevio.listener;

public interface ResultCallback {
	void onResult(int code, String msg);
}

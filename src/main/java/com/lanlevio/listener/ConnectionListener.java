/*
 * Receives connection errors; the service adds itself to ConnectionManager's listener list.
 */
package com.lanlevio.listener;

public interface ConnectionListener {
	void onError(ErrorBuilder error);
}

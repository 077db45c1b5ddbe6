/*
 * Notified when a session is ready; the service responds by starting ReportTask.
 */
package com.lanlevio.listener;

public interface SessionReadyListener {
	void onSessionReady();
}

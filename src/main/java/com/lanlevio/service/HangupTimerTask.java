/*
 * Timer task that sets AppState's timer-hangup flag to true and then asks the service to hang up
 * with an empty model string. ActionReceiver's dial and hang-up branches set the same flag back to
 * false.
 */
package com.lanlevio.service;

import java.util.TimerTask;

import com.lanlevio.config.AppState;
import com.lanlevio.tools.DebugLog;

final class HangupTimerTask extends TimerTask {
	final ConnectionControllerService service;

	HangupTimerTask(ConnectionControllerService connectionControllerService) {
		service = connectionControllerService;
	}

	@Override
	public final void run() {
		DebugLog.log("TIME TASK HUNGUP ...");
		AppState.setTimerHangup(service, true);
		service.hangup("");
	}
}

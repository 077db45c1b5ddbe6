/*
 * Timer task that only logs and sets AppState's timer-answer flag to true for the service; it does
 * nothing else to the call.
 */
package com.lanlevio.service;

import java.util.TimerTask;

import com.lanlevio.config.AppState;
import com.lanlevio.tools.DebugLog;

final class AnswerTimerTask extends TimerTask {
	final ConnectionControllerService service;

	AnswerTimerTask(ConnectionControllerService connectionControllerService) {
		service = connectionControllerService;
	}

	@Override
	public final void run() {
		DebugLog.log("TIME TASK ANSWER ... ");
		AppState.setTimerAnswer(service, true);
	}
}

package com.lanlevio.service;

import java.util.TimerTask;

import com.lanlevio.config.AppState;
import com.lanlevio.tools.Log2;

final class AnswerTimerTask extends TimerTask {
	final ConnectionControllerService service;

	AnswerTimerTask(ConnectionControllerService connectionControllerService) {
		service = connectionControllerService;
	}

	@Override
	public final void run() {
		Log2.log("TIME TASK ANSWER ... ");
		AppState.setTimerAnswer(service, true);
	}
}

/*
 * Runs the service's reports: a device report until one succeeds, an error-code report at most
 * once per 23 hours, and a statistics report on every run. The two callbacks record success in the
 * same preference file this task reads.
 */
package com.lanlevio.service;

import android.content.Context;

import com.lanlevio.config.AppState;
import com.lanlevio.http.util.NetworkChecker;
import com.lanlevio.tools.DeviceReporter;
import com.lanlevio.tools.ErrorCodeReporter;
import com.lanlevio.tools.DebugLog;
import com.lanlevio.tools.StatReporter;

final class ReportTask implements Runnable {
	final ConnectionControllerService service;

	ReportTask(ConnectionControllerService connectionControllerService) {
		service = connectionControllerService;
	}

	@Override
	public final void run() {
		boolean isReportDevices = service.getSharedPreferences("yunzhixun_preference",
				Context.MODE_PRIVATE).getBoolean("IS_REPORT_INFO", true);
		if (isReportDevices) {
			DeviceReporter.report(service, AppState.getClientId(), new ReportDevicesCallback(this));
		}

		// With no stored time, the default 0 passes the check at once. The window is 23 * 60 * 60
		// * 1000 = 82 800 000 ms, which fits in an int.
		long reportTime = service.getSharedPreferences("yunzhixun_preference",
				Context.MODE_PRIVATE).getLong("REPORT_ERROR_CODE", 0);
		// 距上次报送错误码超过23小时才再次报送
		if (System.currentTimeMillis() > (reportTime + 23 * 60 * 60 * 1000)) {
			// Without a network the report is skipped, but the call below still runs and no
			// timestamp is written, so the check passes again next run.
			if (NetworkChecker.isAvailable(service)) {
				ErrorCodeReporter.report(service, new ReportErrorCodeCallback(this));
			}
			org.b.a.d.a().a(ConnectionControllerService.getInstance(),
					1000, true);
		} else
			DebugLog.log("DID NOT REPORT THE ERROR CODE ... ");

		StatReporter.report(service);
	}
}

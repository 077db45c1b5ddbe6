/*
 * Handles the outcome of ReportTask's device report. Success stores IS_REPORT_INFO as false, so
 * later ReportTask runs skip the report. Other codes are only logged, which leaves the flag set,
 * so the report is tried again next run.
 */
package com.lanlevio.service;

import android.content.Context;

import com.lanlevio.listener.ResultCallback;
import com.lanlevio.tools.DebugLog;

final class ReportDevicesCallback implements ResultCallback {
	final ReportTask reportTask;

	ReportDevicesCallback(ReportTask reportTask) {
		this.reportTask = reportTask;
	}

	/**
	 * code: 0,报送成功<br>
	 * 其他 code 为报送失败,msg 为失败描述<br>
	 */
	@Override
	public final void onResult(int code, String msg) {
		if (code == 0) {
			reportTask.service.getSharedPreferences("yunzhixun_preference", Context.MODE_PRIVATE)
					.edit().putBoolean("IS_REPORT_INFO", false).commit();
			DebugLog.log("REPORT DEVICES SUCCESS ... ");

		} else {
			DebugLog.log("REPORT DEVICES FAILUER ... ");
			DebugLog.log(code + ":" + msg);
		}
	}
}

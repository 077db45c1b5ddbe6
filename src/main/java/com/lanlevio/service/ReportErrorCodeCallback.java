/*
 * Handles the outcome of ReportTask's error-code report. Success empties YZX_ERROR_CODE_LIST and
 * stamps REPORT_ERROR_CODE with the current time, which starts ReportTask's 23-hour wait. On
 * failure the timestamp stays as it was, so the next run tries again.
 */
package com.lanlevio.service;

import android.content.Context;

import com.lanlevio.listener.ResultCallback;
import com.lanlevio.tools.DebugLog;

final class ReportErrorCodeCallback implements ResultCallback {
	final ReportTask reportTask;

	ReportErrorCodeCallback(ReportTask reportTask) {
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
					.edit().putString("YZX_ERROR_CODE_LIST", "").commit();
			reportTask.service.getSharedPreferences("yunzhixun_preference", Context.MODE_PRIVATE)
					.edit().putLong("REPORT_ERROR_CODE", System.currentTimeMillis()).commit();
			DebugLog.log("REPORT ERROR_CODE SUCCESS ... ");
		} else {
			DebugLog.log("REPORT ERROR_CODE FAILUER ... ");
			DebugLog.log(code + ":" + msg);
		}
	}
}

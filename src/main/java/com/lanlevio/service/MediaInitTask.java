/*
 * Calls UGoManager in a fixed order: b(0), then a with the application context, then e(). It logs
 * the results of b(0) and e(), reading 0 as success. A non-zero result is only logged, and the
 * next step still runs.
 */
package com.lanlevio.service;

import com.gl.softphone.UGoManager;
import com.lanlevio.tools.DebugLog;

final class MediaInitTask implements Runnable {
	final ConnectionControllerService service;

	MediaInitTask(ConnectionControllerService connectionControllerService) {
		service = connectionControllerService;
	}

	@Override
	public final void run() {
		// 初始化媒体组件
		int result = UGoManager.a().b(0);
		DebugLog.log((result == 0 ? "媒体组件初始化成功:" : "媒体组件初始化失败:") + result);
		// 初始化UGo组件
		UGoManager.a().a(service.getApplicationContext());
		result = UGoManager.a().e();
		DebugLog.log((result == 0 ? "UGo组件初始化成功:" : "UGo组件初始化失败:") + result);
	}
}

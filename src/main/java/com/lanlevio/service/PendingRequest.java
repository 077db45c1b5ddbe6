/*
 * Holds one RequestCallback, set once at construction and readable within the package.
 */
package com.lanlevio.service;

import com.lanlevio.listener.RequestCallback;

/**
 * 未连接时挂起的请求, 连接登录成功后以 onStart 执行
 */
public class PendingRequest {
	final RequestCallback callback;

	PendingRequest(RequestCallback callback) {
		this.callback = callback;
	}
}

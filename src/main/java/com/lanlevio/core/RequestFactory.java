/*
 * Fills in a LoginInfo's server address in place and returns the same object.
 */
package com.lanlevio.core;

import com.lanlevio.config.AppState;

/**
 * 生成登录请求: 未给出服务器地址时取设置中的地址
 */
public class RequestFactory {
	private static RequestFactory instance = new RequestFactory();

	public static RequestFactory getInstance() {
		return instance;
	}

	public LoginInfo create(LoginInfo info) {
		// A null or empty host replaces the port too. For example, host "" with port "9000" ends
		// with both values from AppState.
		if (info.getHost() == null || info.getHost().length() == 0) {
			info.setHost(AppState.getServerHost());
			info.setPort(AppState.getServerPort());
		}
		return info;
	}
}

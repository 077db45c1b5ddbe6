/*
 * Starts a login from the credentials held in AppState, preferring account SID plus password over
 * a token. With both non-empty, it fills a LoginInfo with server host, port and all stored
 * credentials and calls service.login. Otherwise a non-empty token leads to loginWithToken, and
 * with neither it only logs.
 */
package com.lanlevio.service;

import com.lanlevio.config.AppState;
import com.lanlevio.core.LoginInfo;
import com.lanlevio.tools.DebugLog;

final class LoginTask implements Runnable {
	final ConnectionControllerService service;

	LoginTask(ConnectionControllerService service) {
		this.service = service;
	}

	@Override
	public final void run() {

		if (AppState.getAccountSid() != null && AppState.getAccountSid().length() > 0 && AppState.getPassword() != null
				&& AppState.getPassword().length() > 0) {
			DebugLog.log("NETWORK CONNECT LOGIN ... ");
			LoginInfo loginInfo = new LoginInfo();
			loginInfo.setHost(AppState.getServerHost());
			loginInfo.setPort(AppState.getServerPort());
			loginInfo.setAccountSid(AppState.getAccountSid());
			loginInfo.setAccountToken(AppState.getToken());
			loginInfo.setClientId(AppState.getClientId());
			loginInfo.setClientPwd(AppState.getPassword());
			service.login(loginInfo, false);
		} else if (AppState.getToken() != null && AppState.getToken().length() > 0) {
			DebugLog.log("TOKEN CONNECT ... ");
			service.loginWithToken(AppState.getToken(), AppState.getServerHost(), AppState.getServerPort());
		} else {
			DebugLog.log("no account information  ... ");
		}

	}
}

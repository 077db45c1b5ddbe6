package com.lanlevio.service;

import com.lanlevio.config.AppState;
import com.lanlevio.core.LoginInfo;
import com.lanlevio.tools.Log2;

final class LoginTask implements Runnable {
	final ConnectionControllerService service;

	LoginTask(ConnectionControllerService connectionControllerService) {
		service = connectionControllerService;
	}

	@Override
	public final void run() {

		if (AppState.getAccountSid() != null && AppState.getAccountSid().length() > 0 && AppState.getPassword() != null
				&& AppState.getPassword().length() > 0) {
			Log2.log("NETWORK CONNECT LOGIN ... ");
			LoginInfo NetworkInfo = new LoginInfo();
			NetworkInfo.setHost(AppState.getServerHost());
			NetworkInfo.setPort(AppState.getServerPort());
			NetworkInfo.setAccountSid(AppState.getAccountSid());
			NetworkInfo.setAccountToken(AppState.getToken());
			NetworkInfo.setClientId(AppState.getClientId());
			NetworkInfo.setClientPwd(AppState.getPassword());
			service.login(NetworkInfo, false);
		} else if (AppState.getToken() != null && AppState.getToken().length() > 0) {
			Log2.log("TOKEN CONNECT ... ");
			service.loginWithToken(AppState.getToken(), AppState.getServerHost(), AppState.getServerPort());
		} else {
			Log2.log("no account information  ... ");
		}

	}
}

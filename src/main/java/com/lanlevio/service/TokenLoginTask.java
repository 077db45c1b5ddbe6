/*
 * Runs one token sign-in step under the service lock. A non-empty token is stored in the client
 * session, and then one path is picked. A new token does a full token login, and a known token
 * with no cached CS addresses fetches them. A token past the age limit logs in again, and
 * otherwise the socket connects directly.
 */
package com.lanlevio.service;

import android.content.Context;

import com.lanlevio.config.AppState;
import com.lanlevio.http.LoginApi;
import com.lanlevio.listener.ErrorBuilder;
import com.lanlevio.listener.ErrorListener;
import com.lanlevio.core.ClientSession;
import com.lanlevio.core.LoginInfo;
import com.lanlevio.core.SocketConnection;
import com.lanlevio.core.RequestFactory;
import com.lanlevio.tools.DebugLog;

final class TokenLoginTask implements Runnable {

	final ConnectionControllerService service;
	private final String token;
	private final String accountSid;
	private final String clientId;	
	
	TokenLoginTask(ConnectionControllerService service,
				   String token, 
				   String accountSid, 
				   String clientId) {
		this.service = service;
		this.token = token;
		this.accountSid = accountSid;
		this.clientId = clientId;
	}

	@Override
	public final void run() {
		synchronized (service.lock) {
			if (token != null && token.length() > 0) {
				LoginInfo loginInfo = new LoginInfo();
				// Extras are kept only when both sid and client id are non-empty; otherwise both
				// are reset to empty strings rather than left at earlier values.
				if (accountSid != null && accountSid.length() > 0
						&& clientId != null && clientId.length() > 0) {
					AppState.setExtraId(accountSid);
					AppState.setExtraKey(clientId);
				} else {
					AppState.setExtraId("");
					AppState.setExtraKey("");
				}

				loginInfo.setAccountToken(token);
				ClientSession.setLoginInfo(RequestFactory.getInstance().create(loginInfo));
				// elapsed time in units of 82.8 s; 1000 units are 23 hours
				long elapsedUnits = (System.currentTimeMillis() - AppState.getLastLoginTime()) / 82800L;
				
				// The token is compared against the one saved by an earlier login, and a mismatch
				// also sets the report flag in private preferences before logging in.
				if (!loginInfo.getAccountToken().equals(AppState.getToken()) ) {
					DebugLog.log("TOKEN USER LOGIN ... ");
					service.getSharedPreferences("yunzhixun_preference", Context.MODE_PRIVATE).edit().putBoolean("IS_REPORT_INFO", true).commit();
					LoginApi.loginWithToken(token,
							new ForwardingLoginCallback(null));
				} else {
					if (AppState.getCsAddresses().size() <= 0) {
						DebugLog.log("TOKEN GET CS ... ");
						LoginApi.getCsAddress(AppState.getAccountSid(), new GetCsCallback());
					} else {
						// For example, 24 hours since the last login gives 86,400,000 / 82,800 =
						// 1043 units, so the stored token is used to log in again.
						if (elapsedUnits >= 1000L) {
							DebugLog.log("TOKEN TIMEOUT LOGIN ... ");
							LoginApi.loginWithToken(AppState.getToken(),
									new ForwardingLoginCallback(null));
						} else {
							DebugLog.log("TOKEN TCP CONNECT ... ");
							SocketConnection.connect();
						}
					}
				}

			} else {
				// Every registered error listener gets the same error code and message.
				for (ErrorListener listener : ClientSession.getListeners())
					listener.onError(new ErrorBuilder().setCode(300203)
							.setMessage("token can not be empty"));
			}
		}
	}
}

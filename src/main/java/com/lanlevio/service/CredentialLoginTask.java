/*
 * Runs one login attempt on the calling thread while holding service.lock. An empty accountSid,
 * accountToken, clientId or clientPwd is reported to every ClientSession listener and ends the
 * attempt. Otherwise the task clears the message cache, stores a request built from loginInfo in
 * ClientSession, drops any open connection, and saves or clears the extra id and key in AppState.
 * It then takes one of three paths. It runs a fresh LoginApi.login with the new credentials, or
 * repeats the login with the stored AppState credentials after about 23 hours, or resumes by
 * fetching CS addresses through GetCsCallback or by connecting the socket directly.
 */
package com.lanlevio.service;

import android.content.Context;

import com.lanlevio.config.AppState;
import com.lanlevio.http.LoginApi;
import com.lanlevio.listener.ErrorBuilder;
import com.lanlevio.listener.ErrorListener;
import com.lanlevio.core.ClientSession;
import com.lanlevio.core.LoginInfo;
import com.lanlevio.core.ConnectionManager;
import com.lanlevio.core.MessageCache;
import com.lanlevio.core.SocketConnection;
import com.lanlevio.core.RequestFactory;
import com.lanlevio.tools.DebugLog;

/**
 * Full-credential login, run under service.lock. Fields are checked in the order accountSid,
 * accountToken, clientId, clientPwd. The first empty one reports its code (300202 to 300205) and
 * stops the login.
 */
final class CredentialLoginTask implements Runnable {

	/**
	 * Supplies the lock that serializes this whole sequence with any other code synchronized on
	 * it, and the preferences that hold the report flag.
	 */
	final ConnectionControllerService service;
	private final LoginInfo loginInfo;
	/**
	 * When true, the stored-credential shortcut is skipped and the full login with loginInfo
	 * always runs.
	 */
	private final boolean forceLogin;

	CredentialLoginTask(ConnectionControllerService service,
			   LoginInfo loginInfo, 
			   boolean forceLogin) {
		this.service = service;
		this.loginInfo = loginInfo;
		this.forceLogin = forceLogin;
	}

	@Override
	public final void run() {
		synchronized (service.lock) {
			if (loginInfo.getAccountSid().length() <= 0) {
				// A new ErrorBuilder is built for each listener, so listeners never share one
				// instance. With no listeners the error goes nowhere, but the login still stops
				// here.
				for (ErrorListener listener : ClientSession.getListeners())
					listener.onError(new ErrorBuilder().setCode(300202)
							.setMessage("accountSid can not be empty"));
			} else if (loginInfo.getAccountToken().length() <= 0) {
				for (ErrorListener listener : ClientSession.getListeners())
					listener.onError(new ErrorBuilder().setCode(300203)
							.setMessage("accountToken can not be empty"));
			} else if (loginInfo.getClientId().length() <= 0) {
				for (ErrorListener listener : ClientSession.getListeners())
					listener.onError(new ErrorBuilder().setCode(300204)
							.setMessage("clientId can not be empty"));
			} else if (loginInfo.getClientPwd().length() <= 0) {
				for (ErrorListener listener : ClientSession.getListeners())
					listener.onError(new ErrorBuilder().setCode(300205)
							.setMessage("clientPwd can not be empty"));
			} else {
				// The cache is reset and released before the new login info is stored, whether or
				// not a connection is open.
				MessageCache.reset();
				MessageCache.release();
				// RequestFactory turns loginInfo into the value ClientSession keeps as its login
				// info, and this happens before any connection is dropped.
				ClientSession.setLoginInfo(RequestFactory.getInstance().create(loginInfo));
				// An open connection is dropped before the new login goes on, and the cache is
				// cleared again first.
				if (ConnectionManager.getInstance().isConnected()) {
					MessageCache.reset();
					MessageCache.release();
					ConnectionManager.getInstance().disconnect();
				}

				// Both extras must be non-empty to be kept. An extraId with an empty extraKey
				// clears both values in AppState.
				if (loginInfo.getExtraId().length() > 0
						&& loginInfo.getExtraKey().length() > 0) {
					AppState.setExtraId(loginInfo.getExtraId());
					AppState.setExtraKey(loginInfo.getExtraKey());
				} else {
					AppState.setExtraId("");
					AppState.setExtraKey("");
				}

				// elapsed time in units of 82.8 s; 1000 units are 23 hours
				long elapsedUnits = (System.currentTimeMillis() - AppState.getLastLoginTime()) / 82800L;
				// With the same accountSid and clientId and no forceLogin, the stored credentials
				// are reused. This order checks the time threshold before checking for CS
				// addresses.
				if (!forceLogin && AppState.getAccountSid().equals(loginInfo.getAccountSid())
						&& AppState.getClientId().equals(loginInfo.getClientId())) {
					// Example: a last login 23 hours ago gives 82,800,000 / 82,800 = 1000 units,
					// so the task logs in again. A last login 22 hours ago gives 956 units, so it
					// goes on to the CS step.
					if (elapsedUnits >= 1000L) {
						DebugLog.log("TIMEOUT LOGIN ... ");
						// This path sends the token and password saved in AppState, not those in
						// loginInfo. New values for the same accountSid and clientId therefore
						// take effect only with forceLogin.
						LoginApi.login(AppState.getAccountSid(),
								AppState.getToken(),
								AppState.getClientId(), 
								AppState.getPassword(),
								new ForwardingCallback(null));
					} else {
						// With no stored CS addresses they are fetched first, and GetCsCallback
						// then stores them and starts the connection.
						if (AppState.getCsAddresses().size() <= 0) {
							DebugLog.log("GET CS ... ");
							LoginApi.getCsAddress(AppState.getAccountSid(),
									new GetCsCallback());
						} else {
							DebugLog.log("TCP CONNECT ... ");
							// Stored addresses within the time window let the socket connect
							// without any HTTP call.
							SocketConnection.connect();
						}
					}
				} else {
					DebugLog.log("USER LOGIN ... ");
					// The report flag is set only when clientId changes, not on a forced login by
					// the same client.
					if(!AppState.getClientId().equals(loginInfo.getClientId())){
						service.getSharedPreferences("yunzhixun_preference", Context.MODE_PRIVATE).edit().putBoolean("IS_REPORT_INFO", true).commit();
					}
					// Both login paths pass a ForwardingCallback built with null.
					LoginApi.login(loginInfo.getAccountSid(), loginInfo.getAccountToken(),
							loginInfo.getClientId(), loginInfo.getClientPwd(), new ForwardingCallback(null));
				}
			}
		}
	}
}

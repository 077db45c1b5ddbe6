/*
 * Each public call except post builds a JSON body and hands it to request, which runs post on a
 * new thread and reports through the callback. post itself is synchronous and also serves
 * PrivilegeApi. A successful login reply saves the account in AppState before onComplete runs.
 */
package com.lanlevio.http;

import com.lanlevio.config.AppState;
import com.lanlevio.listener.RequestCallback;
import com.lanlevio.service.GetCsCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM 服务器的 HTTP 接口: 密码登录, token 登录, 获取 CS 地址.
 * 地址取自 AppState.getServerHost()/getServerPort(). 请求在新线程里执行,
 * 回调先 onStart, 结束时 onComplete(结果, 异常).
 */
public class LoginApi {

	public static void login(String accountSid, String accountToken, String clientId, String clientPwd,
			RequestCallback callback) {
		JSONObject body = new JSONObject();
		try {
			body.put("accountSid", accountSid);
			body.put("accountToken", accountToken);
			body.put("clientId", clientId);
			body.put("clientPwd", clientPwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Passing the password lets request save it and mark the login as a password login.
		request("/login", body, callback, clientPwd);
	}

	public static void loginWithToken(String token, RequestCallback callback) {
		JSONObject body = new JSONObject();
		try {
			body.put("token", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A null password marks a token login: request saves an empty password and mode 1.
		request("/login/token", body, callback, null);
	}

	public static void getCsAddress(String accountSid, GetCsCallback callback) {
		JSONObject body = new JSONObject();
		try {
			body.put("accountSid", accountSid);
			body.put("session", AppState.getSessionId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request("/cs", body, callback, null);
	}

	/**
	 * 登录成功(result 为 0)时保存账号: clientPwd 为 null 表示 token 登录
	 */
	private static void request(final String path, final JSONObject body, final RequestCallback callback,
			final String clientPwd) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// onStart and onComplete both run on this worker thread, not on the caller's
				// thread.
				callback.onStart();
				JSONObject result = null;
				Exception exception = null;
				try {
					result = post(path, body);
					// startsWith covers /login and /login/token but not /cs, and only result 0
					// saves the account. A reply lacking accountSid, token or clientId makes
					// getString throw, so onComplete gets both that reply and the exception.
					if (path.startsWith("/login") && result.optInt("result", -1) == 0) {
						AppState.setAccount(result.getString("accountSid"), result.getString("token"),
								result.getString("clientId"), clientPwd == null ? "" : clientPwd, clientPwd == null ? 1 : 0);
					}
				} catch (Exception e) {
					exception = e;
				}
				// result stays null when post throws.
				callback.onComplete(result, exception);
			}
		}).start();
	}

	public static JSONObject post(String path, JSONObject body) throws IOException, JSONException {
		URL url = new URL("http://" + AppState.getServerHost() + ":" + AppState.getServerPort() + path);
		// NO_PROXY sends the request straight to the server, ignoring any system proxy.
		HttpURLConnection conn = (HttpURLConnection) url.openConnection(java.net.Proxy.NO_PROXY);
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		OutputStream out = conn.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		// Any status other than 200 becomes an IOException that carries the code, before the body
		// is read.
		if (conn.getResponseCode() != 200) {
			throw new IOException("HTTP " + conn.getResponseCode());
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		conn.disconnect();
		// The whole body is buffered and must be one JSON object, or the constructor throws
		// JSONException.
		return new JSONObject(new String(bytes.toByteArray(), "UTF-8"));
	}
}

/*
 * Runs synchronously on the caller's thread through LoginApi.post. It throws on network, status or
 * parse errors, and it must not run on the main thread.
 */
package com.lanlevio.http;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话校验: 返回 {"result":int}, 0 为会话有效
 */
public class PrivilegeApi {
	public static JSONObject verify(String payload, String sessionId) throws IOException, JSONException {
		JSONObject body = new JSONObject();
		body.put("payload", payload);
		body.put("session", sessionId);
		return LoginApi.post("/verify", body);
	}
}

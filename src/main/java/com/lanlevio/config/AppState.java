/*
 * Process-wide static state shared by the login, HTTP and socket code. LoginApi calls setAccount
 * after a successful login, which also stamps the login time. clear resets the account, session,
 * server override and CS addresses, but leaves extraId, extraKey, callType and logEnabled as they
 * were.
 */
package com.lanlevio.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 的运行状态: 账号, 会话, 服务器地址, 日志开关.
 * 服务器地址来自设置: 系统属性 lanlevio.host / lanlevio.port (默认 127.0.0.1:8088),
 * 或登录广播带来的 host/port.
 */
public class AppState {
	private static int loginMode;
	private static String accountSid = "";
	private static String token = "";
	private static String clientId = "";
	private static String password = "";
	private static String uid = "";
	private static String sessionId = "";
	private static String serverHost;
	private static String serverPort;
	private static String serverList = "";
	private static String extraId = "";
	private static String extraKey = "";
	private static long lastLoginTime;
	private static int callType;
	private static boolean logEnabled = true;
	private static List<String> csAddresses = new ArrayList<String>();

	/** 登录成功后保存账号, mode 0 为密码登录, 1 为 token 登录 */
	public static void setAccount(String sid, String accountToken, String client, String pwd, int mode) {
		accountSid = sid;
		token = accountToken;
		clientId = client;
		// uid is set only here, to the same value as clientId; SocketConnection sends it in the
		// TCP login.
		uid = client;
		password = pwd;
		loginMode = mode;
		// This stamp is set even when clear calls setAccount with empty values, which is why clear
		// zeroes lastLoginTime afterwards.
		lastLoginTime = System.currentTimeMillis();
	}

	/** 清空全部状态(SDK 释放时) */
	public static void clear() {
		setAccount("", "", "", "", 0);
		lastLoginTime = 0;
		sessionId = "";
		serverHost = null;
		serverPort = null;
		serverList = "";
		csAddresses = new ArrayList<String>();
	}

	public static int getLoginMode() {
		return loginMode;
	}

	public static String getAccountSid() {
		return accountSid;
	}

	public static String getToken() {
		return token;
	}

	public static String getClientId() {
		return clientId;
	}

	public static String getPassword() {
		return password;
	}

	public static String getUid() {
		return uid;
	}

	public static String getSessionId() {
		return sessionId;
	}

	public static void setSessionId(String id) {
		sessionId = id;
	}

	public static String getServerHost() {
		return serverHost != null ? serverHost : System.getProperty("lanlevio.host", "127.0.0.1");
	}

	public static String getServerPort() {
		return serverPort != null ? serverPort : System.getProperty("lanlevio.port", "8088");
	}

	public static void setServer(String host, String port) {
		serverHost = host;
		serverPort = port;
	}

	public static String getServerList() {
		return serverList;
	}

	public static void setServerList(String list) {
		serverList = list;
	}

	/**
	 * Returns the live list, not a copy. SocketConnection connects to its first entry when the
	 * list is not empty.
	 */
	public static List<String> getCsAddresses() {
		return csAddresses;
	}

	public static void setCsAddresses(List<String> addresses) {
		csAddresses = addresses;
	}

	public static void setExtraId(String id) {
		extraId = id;
	}

	public static void setExtraKey(String key) {
		extraKey = key;
	}

	public static long getLastLoginTime() {
		return lastLoginTime;
	}

	public static void setCallType(int type) {
		callType = type;
	}

	public static void setTimerHangup(Context context, boolean timeout) {
		// commit writes synchronously, so the flag is stored when this returns. The same
		// preference file also holds the service's error code list.
		context.getSharedPreferences("yunzhixun_preference", Context.MODE_PRIVATE).edit()
				.putBoolean("TIMER_HANGUP", timeout).commit();
	}

	public static void setTimerAnswer(Context context, boolean timeout) {
		context.getSharedPreferences("yunzhixun_preference", Context.MODE_PRIVATE).edit()
				.putBoolean("TIMER_ANSWER", timeout).commit();
	}

	public static String getLogTag(Context context) {
		// The tag is the app's package name, so each host app logs under its own tag.
		return context.getPackageName();
	}

	public static boolean isLogEnabled() {
		return logEnabled;
	}

	public static void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}
}

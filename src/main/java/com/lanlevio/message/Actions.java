/*
 * String constants for two channels: the prefixed broadcast actions sent to the service, and the
 * short action values inside each TCP JSON line. The service builds its IntentFilter from ALL, so
 * a new broadcast action must also be added to ALL, or its broadcasts will not reach
 * ActionReceiver.
 */
package com.lanlevio.message;

/**
 * SDK 内部广播的 action 与消息头的 action
 */
public class Actions {
	/**
	 * Prefixing keeps these actions apart from the broadcast actions of other apps and of the
	 * system.
	 */
	private static final String PREFIX = "com.lanlevio.action.";
	public static final String ACTION_SEND_UID = PREFIX + "SEND_UID";
	public static final String ACTION_SEND_MESSAGE = PREFIX + "SEND_MESSAGE";
	public static final String ACTION_SESSION_TIMEOUT = PREFIX + "SESSION_TIMEOUT";
	public static final String ACTION_GET_CS = PREFIX + "GET_CS";
	public static final String ACTION_SET_MEMBERS = PREFIX + "SET_MEMBERS";
	public static final String ACTION_DIAL = PREFIX + "DIAL";
	public static final String ACTION_HANGUP = PREFIX + "HANGUP";
	public static final String ACTION_REJECT = PREFIX + "REJECT";
	public static final String ACTION_SET_MODEL = PREFIX + "SET_MODEL";
	public static final String ACTION_LOGIN = PREFIX + "LOGIN";
	public static final String ACTION_MIC = PREFIX + "MIC";
	public static final String ACTION_SET_USER_TYPE = PREFIX + "SET_USER_TYPE";
	public static final String ACTION_LOG_SWITCH = PREFIX + "LOG_SWITCH";
	public static final String ACTION_ADAPTER_START = PREFIX + "ADAPTER_START";
	public static final String ACTION_ADAPTER_RESULT = PREFIX + "ADAPTER_RESULT";
	public static final String ACTION_FORWARD = PREFIX + "FORWARD";

	/** 消息头 action: 聊天消息, 心跳, 心跳回包, TCP 登录 */
	public static final String MESSAGE = "message";
	/**
	 * PING goes out in heartbeat messages; ConnectionManager.read reacts only to LOGIN, PONG and
	 * MESSAGE replies.
	 */
	public static final String PING = "ping";
	public static final String PONG = "pong";
	public static final String LOGIN = "login";

	/** SdkApi 的全部广播 action, 服务据此注册 ActionReceiver */
	public static final String[] ALL = { ACTION_SEND_UID, ACTION_SEND_MESSAGE, ACTION_SESSION_TIMEOUT, ACTION_GET_CS,
			ACTION_SET_MEMBERS, ACTION_DIAL, ACTION_HANGUP, ACTION_REJECT, ACTION_SET_MODEL, ACTION_LOGIN, ACTION_MIC,
			ACTION_SET_USER_TYPE, ACTION_LOG_SWITCH, ACTION_ADAPTER_START, ACTION_ADAPTER_RESULT, ACTION_FORWARD };
}

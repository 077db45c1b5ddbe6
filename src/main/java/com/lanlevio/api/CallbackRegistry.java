/*
 * Keeps one static, shared listener list. Callers add and remove directly on the returned list,
 * which has no synchronization.
 */
package com.lanlevio.api;

import com.lanlevio.listener.SessionReadyListener;

import java.util.ArrayList;

/**
 * 会话校验通过时要通知的监听者
 */
public class CallbackRegistry {
	private static ArrayList<SessionReadyListener> sessionCallbacks = new ArrayList<SessionReadyListener>();

	public static ArrayList<SessionReadyListener> getSessionCallbacks() {
		return sessionCallbacks;
	}
}

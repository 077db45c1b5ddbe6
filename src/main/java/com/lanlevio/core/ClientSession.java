/*
 * Static holder of the last LoginInfo passed in and of a shared, unsynchronized list of error
 * listeners; the service adds itself to that list in onCreate.
 */
package com.lanlevio.core;

import com.lanlevio.listener.ErrorListener;

import java.util.ArrayList;

/**
 * 当前登录会话: 登录请求与登录错误的监听者
 */
public class ClientSession {
	private static LoginInfo loginInfo;
	private static ArrayList<ErrorListener> listeners = new ArrayList<ErrorListener>();

	public static ArrayList<ErrorListener> getListeners() {
		return listeners;
	}

	public static void setLoginInfo(LoginInfo info) {
		loginInfo = info;
	}

}

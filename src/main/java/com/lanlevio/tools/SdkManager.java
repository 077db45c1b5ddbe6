/*
 * Eagerly built singleton that starts ConnectionControllerService, tears the SDK down, and keeps
 * event listeners grouped by event type. Every method that touches the listener map holds the
 * instance monitor, including the clearing step in release.
 */
package com.lanlevio.tools;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

import com.lanlevio.config.AppState;
import com.lanlevio.core.SocketConnection;
import com.lanlevio.core.ConnectionManager;
import com.lanlevio.listener.EventListener;
import com.lanlevio.service.ConnectionControllerService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * SDK 的启动, 释放与事件监听
 */
public class SdkManager {
	private static SdkManager instance = new SdkManager();
	/**
	 * Maps an event type to its listeners in insertion order, with no duplicates within one list.
	 */
	private HashMap<String, ArrayList<EventListener>> eventListeners = new HashMap<String, ArrayList<EventListener>>();

	public static SdkManager getInstance() {
		return instance;
	}

	/** 业务码为数字串, 否则返回 -1 */
	public int getServiceCode(String serviceCode) {
		// matches requires the whole string to be 1 to 9 ASCII digits, so parseInt cannot
		// overflow. For example, "0123" gives 123, while "-5" or a 10-digit string gives -1.
		if (serviceCode == null || !serviceCode.matches("[0-9]{1,9}")) {
			return -1;
		}
		return Integer.parseInt(serviceCode);
	}

	/** 以应用的 Context 启动 ConnectionControllerService */
	public void initialize() {
		Context context = ActivityThread.currentApplication();
		context.startService(new Intent(context, ConnectionControllerService.class));
	}

	/** 断开连接, 停止服务, 清空状态和监听者 */
	public void release() {
		// Teardown order: the socket goes first, then the service if its context is still known,
		// then the listeners and AppState.
		SocketConnection.disconnect();
		Context context = ConnectionControllerService.getContext();
		if (context != null) {
			context.stopService(new Intent(context, ConnectionControllerService.class));
		}
		synchronized (this) {
			eventListeners.clear();
		}
		AppState.clear();
	}

	public synchronized boolean addEventListener(String eventType, EventListener listener) {
		ArrayList<EventListener> list = eventListeners.get(eventType);
		// The list is created before the listener is checked, so even a refused call leaves an
		// empty list under eventType.
		if (list == null) {
			list = new ArrayList<EventListener>();
			eventListeners.put(eventType, list);
		}
		// Returns false for null or for a listener already registered under this type.
		if (listener == null || list.contains(listener)) {
			return false;
		}
		return list.add(listener);
	}

	public synchronized void removeEventListener(String eventType, EventListener listener) {
		ArrayList<EventListener> list = eventListeners.get(eventType);
		if (list != null) {
			list.remove(listener);
		}
	}

	public synchronized ArrayList<EventListener> getEventListeners(String eventType) {
		ArrayList<EventListener> list = eventListeners.get(eventType);
		// Returns a copy, so callers can iterate it while listeners are added or removed. An
		// unknown type gets a new empty list that is not stored.
		return list == null ? new ArrayList<EventListener>() : new ArrayList<EventListener>(list);
	}

	public boolean isConnected() {
		return ConnectionManager.getInstance().isConnected();
	}
}

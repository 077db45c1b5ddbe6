/*
 * Static fan-out point: ResultListeners registered here receive error codes, and received chat
 * messages go to SdkManager's MESSAGE event listeners.
 */
package com.lanlevio.message;

import com.lanlevio.listener.ErrorBuilder;
import com.lanlevio.listener.EventListener;
import com.lanlevio.listener.ResultListener;
import com.lanlevio.tools.SdkManager;

import java.util.ArrayList;

/**
 * 把结果, 错误和收到的消息分发给 SdkApi 注册的监听者
 */
public class CallbackDispatcher {
	private static ArrayList<ResultListener> listeners = new ArrayList<ResultListener>();

	public static synchronized void addListener(ResultListener listener) {
		// Null and an already present listener are ignored, so a listener registered on every call
		// is held only once.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static synchronized void removeListener(ResultListener listener) {
		listeners.remove(listener);
	}

	public static synchronized ArrayList<ResultListener> getStateListeners() {
		// Dispatch iterates this copy outside the lock, so a listener may add or remove listeners
		// during onResult.
		return new ArrayList<ResultListener>(listeners);
	}

	public static void dispatchError(ErrorBuilder error) {
		for (ResultListener listener : getStateListeners()) {
			listener.onResult(error.getCode());
		}
	}

	/**
	 * 错误交给 dispatchError; 收到的聊天消息交给 MESSAGE 事件的监听者;
	 * 其他消息是未连接时发不出去的消息, 报连接断开 300501
	 */
	public static void dispatch(Object event) {
		if (event instanceof ErrorBuilder) {
			dispatchError((ErrorBuilder) event);
		} else if (event instanceof ChatMessage && ((ChatMessage) event).getToUid().length() == 0) {
			// Reached only for a chat message with an empty toUid. One with a recipient, like any
			// other non-error object, reports 300501.
			for (EventListener listener : SdkManager.getInstance().getEventListeners(Actions.MESSAGE)) {
				listener.onEvent(Actions.MESSAGE, event);
			}
		} else {
			dispatchError(new ErrorBuilder(300501).setMessage("not connected"));
		}
	}
}

/*
 * CallbackDispatcher calls it with Actions.MESSAGE for each received chat message.
 */
package com.lanlevio.listener;

/**
 * 事件监听: eventType 为注册时的事件类型(如 Actions.MESSAGE), data 为事件内容(收到的消息为 ChatMessage)
 */
public interface EventListener {
	void onEvent(String eventType, Object data);
}

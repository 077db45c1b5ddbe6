/*
 * Static queue of messages written while disconnected; onConnected drains it through reset and
 * sends each one.
 */
package com.lanlevio.core;

import com.lanlevio.message.BaseMessage;

import java.util.ArrayList;

/**
 * 未连接时待发送的消息, 连接登录成功后发出
 */
public class MessageCache {
	private static ArrayList<BaseMessage> pending = new ArrayList<BaseMessage>();

	public static synchronized void add(BaseMessage message) {
		pending.add(message);
	}

	/** 取出全部待发消息 */
	public static synchronized ArrayList<BaseMessage> reset() {
		// Swapping in a fresh list lets the caller iterate without the lock while new adds go to
		// the new list.
		ArrayList<BaseMessage> list = pending;
		pending = new ArrayList<BaseMessage>();
		return list;
	}

	/** 丢弃待发消息 */
	public static synchronized void release() {
		pending.clear();
	}
}

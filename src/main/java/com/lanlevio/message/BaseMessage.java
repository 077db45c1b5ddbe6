/*
 * Base for messages written to the TCP socket: subclasses supply the body, and the header supplies
 * type and action.
 */
package com.lanlevio.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TCP 消息: 消息头(类型, action)加消息体(toJson), 每条消息编码为一行 JSON
 */
public abstract class BaseMessage {
	public static class Header {
		public int msgType;
		public String action;

		public void setAction(String action) {
			this.action = action;
		}
	}

	public Header header = new Header();

	public abstract String toJson();

	/**
	 * 按类型创建消息: 2 心跳, 12 聊天消息
	 */
	public static BaseMessage create(byte version, byte type) {
		// Any type other than 12 yields a PingMessage stamped with that type; for example, 2 gives
		// a ping of type 2.
		if (type == 12) {
			return new ChatMessage();
		}
		PingMessage message = new PingMessage();
		message.header.msgType = type;
		return message;
	}

	public String encode() {
		JSONObject json = new JSONObject();
		try {
			json.put("type", header.msgType);
			json.put("action", header.action);
			// body holds toJson's result as a JSON string, so a structured body ends up nested and
			// escaped rather than as an object.
			json.put("body", toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}

package com.lanlevio.message;

/**
 * 心跳消息, 没有消息体
 */
public class Message2 extends BaseMessage {
	Message2() {
		header.setAction(Actions.PING);
	}

	@Override
	public String toJson() {
		return "";
	}
}

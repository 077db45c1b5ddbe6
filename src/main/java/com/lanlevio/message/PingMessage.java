/*
 * Built through BaseMessage.create, with action PING and an empty body.
 */
package com.lanlevio.message;

/**
 * 心跳消息, 没有消息体
 */
public class PingMessage extends BaseMessage {
	PingMessage() {
		header.setAction(Actions.PING);
	}

	@Override
	public String toJson() {
		return "";
	}
}

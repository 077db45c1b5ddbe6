/*
 * Holds a fixed code and a message that stays null until setMessage is called. setMessage returns
 * this, so it can be chained after the constructor.
 */
package com.lorverel.result;

/**
 * A result code (300250 is success) and its message.
 */
public class VerifyResult {
	private final int code;
	private String message;

	public VerifyResult(int code) {
		this.code = code;
	}

	public VerifyResult setMessage(String message) {
		this.message = message;
		return this;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}

/*
 * Carries an error code (zero by default) and a message (empty by default). Setters return this,
 * as in new ErrorBuilder(300501).setMessage(text).
 */
package com.lanlevio.listener;

/**
 * 错误对象: 错误码与描述, setter 可链式调用
 */
public class ErrorBuilder {
	private int code;
	private String message = "";

	public ErrorBuilder() {
	}

	public ErrorBuilder(int code) {
		this.code = code;
	}

	public ErrorBuilder setCode(int code) {
		this.code = code;
		return this;
	}

	public ErrorBuilder setMessage(String message) {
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

/*
 * Message whose JSON form is the raw text from setText, null until set.
 */
package com.lanlevio.message;

final public class TextMessage extends BaseMessage {
	private String text;
	final public void setText(String text) {
		this.text = text;
	}

	@Override
	final public String toJson() {
		return text;
	}
}

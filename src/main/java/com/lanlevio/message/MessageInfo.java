/*
 * Plain mutable holder that pairs a uid with a content string, a read flag, a count and a progress
 * value, and has no logic beyond its getters and setters.
 */
package com.lanlevio.message;

public class MessageInfo {
	private String uid;
	private boolean read;
	private String content;
	private int count;
	private int progress;
	public String getUid() {
		return uid;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setRead(boolean read) {
		this.read = read;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public boolean getRead() {
		return read;
	}
	public String getContent() {
		return content;
	}
	public int getProgress() {
		return progress;
	}
	public int getCount() {
		return count;
	}
}

/*
 * Records only the callee of one call. Its package-private constructor means only
 * com.lanlevio.call code, such as CallManager, creates handles.
 */
package com.lanlevio.call;

/**
 * 一次呼叫; 呼叫状态经 ResultListener.onResult 报出
 */
public class CallHandle {
	public static final int STATE_CALLING = 1;
	public static final int STATE_HANGUP = 2;
	public static final int STATE_REJECTED = 3;
	public static final int STATE_FAILED = 4;

	private final String callee;

	CallHandle(String callee) {
		this.callee = callee;
	}
}

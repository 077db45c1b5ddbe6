/*
 * Eagerly built singleton whose two public methods write the FORWARD flag as true or false through
 * one private helper.
 */
package com.lanlevio.tools;

import android.content.Context;

/**
 * 呼叫转移开关, 保存在 yunzhixun_preference 的 FORWARD 键
 */
public class ForwardManager {
	private static ForwardManager instance = new ForwardManager();

	public static ForwardManager getInstance() {
		return instance;
	}

	public void enableForward(Context context) {
		setForward(context, true);
	}

	public void disableForward(Context context) {
		setForward(context, false);
	}

	private void setForward(Context context, boolean forward) {
		// commit writes synchronously, so the flag is stored by the time the call returns. Its
		// boolean result is not checked.
		context.getSharedPreferences("yunzhixun_preference", Context.MODE_PRIVATE).edit()
				.putBoolean("FORWARD", forward).commit();
	}
}

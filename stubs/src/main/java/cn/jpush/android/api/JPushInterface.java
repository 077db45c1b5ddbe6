/*
 * Stand-in for the JPush push SDK: the app only initialises it; no push service is reached.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static void setDebugMode(boolean debug) {
	}

	/**
	 * init does nothing here, while JPush's init starts its push service.
	 */
	public static void init(Context context) {
	}
}

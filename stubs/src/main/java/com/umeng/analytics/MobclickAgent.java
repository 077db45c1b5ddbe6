/*
 * Stand-in for the Umeng analytics SDK: the app only reports page resumes and pauses, which
 * this stand-in counts and sends nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	static int resumed;

	public static void setDebugMode(boolean debug) {
	}

	public static void onResume(Context context) {
		resumed++;
	}

	public static void onPause(Context context) {
		resumed--;
	}
}

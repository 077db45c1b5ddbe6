/*
 * Writes msg at debug level under the tag lanlevio, but only while AppState logging is enabled.
 */
package com.lanlevio.tools;

import android.util.Log;

import com.lanlevio.config.AppState;

public class DebugLog {
	public static void log(String msg) {
		if (AppState.isLogEnabled()) {
			Log.d("lanlevio", msg);
		}
	}
}

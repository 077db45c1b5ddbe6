/*
 * Eagerly built singleton that sets the AppState log flag, which DebugLog reads before every
 * write.
 */
package com.lanlevio.tools;

import com.lanlevio.config.AppState;

/**
 * 日志开关
 */
public class ToggleManager {
	private static ToggleManager instance = new ToggleManager();

	public static ToggleManager getInstance() {
		return instance;
	}

	public void setEnabled(boolean enabled) {
		AppState.setLogEnabled(enabled);
	}
}

/*
 * Records a terminal type per uid in a static map. Each listed uid gets the type, replacing any
 * earlier one.
 */
package com.lanlevio.core;

import java.util.HashMap;

/**
 * 用户的终端类型(0 手机, 1 其他), uid 可为逗号分隔的列表
 */
public class UserSettings {
	private static HashMap<String, Integer> types = new HashMap<String, Integer>();

	public static void setType(int type, String uid) {
		if (uid == null) {
			return;
		}
		for (String one : uid.split(",")) {
			types.put(one, type);
		}
	}

}

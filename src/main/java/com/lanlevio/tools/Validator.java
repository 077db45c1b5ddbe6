/*
 * Accepts only a non-null, non-empty string of ASCII letters and digits: "ab12" passes, while ""
 * and "ab_1" fail.
 */
package com.lanlevio.tools;

public class Validator {
	/** uid 只能由字母和数字组成 */
	public static boolean isValidUid(String uid) {
		return uid != null && uid.matches("[0-9A-Za-z]+");
	}
}

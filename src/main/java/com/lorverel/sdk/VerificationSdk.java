/*
 * Validates arguments on the calling thread. Invalid input is reported at once to a non-null
 * callback with -1 and an empty message. Otherwise a new thread is started to run RequestCodeTask
 * or CheckCodeTask.
 */
package com.lorverel.sdk;

import android.content.Context;

import java.util.regex.Pattern;

import com.lorverel.result.VerifyCallback;
import com.lorverel.result.VerifyResult;

public class VerificationSdk {
	/**
	 * Shared tag for Log calls in both tasks; the logTag parameters are a separate value sent as
	 * sid.
	 */
	static String logTag = "VERIFICATION_CODE";

	public static void requestCode(Context context, String sign,
			String logTag, String appId, String appName, int seconds,
			int business, String phone, VerifyCallback callback) {
		if (context == null || logTag == null || logTag.length() <= 0
				|| appId == null || appId.length() <= 0 || appName == null
				|| appName.length() <= 0) {
			VerifyResult verifyResult = new VerifyResult(
					300251).setMessage("");
			if (callback != null) {
				callback.onResult(-1, verifyResult);
			}
		} else if (phone != null
				&& Pattern.compile("^1[13456789]\\d{9}$").matcher(phone)
						.matches()) {
			// Reached only for 11 digits starting with 1 whose second digit is not 0 or 2;
			// 13812345678 passes, while 12812345678 is rejected with 300256.
			new Thread(new RequestCodeTask(phone, appId, context, logTag,
					appName, seconds, business, sign, callback)).start();
		} else {
			VerifyResult verifyResult = new VerifyResult(
					300256).setMessage("");
			if (callback != null) {
				callback.onResult(-1, verifyResult);
			}
		}
	}

	public static void checkCode(Context context, String phone, String verify,
			String logTag, String appId, VerifyCallback callback) {
		// context and verify are not validated here and are passed to the task as given.
		if (phone == null || phone.length() <= 0 || appId == null
				|| appId.length() <= 0 || logTag == null || logTag.length() <= 0) {
			VerifyResult verifyResult = new VerifyResult(
					300257).setMessage("");
			if (callback != null) {
				callback.onResult(-1, verifyResult);
			}
		} else {
			new Thread(new CheckCodeTask(phone, context, verify, appId,
					logTag, callback)).start();
		}
	}
}

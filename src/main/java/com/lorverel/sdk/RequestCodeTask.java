/*
 * Asks the server to send a verification code to a phone, on whatever thread runs it. It builds a
 * GET query for the requestverify endpoint from the caller's values, the fixed os, midtype and sv
 * values, the device brand and model, and device identifiers. It fetches that query through
 * JsonHttpClient and reports through VerifyCallback. On result 0 the callback receives the
 * response's verfiytype as its first argument; every other outcome passes -1. The messages carry
 * the numeric result rather than fixed text, and results 7 to 10 have codes of their own.
 */
package com.lorverel.sdk;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.lorverel.device.DeviceInfo;
import com.lorverel.http.JsonHttpClient;
import com.lorverel.result.VerifyCallback;
import com.lorverel.result.VerifyResult;

final class RequestCodeTask implements Runnable {
	private final Context context;
	/**
	 * Both seconds and business are sent unchanged as query values of the same names.
	 */
	private final int seconds;
	private final int business;
	private final VerifyCallback callback;
	private final String sign;
	private final String phone;
	private final String appId;
	/**
	 * Sent as the sid query value; log output uses VerificationSdk.logTag instead.
	 */
	private final String logTag;
	/**
	 * The only value URL-encoded before sending, so it may contain spaces or non-ASCII characters.
	 */
	private final String appName;

	RequestCodeTask(String phone, String appId, Context context, String logTag,
			String appName, int seconds, int business, String sign,
			VerifyCallback callback) {
		this.phone = phone;
		this.appId = appId;
		this.context = context;
		this.logTag = logTag;
		this.appName = appName;
		this.seconds = seconds;
		this.business = business;
		this.sign = sign;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// Query values other than appName are appended without URL encoding, so each must already
		// be safe inside a query string.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer
				.append("https://mid.ucpaas.com/vfs/verify/version1.1.0/requestverify.do");
		stringBuffer.append("?");
		stringBuffer.append("os=1");
		stringBuffer.append("&phone=" + this.phone);
		stringBuffer.append("&appid=" + this.appId);
		stringBuffer.append("&mid=" + DeviceInfo.getDeviceId(this.context));
		stringBuffer.append("&midtype=1");
		stringBuffer.append("&sv=120");
		stringBuffer.append("&brand=" + Build.BRAND);
		// Spaces are stripped because the model is appended unencoded; a model of "X 10 Pro" is
		// sent as X10Pro.
		stringBuffer.append("&modeltype="
				+ Build.MODEL.replaceAll(" ", ""));
		stringBuffer.append("&sid=" + this.logTag);
		try {
			stringBuffer.append("&appName=" + URLEncoder.encode(this.appName, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e); // every platform supports UTF-8
		}
		stringBuffer.append("&seconds=" + this.seconds);
		stringBuffer.append("&business=" + this.business);
		stringBuffer.append("&sign=" + this.sign);
		stringBuffer.append("&mac=" + DeviceInfo.getMacAddress(this.context));
		try {
			// only the endpoint is logged; the query carries the phone number and signature
			Log.v(VerificationSdk.logTag, "VERIFICATION_CODE_RUL:"
					+ stringBuffer.substring(0, stringBuffer.indexOf("?")));
			JSONObject requestJson = JsonHttpClient
					.requestJson(stringBuffer);
			if (requestJson != null) {
				// the response may carry a signature, so only the result code is logged
				Log.v(VerificationSdk.logTag, "VERIFICATION_CODE_RESULT:"
						+ requestJson.opt("result"));
				// If verfiytype is missing, getInt throws JSONException and the catch below
				// reports 300003 instead of success. The sign value, or an empty string when it is
				// absent, becomes the message.
				if (requestJson.getInt("result") == 0) {
					if (this.callback != null) {
						this.callback.onResult(
								requestJson.getInt("verfiytype"),
								new VerifyResult(300250)
										.setMessage(requestJson.has("sign") ? requestJson
												.getString("sign") : ""));
					}
				} else {
					// Only nonzero results reach this switch. Results 1 to 10 map to 300250 plus
					// the result; for example, result 7 gives 300257 with the message 7. Anything
					// else, including negative values, gives 300261.
					switch (requestJson.getInt("result")) {
					case 1: {
						if (this.callback != null) {
							this.callback.onResult(
									-1,
									new VerifyResult(300251)
											.setMessage(String.valueOf(requestJson.getInt("result"))));
						}
						break;
					}
					case 2: {
						if (this.callback != null) {
							this.callback.onResult(
									-1,
									new VerifyResult(300252)
											.setMessage(String.valueOf(requestJson.getInt("result"))));
						}
						break;
					}
					case 3: {
						if (this.callback != null) {
							this.callback.onResult(
									-1,
									new VerifyResult(300253)
											.setMessage(String.valueOf(requestJson.getInt("result"))));
						}
						break;
					}
					case 4: {
						if (this.callback != null) {
							this.callback.onResult(
									-1,
									new VerifyResult(300254)
											.setMessage(String.valueOf(requestJson.getInt("result"))));
						}
						break;
					}
					case 5: {
						if (this.callback != null) {
							this.callback.onResult(
									-1,
									new VerifyResult(300255)
											.setMessage(String.valueOf(requestJson.getInt("result"))));
						}
						break;
					}
					case 6: {
						if (this.callback != null) {
							this.callback.onResult(
									-1,
									new VerifyResult(300256)
											.setMessage(String.valueOf(requestJson.getInt("result"))));
						}
						break;
					}
					case 7: {
						if (this.callback != null) {
							this.callback.onResult(
									-1,
									new VerifyResult(300257)
											.setMessage(String.valueOf(requestJson.getInt("result"))));
						}
						break;
					}
					case 8: {
						if (this.callback != null) {
							this.callback.onResult(
									-1,
									new VerifyResult(300258)
											.setMessage(String.valueOf(requestJson.getInt("result"))));
						}
						break;
					}
					case 9: {
						if (this.callback != null) {
							this.callback.onResult(
									-1,
									new VerifyResult(300259)
											.setMessage(String.valueOf(requestJson.getInt("result"))));
						}
						break;
					}
					case 10: {
						if (this.callback != null) {
							this.callback.onResult(
									-1,
									new VerifyResult(300260)
											.setMessage(String.valueOf(requestJson.getInt("result"))));
						}
						break;
					}
					default: {
						if (this.callback != null) {
							this.callback.onResult(
									-1,
									new VerifyResult(300261)
											.setMessage(String.valueOf(requestJson.getInt("result"))));
						}
						break;
					}
					}
				}
			} else if (this.callback != null) {
				// A non-200 response lands here as 300261, whereas CheckCodeTask reports the same
				// case as 300258.
				this.callback.onResult(-1,
						new VerifyResult(300261)
								.setMessage("response json is null"));
			}
		} catch (IOException ioError) {
			// I/O failures, including timeouts and malformed URLs, are reported as 300001 with the
			// exception text.
			ioError.printStackTrace();
			Log.v(VerificationSdk.logTag, "VERIFICATION_CODE_ERROR_IO:"
					+ ioError.toString());
			if (this.callback != null) {
				this.callback.onResult(-1,
						new VerifyResult(300001).setMessage(ioError.toString()));
			}
		} catch (JSONException jsonError) {
			// Reached for a body that is not a JSON object, or one lacking a numeric result or
			// verfiytype where needed; reported as 300003.
			jsonError.printStackTrace();
			Log.v(VerificationSdk.logTag, "VERIFICATION_CODE_ERROR_JSON:"
					+ jsonError.toString());
			if (this.callback != null) {
				this.callback.onResult(
						-1,
						new VerifyResult(300003)
								.setMessage(jsonError.toString()));
			}
		}
	}
}

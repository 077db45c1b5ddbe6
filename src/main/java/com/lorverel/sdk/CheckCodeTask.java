/*
 * Checks a verification code the user entered, on whatever thread runs it. It builds a GET query
 * for the checkcode endpoint from the phone, device identifiers, code, appId and logTag, and
 * fetches it through JsonHttpClient. The outcome goes to VerifyCallback, always with -1 as the
 * first argument. The VerifyResult code tells success, a server-side error, a missing response, an
 * I/O failure or a JSON failure. A null callback is tolerated: the request is still made, but
 * nothing is reported.
 */
package com.lorverel.sdk;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.lorverel.device.DeviceInfo;
import com.lorverel.http.JsonHttpClient;
import com.lorverel.result.VerifyCallback;
import com.lorverel.result.VerifyResult;

final class CheckCodeTask implements Runnable {
	private final Context context;
	private final VerifyCallback callback;
	private final String verify;
	private final String phone;
	private final String appId;
	/**
	 * Sent as the sid query value; log output uses VerificationSdk.logTag instead.
	 */
	private final String logTag;

	CheckCodeTask(String phone, Context context, String verify, String appId,
			String logTag, VerifyCallback callback) {
		this.phone = phone;
		this.context = context;
		this.verify = verify;
		this.appId = appId;
		this.logTag = logTag;
		this.callback = callback;
	}

	/**
	 * Blocks on the network call in the calling thread; VerificationSdk starts it on a new Thread.
	 * Each path below builds one VerifyResult for a non-null callback.
	 */
	@Override
	public final void run() {
		// Values are appended without URL encoding, as RequestCodeTask does with all but appName.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer
				.append("https://mid.ucpaas.com/vfs/verify/version1.1.0/checkcode.do");
		stringBuffer.append("?");
		stringBuffer.append("phone=" + this.phone);
		stringBuffer.append("&mid=" + DeviceInfo.getDeviceId(this.context));
		stringBuffer.append("&sv=120");
		stringBuffer.append("&verifycode=" + this.verify);
		stringBuffer.append("&appid=" + this.appId);
		stringBuffer.append("&sid=" + this.logTag);
		stringBuffer.append("&mac=" + DeviceInfo.getMacAddress(this.context));
		// only the endpoint is logged; the query carries the phone number and verification code
		Log.v(VerificationSdk.logTag, "DO_VERIFICATION_CODE_RUL:"
				+ stringBuffer.substring(0, stringBuffer.indexOf("?")));
		try {
			JSONObject requestJson = JsonHttpClient
					.requestJson(stringBuffer);
			if (requestJson != null) {
				// the response may carry a signature, so only the result code is logged
				Log.v(VerificationSdk.logTag, "DO_VERIFICATION_CODE_RESULT:"
						+ requestJson.opt("result"));
				// Results 0 to 6 map to 300250 plus the result, with fixed English messages. Any
				// other result becomes 300261, as in RequestCodeTask.
				switch (requestJson.getInt("result")) {
				case 0: {
					if (this.callback != null) {
						// On success the response's sign value becomes the message, or an empty
						// string when the key is absent.
						this.callback.onResult(
								-1,
								new VerifyResult(300250)
										.setMessage(requestJson.has("sign") ? requestJson
												.getString("sign") : ""));
					}
					break;
				}
				case 1: {
					if (this.callback != null) {
						this.callback.onResult(-1,
								new VerifyResult(300251)
										.setMessage("Developers account is invalid"));
					}
					break;
				}
				case 2: {
					if (this.callback != null) {
						this.callback.onResult(-1,
								new VerifyResult(300252)
										.setMessage("Verification code error"));
					}
					break;
				}
				case 3: {
					if (this.callback != null) {
						this.callback.onResult(-1,
								new VerifyResult(300253)
										.setMessage("Verification code expired"));
					}
					break;
				}
				case 4: {
					if (this.callback != null) {
						this.callback.onResult(-1,
								new VerifyResult(300254)
										.setMessage("30 seconds, repeat request"));
					}
					break;
				}
				case 5: {
					if (this.callback != null) {
						this.callback.onResult(-1,
								new VerifyResult(300255)
										.setMessage("Signature error"));
					}
					break;
				}
				case 6: {
					if (this.callback != null) {
						this.callback.onResult(-1,
								new VerifyResult(300256)
										.setMessage("Mobile phone number is invalid"));
					}
					break;
				}
				default: {
					if (this.callback != null) {
						// For example, a result of 9 gives code 300261 with the message 9.
						this.callback.onResult(-1, new VerifyResult(300261)
								.setMessage(String.valueOf(requestJson.getInt("result"))));
					}
					break;
				}
				}
			} else if (this.callback != null) {
				// JsonHttpClient returns null for any status other than 200, so that case is
				// reported here as 300258.
				this.callback.onResult(-1, new VerifyResult(300258)
						.setMessage("response json is null"));
			}
		} catch (IOException ioError) {
			// Malformed URLs, connection errors and timeouts from the ten-second limits all arrive
			// here and are reported as 300001 with the exception text.
			ioError.printStackTrace();
			Log.v(VerificationSdk.logTag, "DO_VERIFICATION_CODE_ERROR_IO:"
					+ ioError.toString());
			if (this.callback != null) {
				this.callback.onResult(-1,
						new VerifyResult(300001).setMessage(ioError.toString()));
			}
		} catch (JSONException jsonError) {
			// A body that is not a JSON object, or that lacks a numeric result, is reported as
			// 300003.
			jsonError.printStackTrace();
			Log.v(VerificationSdk.logTag, "DO_VERIFICATION_CODE_ERROR_JSON:"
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

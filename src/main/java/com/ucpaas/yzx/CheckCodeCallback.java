/*
 * Posts the code check result to the UI thread. Success calls goOn on the activity, and any other
 * code shows the text from RegisterActivity.message.
 */
package com.ucpaas.yzx;

import com.lorverel.result.VerifyCallback;
import com.lorverel.result.VerifyResult;

import net.elnonix.tool.ToastUtil;

/**
 * Result of the code check, moved to the UI thread: 300250 goes on with the phone.
 */
class CheckCodeCallback implements VerifyCallback {
	final RegisterActivity activity;

	CheckCodeCallback(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	@Override
	public void onResult(int type, final VerifyResult result) {
		// VerifyCallback may arrive off the UI thread, so the navigation and toast work is moved
		// there.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (result.getCode() == 300250) {
					activity.goOn();
				} else {
					ToastUtil.showToast(activity.getApplicationContext(), RegisterActivity.message(result));
				}
			}
		});
	}
}

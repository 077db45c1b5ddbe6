/*
 * Posts the code request result to the UI thread and resets the verify button: 重新获取 after success,
 * 获取验证码 after a failure. A toast is shown either way.
 */
package com.ucpaas.yzx;

import com.lorverel.result.VerifyCallback;
import com.lorverel.result.VerifyResult;

import net.elnonix.tool.ToastUtil;

/**
 * Result of the code request, moved to the UI thread: 300250 means the code was sent.
 */
class RequestCodeCallback implements VerifyCallback {
	final RegisterActivity activity;

	RequestCodeCallback(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	@Override
	public void onResult(int type, final VerifyResult result) {
		// The switch to the UI thread is needed because VerifyCallback may arrive on a worker
		// thread, and the button and toast must be touched on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (result.getCode() == 300250) {
					activity.verifyButton.setText("重新获取");
					ToastUtil.showToast(activity.getApplicationContext(), "验证码已发送，请注意查收");
				} else {
					activity.verifyButton.setText("获取验证码");
					ToastUtil.showToast(activity.getApplicationContext(), RegisterActivity.message(result));
				}
			}
		});
	}
}

/*
 * Starts a call by broadcasting ACTION_DIAL to the running service, after registering the caller's
 * listener so it hears the results.
 */
package com.lanlevio.call;

import android.content.Intent;

import com.lanlevio.listener.ErrorBuilder;
import com.lanlevio.listener.ResultListener;
import com.lanlevio.message.Actions;
import com.lanlevio.message.CallbackDispatcher;
import com.lanlevio.service.ConnectionControllerService;

/**
 * 发起呼叫: 以 ACTION_DIAL 广播交给服务. 手机号(全数字, 11 位以上)走落地(MODEL 2), 其他走 uid 直拨(MODEL 1).
 */
public class CallManager {
	public static CallHandle createCall(String uidOrPhone, String serviceCode, String note, ResultListener listener) {
		// With no running service, listeners already registered get 300228 and null is returned;
		// this caller's listener is not added.
		if (ConnectionControllerService.getContext() == null) {
			CallbackDispatcher.dispatchError(new ErrorBuilder(300228).setMessage(""));
			return null;
		}
		CallbackDispatcher.addListener(listener);
		// matches needs the whole string to fit the pattern. For example, "+12345678901" or 11
		// plain digits is a phone, while 10 digits or any letter means a uid.
		boolean phone = uidOrPhone.matches("\\+?[0-9]{11,}");
		Intent intent = new Intent(Actions.ACTION_DIAL);
		intent.putExtra("MODEL", phone ? 2 : 1);
		intent.putExtra(phone ? "calledPhone" : "calledUid", uidOrPhone);
		intent.putExtra("serviceCode", serviceCode);
		intent.putExtra("note", note);
		ConnectionControllerService.getContext().sendBroadcast(intent);
		return new CallHandle(uidOrPhone);
	}
}

/*
 * Receives the broadcasts that drive the connection service and turns each action into a call on
 * the service, LoginApi, AppState, UserSettings or ForwardManager. A connectivity change goes
 * straight to the service. A session-timeout broadcast starts a new login, with the credentials
 * chosen by AppState's login mode. Call, hang-up, reject, mode and login actions read their extras
 * and pass them on. Message sending moves to a new thread through SendMessageTask, and the
 * log-switch action answers with its own broadcast. Actions that match no branch are ignored.
 */
package com.lanlevio.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.gl.softphone.UGoManager;
import com.lanlevio.config.AppState;
import com.lanlevio.core.UserSettings;
import com.lanlevio.message.Actions;
import com.lanlevio.http.LoginApi;
import com.lanlevio.tools.ForwardManager;
import com.lanlevio.tools.DebugLog;

final class ActionReceiver extends BroadcastReceiver {
	final ConnectionControllerService service;

	ActionReceiver(ConnectionControllerService connectionControllerService) {
		service = connectionControllerService;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {// 当系统的网络状态发生改变时
			service.onNetworkChanged();
		} else if (intent.getAction().equals(Actions.ACTION_SESSION_TIMEOUT)) {
			// Session过期，重新登录
			if (AppState.getLoginMode() == 0) {
				// Login mode 0 logs in again with account SID, token, client id and password; any
				// other mode uses the token alone. LoginResultTask sends this broadcast right
				// after it clears the session id.
				LoginApi.login(AppState.getAccountSid(), AppState.getToken(), AppState.getClientId(), AppState.getPassword(),
						new ForwardingCallback(null));
			} else {
				LoginApi.loginWithToken(AppState.getToken(), new ForwardingLoginCallback(null));
			}
		} else if (intent.getAction().equals(Actions.ACTION_GET_CS)) {
			// 获取CS
			LoginApi.getCsAddress(AppState.getAccountSid(), new GetCsCallback());
		} else if (intent.getAction().equals(Actions.ACTION_SET_MEMBERS)) {
			// 分组信息
			service.setMembers(intent.getStringExtra("memberStr"));
		} else if (intent.getAction().equals(Actions.ACTION_DIAL)) {
			// 发起呼叫
			AppState.setTimerHangup(service, false);
			// MODEL falls back to 1 when it is absent, and the whole intent is handed on as well.
			// The hang-up timer flag is cleared first, as in the hang-up branch.
			service.call(intent.hasExtra("MODEL") ? intent.getIntExtra("MODEL", 1) : 1, intent
					.getStringExtra("calledUid"), intent.getStringExtra("calledPhone"), intent);
		} else if (intent.getAction().equals(Actions.ACTION_HANGUP)) {
			// 挂断
			AppState.setTimerHangup(service, false);
			// Here and in the reject branch MODEL is read as a String, while dial reads it as an
			// int and set-model as a char. A sender must use the type each action expects, or the
			// read yields null or the default.
			service.hangup(intent.getStringExtra("MODEL"));
		} else if (intent.getAction().equals(Actions.ACTION_REJECT)) {
			// 拒接
			service.reject(intent.getStringExtra("MODEL"));
		} else if (intent.getAction().equals(Actions.ACTION_SET_MODEL)) {
			// 切换模式
			if (intent.hasExtra("MODEL")) {
				// Without the extra, setModel is not called at all. With an extra of another type,
				// the default '0' is passed.
				service.setModel(intent.getCharExtra("MODEL", '0'));
			}
		} else if (intent.getAction().equals(Actions.ACTION_LOGIN)) {
			// 登录
			int type = intent.getIntExtra("type", 0);
			// The call type is stored before the switch, so values other than 0 and 1 are still
			// recorded even though they trigger nothing.
			AppState.setCallType(type);
			switch (type) {
			case 0:
				service.processIntent(intent);
				break;
			case 1:
				String sidPwd = intent.getStringExtra("sid_pwd");

				String xcapHost = null;
				String xcapPort = null;

				// Host and port are passed only as a pair. If either extra is missing, both stay
				// null.
				if (intent.hasExtra("host") && intent.hasExtra("port")) {
					xcapHost = intent.getStringExtra("host");

					xcapPort = intent.getStringExtra("port");
				}

				service.loginWithPassword(sidPwd, xcapHost, xcapPort);
				break;
			}
		} else if (intent.getAction().equals(Actions.ACTION_SEND_MESSAGE)) {
			//发送消息
			new Thread(new SendMessageTask(this, intent)).start();
		} else if (intent.getAction().equals(Actions.ACTION_MIC)) {
			// 打开关闭mic
			UGoManager.a().b(intent.getBooleanExtra("mic", false));
		} else if (intent.getAction().equals(Actions.ACTION_SET_USER_TYPE) || intent.getAction().equals(Actions.ACTION_SEND_UID)) {
			// Both actions share this branch. The type defaults to 0, and uid is null when its
			// extra is absent.
			String uid = intent.getStringExtra("uid");
			int type = intent.getIntExtra("type", 0);
			UserSettings.setType(type, uid);
		} else if (intent.getAction().equals(Actions.ACTION_LOG_SWITCH)) {
			// 打开关闭Log日志
			DebugLog.log("LOG SWITCH INTNET:" + intent.getStringExtra("tag").equals(AppState.getLogTag(service)));
			// The log flag is toggled only when the sent tag equals this app's log tag.
			if (intent.getStringExtra("tag").equals(AppState.getLogTag(service))) {
				AppState.setLogEnabled(!AppState.isLogEnabled());
			}
			DebugLog.log("SWITCH:" + AppState.isLogEnabled());
			// The reply goes out whether or not the flag changed, so a sender with a non-matching
			// tag still learns the current state and this app's tag.
			service.sendBroadcast(new Intent("com.yunzhixun.action.savelog.response").putExtra("switch",
					AppState
					.isLogEnabled()).putExtra("tag", AppState.getLogTag(service)));
		} else if(intent.getAction().equals(Actions.ACTION_ADAPTER_START)){
			//开始适配
			org.b.a.d.a().a(ConnectionControllerService.getInstance(),1001, false);
		} else if(intent.getAction().equals(Actions.ACTION_ADAPTER_RESULT)){
			//适配结果
			if(intent.getBooleanExtra("adaptersuccess", false)){
				//适配成功
				org.b.a.d.a().a(ConnectionControllerService.getInstance(),1003, false);
			} else {
				//适配失败
				org.b.a.d.a().a(ConnectionControllerService.getInstance(),1002, false);
			}
		} else if(intent.getAction().equals(Actions.ACTION_FORWARD)) {
			//是否开启呼转
			if(intent.getBooleanExtra("forward", false)){
				// The forward extra defaults to false, so a broadcast without it turns forwarding
				// off.
				DebugLog.log("开启呼转 ... ");
				ForwardManager.getInstance().enableForward(service);
			} else {
				DebugLog.log("关闭呼转 ... ");
				ForwardManager.getInstance().disableForward(service);
			}
		}
	}
}

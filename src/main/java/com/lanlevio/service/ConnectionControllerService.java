/*
 * Android Service at the center of the SDK. onCreate registers one receiver for connectivity
 * changes and every Actions.ALL broadcast, and adds the service to three static listener lists;
 * the static instance lets CallManager and ConnectionManager reach it. Login work runs on
 * background task threads. When ConnectionManager reports a successful TCP login, onConnected
 * starts the heartbeat alarm, sends cached messages and the pending request, and runs
 * LoginResultTask. Call methods go through UGoManager and report CallHandle states through
 * stateForwarder, and onDestroy undoes the registrations, alarms and connection.
 */
package com.lanlevio.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Base64;

import com.gl.softphone.UGoManager;
import com.lanlevio.api.CallbackRegistry;
import com.lanlevio.call.CallHandle;
import com.lanlevio.config.AppState;
import com.lanlevio.core.ClientSession;
import com.lanlevio.core.ConnectionManager;
import com.lanlevio.core.LoginInfo;
import com.lanlevio.core.MessageCache;
import com.lanlevio.core.SocketConnection;
import com.lanlevio.listener.ConnectionListener;
import com.lanlevio.listener.ErrorBuilder;
import com.lanlevio.listener.ErrorListener;
import com.lanlevio.listener.SessionReadyListener;
import com.lanlevio.message.Actions;
import com.lanlevio.message.BaseMessage;
import com.lanlevio.message.CallbackDispatcher;
import com.lanlevio.message.ChatMessage;
import com.lanlevio.tools.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Timer;

/**
 * SDK 的服务: 注册 ActionReceiver, 登录, 维持 TCP 连接与心跳, 收发消息, 呼叫.
 */
public class ConnectionControllerService extends Service implements ErrorListener, ConnectionListener,
		SessionReadyListener {
	/** 心跳间隔 */
	static final long HEARTBEAT = 60000;
	/**
	 * Set in onCreate and cleared in onDestroy. A null getContext is how CallManager tells that
	 * the service isn't running.
	 */
	private static ConnectionControllerService instance;
	/**
	 * Holds at most one request made while disconnected, so a second one replaces the first.
	 * onConnected takes it and clears it.
	 */
	public static PendingRequest lastRequest;
	final Object lock = new Object();
	private ActionReceiver actionReceiver;
	private ReconnectHandler reconnectHandler;
	private StateChangeForwarder stateForwarder;
	private Timer hangupTimer;
	private String members = "";
	private char model = '0';

	public static Context getContext() {
		return instance;
	}

	public static ConnectionControllerService getInstance() {
		return instance;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		reconnectHandler = new ReconnectHandler(this);
		stateForwarder = new StateChangeForwarder(this);
		actionReceiver = new ActionReceiver(this);
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		for (String action : Actions.ALL) {
			filter.addAction(action);
		}
		// From API 33 a runtime receiver can be marked RECEIVER_NOT_EXPORTED, so other apps can't
		// deliver these actions to it; older versions take no flag.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(actionReceiver, filter);
		}
		ClientSession.getListeners().add(this);
		ConnectionManager.getConnectionListeners().add(this);
		CallbackRegistry.getSessionCallbacks().add(this);
		new Thread(new MediaInitTask(this)).start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 有保存的账号时自动登录
		new Thread(new LoginTask(this)).start();
		// START_STICKY has the system recreate the service after killing it and call this method
		// again, which starts another LoginTask.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(actionReceiver);
		ClientSession.getListeners().remove(this);
		ConnectionManager.getConnectionListeners().remove(this);
		CallbackRegistry.getSessionCallbacks().remove(this);
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am.cancel(alarm(AlarmReceiver.class));
		am.cancel(alarm(MsgBackReceiver.class));
		// instance is cleared only after this disconnect, so getInstance still returns this
		// service while teardown runs.
		SocketConnection.disconnect();
		instance = null;
		super.onDestroy();
	}

	/**
	 * The same context, request code 0 and explicit intent give an equal PendingIntent each time,
	 * which is why cancel(alarm(X)) removes an alarm set earlier. FLAG_IMMUTABLE meets the API 31
	 * rule that each PendingIntent declare its mutability.
	 */
	private PendingIntent alarm(Class<?> receiver) {
		return PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(getApplicationContext(), receiver),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/** TCP 登录成功: 开始心跳(新连接没有待回的心跳, 取消重连等待), 发出挂起的消息和请求, 校验会话 */
	public void onConnected() {
		DebugLog.log("TCP CONNECTED ... ");
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am.cancel(alarm(MsgBackReceiver.class));
		// RTC_WAKEUP wakes the device. The first AlarmReceiver alarm fires HEARTBEAT (60000 ms)
		// after now, and then every 60000 ms.
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + HEARTBEAT, HEARTBEAT,
				alarm(AlarmReceiver.class));
		// reset empties the cache first, so a message that fails here is reported through
		// CallbackDispatcher rather than cached again.
		for (BaseMessage message : MessageCache.reset()) {
			ConnectionManager.getInstance().send(message);
		}
		PendingRequest request = lastRequest;
		// Cleared before the callback runs, so anything the callback stores in lastRequest is
		// kept.
		lastRequest = null;
		if (request != null) {
			request.callback.onStart();
		}
		new Thread(new LoginResultTask(this, AppState.getUid())).start();
	}

	/** 收到心跳回包: 取消 20 秒的重连等待 */
	public void onPong() {
		((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(alarm(MsgBackReceiver.class));
	}

	@Override
	public void onSessionReady() {
		new Thread(new ReportTask(this)).start();
	}

	@Override
	public void onError(ErrorBuilder error) {
		notifyError(error);
	}

	/** 记下错误码(供 ErrorCodeReporter 报送)并通知监听者 */
	public void notifyError(ErrorBuilder error) {
		SharedPreferences prefs = getSharedPreferences("yunzhixun_preference", Context.MODE_PRIVATE);
		String codes = prefs.getString("YZX_ERROR_CODE_LIST", "");
		// Appends "code," each time. For example, a stored "300501," plus code 300245 gives
		// "300501,300245,". commit writes this before the listeners hear of the error.
		prefs.edit().putString("YZX_ERROR_CODE_LIST", codes + error.getCode() + ",").commit();
		CallbackDispatcher.dispatchError(error);
	}

	public void onNetworkChanged() {
		// Only posts message 1 to reconnectHandler; the reconnect work happens in that handler.
		reconnectHandler.sendEmptyMessage(1);
	}

	public void setMembers(String memberStr) {
		members = memberStr;
	}

	/** 登录广播 type 0: 带 token 为 token 登录, 否则为 accountSid/accountToken/clientId/clientPwd 登录 */
	public void processIntent(Intent intent) {
		// Host and port override the server only when both extras are present; one alone is
		// ignored.
		if (intent.hasExtra("host") && intent.hasExtra("port")) {
			AppState.setServer(intent.getStringExtra("host"), intent.getStringExtra("port"));
		}
		if (intent.hasExtra("token")) {
			new Thread(new TokenLoginTask(this, intent.getStringExtra("token"), intent.getStringExtra("accountSid"),
					intent.getStringExtra("clientId"))).start();
		} else {
			LoginInfo info = new LoginInfo();
			info.setAccountSid(extra(intent, "accountSid"));
			info.setAccountToken(extra(intent, "accountToken"));
			info.setClientId(extra(intent, "clientId"));
			info.setClientPwd(extra(intent, "clientPwd"));
			login(info, intent.getBooleanExtra("force", false));
		}
	}

	private static String extra(Intent intent, String key) {
		return intent.hasExtra(key) ? intent.getStringExtra(key) : "";
	}

	/** 登录广播 type 1: sidPwd 为 accountSid:accountToken:clientId:clientPwd */
	public void loginWithPassword(String sidPwd, String host, String port) {
		if (host != null && port != null) {
			AppState.setServer(host, port);
		}
		// The limit of 4 keeps any colons in the password, e.g. "S:T:C:p:w" gives clientPwd "p:w".
		// With fewer than four parts only accountSid is set, and the rest stay empty.
		String[] parts = (sidPwd == null ? "" : sidPwd).split(":", 4);
		LoginInfo info = new LoginInfo();
		info.setAccountSid(parts[0]);
		if (parts.length == 4) {
			info.setAccountToken(parts[1]);
			info.setClientId(parts[2]);
			info.setClientPwd(parts[3]);
		}
		login(info, false);
	}

	public void login(LoginInfo info, boolean forceLogin) {
		new Thread(new CredentialLoginTask(this, info, forceLogin)).start();
	}

	public void loginWithToken(String token, String host, String port) {
		if (host != null && port != null) {
			AppState.setServer(host, port);
		}
		new Thread(new TokenLoginTask(this, token, "", "")).start();
	}

	public void connect(String accountSid, String token, int retry) {
		// Runs on the calling thread and may block for the 10-second connect timeout. The address,
		// uid and session come from AppState.
		SocketConnection.connect();
	}

	/** 发送聊天消息; 未连接时先缓存, 连接后发出 */
	public void sendMessage(String toUid, String msg, int type, String fileName, String fileSize) {
		ChatMessage message = (ChatMessage) BaseMessage.create((byte) 0, (byte) 12);
		message.setToUid(toUid);
		message.setMsg(msg);
		message.setType(type);
		message.setFileName(fileName);
		message.setFileSize(fileSize);
		if (ConnectionManager.getInstance().isConnected()) {
			ConnectionManager.getInstance().send(message);
		} else {
			MessageCache.add(message);
		}
	}

	/** 发送文件: 内容以 Base64 放在 msg 里; 未连接时挂起, 连接后发出. 读不到文件报 300245 */
	public void sendFile(String toUid, String path, int type) {
		if (!ConnectionManager.getInstance().isConnected()) {
			lastRequest = new PendingRequest(new SendFileCallback(this, toUid, path, type));
			return;
		}
		File file = new File(path);
		try {
			// The whole file is held in memory. read may return fewer bytes than asked, so the
			// loop continues until the buffer is full.
			byte[] data = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			int read = 0;
			while (read < data.length) {
				read += in.read(data, read, data.length - read);
			}
			in.close();
			// NO_WRAP keeps the Base64 text free of line breaks. fileSize is the raw byte count;
			// for example, a 3-byte file sends 4 Base64 chars and size "3".
			sendMessage(toUid, Base64.encodeToString(data, Base64.NO_WRAP), type, file.getName(), data.length + "");
		} catch (IOException e) {
			notifyError(new ErrorBuilder(300245).setMessage(path));
		}
	}

	/** 呼叫: 交给媒体引擎, 60 秒内未挂断则自动挂断 */
	public void call(int callModel, String calledUid, String calledPhone, Intent intent) {
		int result = UGoManager.a().a(callModel, calledUid, calledPhone);
		// A result of 0 arms a 60000 ms HangupTimerTask on a Timer thread and reports
		// STATE_CALLING. Any other result reports STATE_FAILED and sets no timer.
		if (result == 0) {
			hangupTimer = new Timer();
			hangupTimer.schedule(new HangupTimerTask(this), 60000);
		}
		stateForwarder.onStateChanged(result == 0 ? CallHandle.STATE_CALLING : CallHandle.STATE_FAILED);
	}

	public void hangup(String callModel) {
		stopCall(CallHandle.STATE_HANGUP);
	}

	public void reject(String callModel) {
		stopCall(CallHandle.STATE_REJECTED);
	}

	private void stopCall(int state) {
		// The timer is cancelled first so it can't fire after a manual hangup or reject.
		if (hangupTimer != null) {
			hangupTimer.cancel();
			hangupTimer = null;
		}
		UGoManager.a().c();
		stateForwarder.onStateChanged(state);
	}

	public void setModel(char callModel) {
		model = callModel;
	}
}

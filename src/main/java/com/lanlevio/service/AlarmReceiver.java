/*
 * Handles each heartbeat alarm. It builds a ping, re-arms a 20-second alarm aimed at
 * MsgBackReceiver, then sends the ping when connected or hands it to CallbackDispatcher when not.
 * Because the alarm is re-armed on every ping, the MsgBackReceiver alarm keeps being pushed back
 * for as long as pings keep firing.
 */
package com.lanlevio.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlevio.core.ConnectionManager;
import com.lanlevio.message.BaseMessage;
import com.lanlevio.message.CallbackDispatcher;
import com.lanlevio.message.PingMessage;
import com.lanlevio.tools.DebugLog;

/**
 * 心跳 BroadcastReceiver
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		DebugLog.log("SEND PING");
		PingMessage ping = (PingMessage) BaseMessage.create((byte) 0, (byte) 2);
		// With no running service instance no alarm is armed, but the ping is still sent or
		// dispatched below.
		if (ConnectionControllerService.getInstance() != null) {
			Context appContext = ConnectionControllerService.getInstance().getApplicationContext();
			//心跳回包广播接收器
			PendingIntent reconnectWaitPendingIntent = PendingIntent.getBroadcast(appContext, 0, new Intent(appContext, MsgBackReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager am = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
			long time = 20000;
			// The same target class, request code 0 and FLAG_UPDATE_CURRENT give a matching
			// PendingIntent each time, so AlarmManager replaces the earlier alarm. It first fires
			// 20 000 ms from now, then every 20 000 ms.
			am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, time, reconnectWaitPendingIntent);
		}
		if(ConnectionManager.getInstance().isConnected()) {
			ConnectionManager.getInstance().send(ping);
		} else {
			CallbackDispatcher.dispatch(ping);
		}
	}
}

/*
 * Static entry points that ImSdkTest calls by reflection on its separately loaded copy. start
 * builds a ConnectionControllerService, removes its action receiver, registers a message listener
 * and logs in. connected reports the login, and release ends it.
 */
package com.lanlevio;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.lanlevio.api.SdkApi;
import com.lanlevio.listener.EventListener;
import com.lanlevio.message.Actions;
import com.lanlevio.message.ChatMessage;
import com.lanlevio.service.ConnectionControllerService;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A second SDK client in the same test process. ImSdkTest loads it with its own copy of the
 * com.lanlevio classes (own statics), so it acts like the SDK in another app. It drops its
 * ActionReceiver, because the first client's broadcasts would reach it in this shared process.
 */
public class SecondClient {
	/**
	 * A synchronized Vector, because ImSdkTest reads it while the listener appends to it.
	 */
	public static final List<String> received = new Vector<String>();

	public static void start(String clientId, String clientPwd) throws Exception {
		// The service is built without a start intent; the credentials go to processIntent at the
		// end instead.
		ConnectionControllerService service = Robolectric.buildService(ConnectionControllerService.class).create().get();
		// actionReceiver is private, so it is reached by reflection. It is unregistered before
		// login.
		Field field = ConnectionControllerService.class.getDeclaredField("actionReceiver");
		field.setAccessible(true);
		RuntimeEnvironment.getApplication().unregisterReceiver((BroadcastReceiver) field.get(service));
		// The listener is registered before login, so a message delivered right after connecting
		// is not missed.
		SdkApi.addEventListener(Actions.MESSAGE, new EventListener() {
			@Override
			public void onEvent(String eventType, Object data) {
				ChatMessage m = (ChatMessage) data;
				// This from|type|fileName|fileSize|msg format is what ImSdkTest's assertions
				// compare against.
				received.add(m.getFromUid() + "|" + m.getType() + "|" + m.getFileName() + "|" + m.getFileSize() + "|" + m.getMsg());
			}
		});
		service.processIntent(new Intent().putExtra("accountSid", "sid1").putExtra("accountToken", "tok1")
				.putExtra("clientId", clientId).putExtra("clientPwd", clientPwd));
	}

	public static void release() {
		SdkApi.release();
	}

	public static boolean connected() {
		return SdkApi.isConnected();
	}
}

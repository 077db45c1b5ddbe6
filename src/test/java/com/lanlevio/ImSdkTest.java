package com.lanlevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.gl.softphone.UGoManager;
import com.gl.softphone.w;
import com.lanlevio.api.SdkApi;
import com.lanlevio.call.CallHandle;
import com.lanlevio.config.AppState;
import com.lanlevio.listener.ResultListener;
import com.lanlevio.message.Actions;
import com.lanlevio.message.CallbackDispatcher;
import com.lanlevio.service.ConnectionControllerService;
import com.lanlevio.service.MsgBackReceiver;
import com.lanlevio.standin.ImServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ImSdkTest {
	private ImServer server;
	private ServiceController<ConnectionControllerService> controller;
	private Application app;
	/**
	 * Vector is synchronized, so the listener can add codes while await and the assertions read
	 * them.
	 */
	private final List<Integer> codes = new Vector<Integer>();
	/**
	 * The copy of SecondClient from the separate class loader, kept so later steps can call
	 * release and connected on that copy.
	 */
	private Class<?> second;
	private final ResultListener listener = new ResultListener() {
		@Override
		public void onResult(int code) {
			codes.add(code);
		}
	};

	@Before
	public void setUp() throws Exception {
		server = new ImServer(0);
		// Both accounts share sid1/tok1. Client 1002 also has token1002, which tokenLogin uses in
		// place of a password.
		server.addClient("sid1", "tok1", "1001", "pwd1", "token1001");
		server.addClient("sid1", "tok1", "1002", "pwd2", "token1002");
		System.setProperty("lanlevio.host", "127.0.0.1");
		System.setProperty("lanlevio.port", "" + server.getHttpPort());
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		SdkApi.initialize();
		// initialize only queues the service start and Robolectric does not run it. So the intent
		// is taken here, its class is checked, and the service is built with it and given one
		// start command (flags 0, start id 1).
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(ConnectionControllerService.class.getName(), started.getComponent().getClassName());
		controller = Robolectric.buildService(ConnectionControllerService.class, started).create().startCommand(0, 1);
		SdkApi.registerListener(listener);
	}

	@After
	public void tearDown() {
		// Undoes setUp in reverse order, and the server stops last.
		SdkApi.unregisterListener(listener);
		SdkApi.release();
		controller.destroy();
		server.stop();
	}

	/**
	 * Polls the condition every 20 ms for up to 10 s. Each round first idles the main looper, so
	 * receivers and callbacks posted there run before the check. On time-out the failure message
	 * lists the codes received so far.
	 */
	private void await(Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
		}
		fail("timed out, codes " + codes);
	}

	private final Callable<Boolean> connected = new Callable<Boolean>() {
		public Boolean call() {
			return SdkApi.isConnected();
		}
	};

	private Callable<Boolean> got(final int code) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return codes.contains(code);
			}
		};
	}

	private void login(String clientId, String pwd) throws Exception {
		// The same login broadcast an app would send. The method returns only once SdkApi reports
		// a connection.
		app.sendBroadcast(new Intent(Actions.ACTION_LOGIN).putExtra("accountSid", "sid1").putExtra("accountToken", "tok1")
				.putExtra("clientId", clientId).putExtra("clientPwd", pwd));
		await(connected);
	}

	@Test
	public void passwordLogin() throws Exception {
		login("1001", "pwd1");
		// Exactly one login reached the server, and it was for client 1001.
		assertEquals("[1001]", server.logins.toString());
		assertTrue(server.isOnline("1001"));
	}

	@Test
	public void tokenLogin() throws Exception {
		// A token alone logs in. AppState then holds the uid the server tied to token1002.
		app.sendBroadcast(new Intent(Actions.ACTION_LOGIN).putExtra("token", "token1002"));
		await(connected);
		assertTrue(server.isOnline("1002"));
		assertEquals("1002", AppState.getUid());
	}

	@Test
	public void refusedLogin() throws Exception {
		// The password is wrong and force is set. The test waits for result code 300207 and then
		// expects no connection.
		app.sendBroadcast(new Intent(Actions.ACTION_LOGIN).putExtra("accountSid", "sid1").putExtra("accountToken", "tok1")
				.putExtra("clientId", "1001").putExtra("clientPwd", "wrong").putExtra("force", true));
		await(got(300207));
		assertFalse(SdkApi.isConnected());
	}

	@Test
	public void badUid() {
		// Both uids are refused without any network step. The codes are asserted at once, with no
		// await, and in call order.
		SdkApi.sendMessage("", "hi", "", 1);
		SdkApi.sendMessage("12 34", "hi", "", 1);
		assertEquals("[300231, 300232]", codes.toString());
	}

	/** starts client 1002 in its own class loader and returns what its listener received */
	private List<String> secondClient() throws Exception {
		// The main and test output folders are both needed, because SecondClient is in
		// test-classes.
		URL[] urls = { new File("target/classes").toURI().toURL(), new File("target/test-classes").toURI().toURL() };
		// A child-first loader. com.lanlevio classes are defined again from the build output, so
		// SecondClient and its SDK get their own static state. Every other class, Android and
		// Robolectric included, comes from the parent and is shared.
		ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.startsWith("com.lanlevio.")) {
					return super.loadClass(name, resolve);
				}
				// A class this loader has already defined is returned as is, because defining the
				// same name twice throws LinkageError.
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					return c != null ? c : findClass(name);
				}
			}
		};
		// The class comes from the other loader, so its statics are reached only by reflection.
		second = loader.loadClass(SecondClient.class.getName());
		second.getMethod("start", String.class, String.class).invoke(null, "1002", "pwd2");
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return (Boolean) second.getMethod("connected").invoke(null);
			}
		});
		// The cast works because List comes from the shared parent loader, even though the field
		// belongs to the other copy.
		return (List<String>) second.getField("received").get(null);
	}

	@Test
	public void textMessageReachesSecondClient() throws Exception {
		login("1001", "pwd1");
		final List<String> received = secondClient();
		SdkApi.sendMessage("1002", "你好", "", 1);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return received.size() > 0;
			}
		});
		// Each entry reads from|type|fileName|fileSize|msg, so a type 1 text has null file fields.
		assertEquals("[1001|1|null|null|你好]", received.toString());
		// the peer logs out: texts to him are dropped, and the sender's heartbeat is still answered
		second.getMethod("release").invoke(null);
		// Three texts go to the logged-out peer. The last assertion checks that none of them
		// produced 300501.
		for (int i = 0; i < 3; i++) {
			SdkApi.sendMessage("1002", "在吗", "", 1);
		}
		final AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// The count before the alarm fires, so the wait below can see a new ping.
		final int pings = server.pings;
		// getNextScheduledAlarm removes the heartbeat from the shadow list, and send fires its
		// PendingIntent by hand.
		shadowOf(am).getNextScheduledAlarm().operation.send();
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The wait needs a new ping, no pending watchdog alarm, and 1002 no longer online.
				return server.pings > pings && !watchdogSet(am) && !server.isOnline("1002");
			}
		});
		assertFalse(codes.contains(300501));
	}

	@Test
	public void fileReachesSecondClient() throws Exception {
		login("1001", "pwd1");
		final List<String> received = secondClient();
		// A three-byte file. The expected entry has type 2, the temp file's name and size 3.
		File file = File.createTempFile("photo", ".txt");
		FileOutputStream out = new FileOutputStream(file);
		out.write("abc".getBytes());
		out.close();
		// Type 2 sends the file at this path with an empty text.
		SdkApi.sendMessage("1002", "", file.getPath(), 2);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return received.size() > 0;
			}
		});
		assertEquals("[1001|2|" + file.getName() + "|3|YWJj]", received.toString());
	}

	@Test
	public void reconnectAfterDrop() throws Exception {
		login("1001", "pwd1");
		// Only the server side closes. The SDK has to notice the drop on its own.
		server.dropConnections();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !SdkApi.isConnected();
			}
		});
		// the heartbeat alarm fires: the ping cannot go out, and the 20 s watchdog is set
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		shadowOf(am).getNextScheduledAlarm().operation.send();
		await(got(300501));
		// Codes are cleared after each stage, so the next await sees only what that stage
		// produced.
		codes.clear();
		// the watchdog fires (and stays, as a repeating alarm): reconnect, and the lost connection is reported
		shadowOf(am).peekNextScheduledAlarm().operation.send();
		await(connected);
		await(got(300501));
		// Two TCP logins: the first one plus a single reconnect.
		assertEquals(2, server.tcpLogins);
		// the fresh connection cancels the watchdog; the next alarm is the heartbeat, and its pong comes
		await(new Callable<Boolean>() {
			public Boolean call() {
				return !watchdogSet(am);
			}
		});
		codes.clear();
		final int pings = server.pings;
		// The heartbeat again. It must bring no new result code and no third TCP login.
		shadowOf(am).peekNextScheduledAlarm().operation.send();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return server.pings > pings && !watchdogSet(am);
			}
		});
		assertEquals("[]", codes.toString());
		assertEquals(2, server.tcpLogins);
	}

	/**
	 * The watchdog is told apart from the heartbeat by its target, an alarm whose PendingIntent
	 * goes to MsgBackReceiver. With no alarms scheduled the result is false.
	 */
	private static boolean watchdogSet(AlarmManager am) {
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
			if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()
					.equals(MsgBackReceiver.class.getName())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void sessionTimeoutLogsInAgain() throws Exception {
		login("1001", "pwd1");
		// Expired sessions plus a connectivity broadcast make the SDK contact the server. The test
		// waits for 300010 and then for a second login and a live connection.
		server.expireSessions();
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		await(got(300010));
		await(new Callable<Boolean>() {
			public Boolean call() {
				return server.logins.size() >= 2 && SdkApi.isConnected();
			}
		});
	}

	@Test
	public void serversOfEqualDelayAreAllKept() throws Exception {
		// port 0 cannot be sent to: both servers are unreachable and measure the same delay, 1000
		AppState.setServerList("[\"http://192.0.2.1:0\",\"http://192.0.2.2:0\"]");
		// NetworkPingTask is not public, so it is built by reflection around the live service. It
		// runs on the test thread and has finished before the assertion.
		Constructor<?> ping = Class.forName("com.lanlevio.service.NetworkPingTask")
				.getDeclaredConstructor(ConnectionControllerService.class);
		ping.setAccessible(true);
		((Runnable) ping.newInstance(controller.get())).run();
		// Both entries are kept, in list order, even though their delays are equal.
		assertEquals("[{\"delay\":1000,\"lost\":100,\"ip\":\"192.0.2.1\"},{\"delay\":1000,\"lost\":100,\"ip\":\"192.0.2.2\"}]",
				w.a().br.b);
	}

	@Test
	public void dialAndHangUp() throws Exception {
		// Dialing starts only once UGoManager.a().e() returns 0.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return UGoManager.a().e() == 0;
			}
		});
		// createCall reports STATE_CALLING and sets callee. The hang-up broadcast then reports
		// STATE_HANGUP and sets callee back to null.
		SdkApi.createCall("1002", "1", "", null);
		await(got(CallHandle.STATE_CALLING));
		assertEquals("1002", UGoManager.a().callee);
		app.sendBroadcast(new Intent(Actions.ACTION_HANGUP));
		await(got(CallHandle.STATE_HANGUP));
		assertEquals(null, UGoManager.a().callee);
	}
}

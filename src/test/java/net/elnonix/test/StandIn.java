/*
 * Gives every test a new ApiServer on a free port and routes the app's HTTP through it with the
 * JVM proxy properties. It also provides the waits the tests rely on: waitFor turns the main
 * looper until a condition holds, settle lets in-flight requests finish, and toast matches shown
 * toasts in order. The toast counter is static and reset in startServer, so tests must not run in
 * parallel in one JVM.
 */
package net.elnonix.test;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.alvino.common.AppActivity;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.api.ApiServer;

/**
 * Base of the app's tests: a fresh API stand-in on a free loopback port for each test, every
 * HTTP request of the app sent to it through the JVM's proxy settings.
 */
public abstract class StandIn {
	protected ApiServer server;

	@Before
	public void startServer() {
		// Port 0 asks for any free port; server.port() gives the one chosen.
		server = ApiServer.start(0);
		checkedToasts = 0;
		// Only plain HTTP is routed this way, since http.proxyHost does not apply to https URLs.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void stopServer() {
		// Lets requests still in flight finish before the server stops.
		settle();
		server.stop();
	}

	/**
	 * Lets the requests that the test's screens still have in flight (a spinner's first selection
	 * loads its list too) reach this server and their replies come back, so none lands after the next step's.
	 */
	public void settle() {
		long end = System.currentTimeMillis() + 3000;
		try {
			// Loops until no request has arrived for 300 ms, for at most 3 s; for example, one
			// request at the start and none after ends the loop about 300 ms later.
			while (System.currentTimeMillis() < end && System.currentTimeMillis() - server.lastRequest() < 300) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static AppActivity app() {
		return (AppActivity) RuntimeEnvironment.getApplication();
	}

	/** The next activity the given one started, or null. */
	public static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Shown toasts before this index were matched, or passed over, by an earlier toast() check. */
	private static int checkedToasts;

	/**
	 * Waits until a toast shown since the last one checked says the text: the screen may toast
	 * again (a reload) before the test looks.
	 */
	public static void toast(final String text) {
		final List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		try {
			waitFor(() -> {
				// The search starts after the last matched toast and moves the counter past the
				// match, so toasts skipped on the way can never be matched later.
				for (int i = checkedToasts; i < shown.size(); i++) {
					if (text.equals(ReflectionHelpers.getField(shadowOf(shown.get(i)), "text"))) {
						checkedToasts = i + 1;
						return true;
					}
				}
				return false;
			});
		} catch (AssertionError e) {
			// The failure names the latest toast, to show what appeared instead.
			throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast() + ", wanted " + text);
		}
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idle();
				// The condition is checked after each idle, so callbacks posted by replies have
				// already run.
				if (condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					// fail throws an AssertionError, which the catch of Exception does not take,
					// so it propagates as is; exceptions thrown by the condition are wrapped
					// instead.
					fail("condition not met in time");
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}

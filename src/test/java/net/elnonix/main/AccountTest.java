/*
 * Exercises login, the launch splash, logout, password reset and change, the agreement page and
 * the update download against StandIn's server, which tests seed with createUser, createCompany
 * and release. Login state is checked in three places: app() (current user id, company id, user
 * map), the User rows FinalDb keeps on the device, and the next started activity. remember writes
 * the User row that BufferActivity reads at launch, so splash tests seed it first. started pops
 * the next started intent, so each call sees only launches made after the previous call.
 */
package net.elnonix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.alvino.common.AgreementActivity;
import com.alvino.common.BufferActivity;
import com.alvino.common.LoginActivity;
import com.alvino.common.PwdResetActivity;
import com.renradex.main.CompTabActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import net.elnonix.bean.User;
import net.elnonix.main.service.DownloadService;
import net.elnonix.test.StandIn;
import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends StandIn {

	/**
	 * Returns null when nothing was started. getNextStartedActivity removes what it returns, so a
	 * second call never reports the same launch.
	 */
	static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/**
	 * Returns right after the click without waiting, because the reply comes later. Callers wait
	 * for a toast or for the activity to finish.
	 */
	private UserLoginActivity login(String phone, String password) {
		UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		activity.phoneEdit.setText(phone);
		activity.passwordEdit.setText(password);
		activity.loginButton.performClick();
		return activity;
	}

	/**
	 * Type "0" is stored for a person and "1" for a company, as the two login tests assert.
	 */
	private void remember(String phone, String password, String type) {
		User user = new User();
		user.setUserName(phone);
		user.setPassword(password);
		user.setType(type);
		FinalDb.create(app()).save(user);
	}

	@Test
	public void personLogsInOnlyWithTheRightPassword() {
		String id = server.createUser("13911112222", "123456");
		// Empty fields are refused without any request, so this toast is asserted without waiting.
		login("", "");
		assertEquals("输入为空！", ShadowToast.getTextOfLatestToast());
		UserLoginActivity activity = login("13911112222", "654321");
		toast("密码错误");
		assertFalse(activity.isFinishing());
		// The refused activity stays usable: retyping the password and clicking again on the same
		// instance logs in.
		activity.passwordEdit.setText("123456");
		activity.loginButton.performClick();
		waitFor(activity::isFinishing);
		assertEquals(MainTabActivity.class.getName(), started(activity));
		assertEquals(id, app().getCurrentUserId());
		assertEquals("13911112222", app().getUserMap().get("phone"));
		User stored = FinalDb.create(app()).findAll(User.class).get(0);
		assertEquals("13911112222", stored.getUserName());
		// A person login remembers the phone as the user name, with type "0".
		assertEquals("0", stored.getType());
	}

	@Test
	public void companyLogsInToTheCompanyTabs() {
		String id = server.createCompany("13811112222", "123456");
		app().setUserType(1);
		UserLoginActivity activity = login("13811112222", "123456");
		waitFor(activity::isFinishing);
		assertEquals(CompTabActivity.class.getName(), started(activity));
		// A company login fills the company id instead of the user id and stores type "1".
		assertEquals(id, app().getCompId());
		assertEquals("1", FinalDb.create(app()).findAll(User.class).get(0).getType());
	}

	@Test
	public void splashLogsInTheRememberedAccountOrOffersTheUpdate() {
		// Logging in as 13900000001 yields current user id "1", so the server already holds that
		// account with this password.
		remember("13900000001", "123456", "0");
		BufferActivity splash = Robolectric.buildActivity(BufferActivity.class).setup().get();
		waitFor(splash::isFinishing);
		assertEquals(MainTabActivity.class.getName(), started(splash));
		assertEquals("1", app().getCurrentUserId());

		// All rows are deleted first so that only the company account is remembered for the second
		// launch.
		FinalDb.create(app()).deleteAll(User.class);
		remember("13800000001", "123456", "1");
		splash = Robolectric.buildActivity(BufferActivity.class).setup().get();
		waitFor(splash::isFinishing);
		assertEquals(CompTabActivity.class.getName(), started(splash));

		// Announcing release 2.0 makes the splash offer an update. The remembered company account
		// is still stored, yet the dialog appears instead.
		server.release("2.0");
		splash = Robolectric.buildActivity(BufferActivity.class).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("最新版本 v2.0", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
		Intent service = shadowOf(app()).getNextStartedService();
		assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
		assertTrue(service.getStringExtra("url").endsWith("/update/app.apk"));
	}

	@Test
	public void wrongRememberedPasswordLeadsToTheRoleChooser() {
		// A remembered account that fails to log in sends the splash to LoginActivity, not to the
		// phone login screen.
		remember("13900000001", "wrong", "0");
		BufferActivity splash = Robolectric.buildActivity(BufferActivity.class).setup().get();
		waitFor(splash::isFinishing);
		assertEquals(LoginActivity.class.getName(), started(splash));
	}

	@Test
	public void garbledLoginReplyCountsAsANetworkError() throws IOException {
		remember("13900000001", "123456", "0");
		// Port 0 lets the JDK HttpServer pick a free port, which is read back below with
		// getAddress().
		HttpServer garbled = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		garbled.createContext("/", exchange -> {
			byte[] page = "<html>Bad Gateway</html>".getBytes();
			// The status is 200 with an HTML body, so the failure must come from reading the
			// reply, not from the status. It still ends as a network-error toast on the phone
			// login screen.
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		garbled.start();
		// The standard http.proxyPort property routes the app's plain-HTTP requests to this
		// server.
		System.setProperty("http.proxyPort", String.valueOf(garbled.getAddress().getPort()));
		try {
			BufferActivity splash = Robolectric.buildActivity(BufferActivity.class).setup().get();
			waitFor(splash::isFinishing);
			assertEquals(UserLoginActivity.class.getName(), started(splash));
			toast("网络错误");
		} finally {
			// Stopped with no delay inside finally, so the port is freed even when an assertion
			// fails.
			garbled.stop(0);
		}
	}

	@Test
	public void logoutForgetsTheAccount() {
		Map<String, String> user = new HashMap<String, String>();
		user.put("id", "1");
		user.put("is_detailed", "1");
		app().setUserMap(user);
		remember("13900000001", "123456", "0");
		MainPersonActivity person = Robolectric.buildActivity(MainPersonActivity.class).setup().get();
		// Waits for the nickname to load so the account request has finished before exit is
		// clicked.
		waitFor(() -> person.nickname.getText().length() > 0);
		person.exit.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming logout resets the current user id to "0", deletes every remembered User row
		// and opens the main tabs.
		waitFor(() -> "0".equals(app().getCurrentUserId()));
		assertTrue(FinalDb.create(app()).findAll(User.class).isEmpty());
		assertEquals(MainTabActivity.class.getName(), started(person));
	}

	@Test
	public void forgottenPasswordIsMailedAfterTheChecks() {
		server.createUser("13911113333", "123456");
		// reset=true selects the forgotten-password form, whose two fields take the phone and a
		// mail address.
		PwdResetActivity reset = Robolectric.buildActivity(PwdResetActivity.class,
				new Intent().putExtra("reset", true)).setup().get();
		reset.findViewById(R.id.btn_sub).performClick();
		// Submitting with both fields empty is refused at once.
		assertEquals("信息为空", ShadowToast.getTextOfLatestToast());
		((android.widget.EditText) reset.findViewById(R.id.edit_one)).setText("13911113333");
		((android.widget.EditText) reset.findViewById(R.id.edit_two)).setText("13911113333@mail.example");
		reset.findViewById(R.id.btn_sub).performClick();
		waitFor(reset::isFinishing);
		assertEquals(LoginActivity.class.getName(), started(reset));
		// The password in the first mail row must equal the newest user row's, so the reset stores
		// a new password and mails that same value.
		String mailed = server.rows("mail").get(0).get("password");
		assertEquals(mailed, server.rows("user").get(server.rows("user").size() - 1).get("password"));
	}

	@Test
	public void passwordChangeNeedsTheSameNewPasswordTwice() {
		String id = server.createUser("13911114444", "123456");
		Map<String, String> user = new HashMap<String, String>();
		user.put("id", id);
		app().setUserMap(user);
		// reset=false selects the change form, whose three fields are the old password, the new
		// one and the new one again.
		PwdResetActivity change = Robolectric.buildActivity(PwdResetActivity.class,
				new Intent().putExtra("reset", false)).setup().get();
		((android.widget.EditText) change.findViewById(R.id.edit_one)).setText("123456");
		((android.widget.EditText) change.findViewById(R.id.edit_two)).setText("abcdef");
		((android.widget.EditText) change.findViewById(R.id.edit_three)).setText("abcdeg");
		change.findViewById(R.id.btn_sub).performClick();
		// Differing new passwords are refused at once, and the same form is then resubmitted with
		// them matching.
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		((android.widget.EditText) change.findViewById(R.id.edit_three)).setText("abcdef");
		change.findViewById(R.id.btn_sub).performClick();
		waitFor(change::isFinishing);
		assertEquals("abcdef", server.row("user", id).get("password"));
	}

	@Test
	public void agreementIsShown() {
		AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
				new Intent().putExtra("id", "2")).setup().get();
		waitFor(() -> ((android.widget.TextView) agreement.findViewById(R.id.title)).getText().length() > 0);
		assertEquals("兼职发布协议", ((android.widget.TextView) agreement.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void updateIsDownloadedAndOfferedForInstall() {
		server.release("2.0");
		net.elnonix.main.person.SetActivity settings = Robolectric
				.buildActivity(net.elnonix.main.person.SetActivity.class).setup().get();
		settings.findViewById(R.id.update).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
		Intent start = shadowOf(app()).getNextStartedService();
		// Robolectric only records started services without running them, so the service is built
		// and its start command is run by hand with the recorded intent.
		DownloadService service = Robolectric.buildService(DownloadService.class, start).create()
				.startCommand(0, 1).get();
		// The download is done once the app starts an ACTION_VIEW activity, the install prompt,
		// whose data path points at the downloaded file.
		waitFor(() -> {
			Intent install = shadowOf(app()).peekNextStartedActivity();
			return install != null && Intent.ACTION_VIEW.equals(install.getAction());
		});
		Intent install = shadowOf(app()).getNextStartedActivity();
		File apk = new File(install.getData().getPath());
		assertTrue(apk.getName().endsWith(".apk") && apk.length() > 0);
	}
}

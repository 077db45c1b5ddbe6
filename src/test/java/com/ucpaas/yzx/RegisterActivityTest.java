/*
 * Drives the phone-check screen, RegisterActivity, against a local VerifyServer and then follows
 * the screen it opens. When the intent's "reg" extra is true, that is person or company
 * registration; when it is false, it is FindPasswordActivity. Every flow goes through checkPhone,
 * which asks for a code, types the code VerifyServer recorded as sent, and returns the intent the
 * screen started. register then fills the password form of whichever screen came next. One
 * VerifyServer serves all tests in the class, and the codes it records carry from step to step, so
 * a step that reads a sent code must first wait until it exists.
 */
package com.ucpaas.yzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alvino.common.AgreementActivity;
import com.lorverel.result.VerifyCallback;
import com.lorverel.result.VerifyResult;
import com.lorverel.sdk.VerificationSdk;
import com.renradex.main.CompTabActivity;

import net.elnonix.main.FindPasswordActivity;
import net.elnonix.main.MainTabActivity;
import net.elnonix.main.R;
import net.elnonix.main.UserLoginActivity;
import net.elnonix.main.UserRegActivity;
import net.elnonix.test.StandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import stub.verify.VerifyServer;

/**
 * Register as a person or a company, and set a new password, each after the phone check. The
 * JDK's TLS serves the verification stand-in, so Robolectric's Conscrypt provider stays off.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RegisterActivityTest extends StandIn {
	/**
	 * Started once for the whole class. The app reaches it only through the HTTPS proxy properties
	 * set beside it, and tests read the codes it received with sentCode(phone).
	 */
	static VerifyServer verify;

	@BeforeClass
	public static void startVerifyService() throws Exception {
		// Port 0 is passed and the real port is read back with getPort(), so the proxy port
		// property below can only be set after start.
		verify = VerifyServer.start(0);
		// These standard JDK proxy properties send every HTTPS connection the app opens to
		// VerifyServer. The trust store lines below let the TLS handshake with it succeed.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(verify.getPort()));
		System.setProperty("javax.net.ssl.trustStore", VerifyServer.TRUSTSTORE);
		System.setProperty("javax.net.ssl.trustStorePassword", VerifyServer.PASSWORD);
	}

	@AfterClass
	public static void stopVerifyService() {
		verify.stop();
	}

	@Test
	public void registerAsPerson() {
		// The login screen's link yields reg=true, so a passed check must open UserRegActivity
		// with the checked phone as the "phone" extra.
		Intent next = checkPhone(fromLogin(), "13912340001");
		assertEquals(UserRegActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("13912340001", next.getStringExtra("phone"));
		Activity reg = Robolectric.buildActivity(UserRegActivity.class, next).setup().get();
		// The agreement link opens AgreementActivity with id "1". AccountTest opens id "2" and
		// gets a different title, so the id selects which text is shown.
		reg.findViewById(R.id.txt_agreement).performClick();
		Intent agreement = shadowOf(reg).getNextStartedActivity();
		assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
		assertEquals("1", agreement.getStringExtra("id"));
		// Differing passwords are refused with a toast and start nothing. The same activity is
		// then reused for the accepted attempt.
		register(reg, "abc123", "abc124", true, "两次输入的密码不一致");
		assertEquals(MainTabActivity.class.getName(), register(reg, "abc123", "abc123", true, null));
		// Exactly one user row for this phone shows that the refused attempt stored nothing and
		// the accepted one stored it once.
		assertEquals(1, server.rows("user").stream().filter(u -> "13912340001".equals(u.get("phone"))).count());
		assertEquals("13912340001", app().getUserMap().get("phone"));
	}

	@Test
	public void registerAsCompany() {
		// User type 1 makes the same UserRegActivity register a company and lead to
		// CompTabActivity instead of MainTabActivity.
		app().setUserType(1);
		Intent next = checkPhone(fromLogin(), "13912340002");
		Activity reg = Robolectric.buildActivity(UserRegActivity.class, next).setup().get();
		// Matching passwords are still refused while the agreement box is unticked.
		register(reg, "abc123", "abc123", false, "输入为空或者未同意条款");
		assertEquals(CompTabActivity.class.getName(), register(reg, "abc123", "abc123", true, null));
		assertEquals(1, server.rows("company").stream().filter(c -> "13912340002".equals(c.get("phone"))).count());
	}

	@Test
	public void findPassword() {
		// The account must exist before the check, because with reg=false a passed check leads to
		// setting a new password for it.
		String id = server.createUser("13912340003", "123456");
		Intent next = checkPhone(new Intent(app(), RegisterActivity.class).putExtra("reg", false), "13912340003");
		assertEquals(FindPasswordActivity.class.getName(), next.getComponent().getClassName());
		Activity find = Robolectric.buildActivity(FindPasswordActivity.class, next).setup().get();
		assertEquals("13912340003", text(find, R.id.edit_phone));
		// register() is reused on FindPasswordActivity, so its layout must carry the same
		// password, checkbox and button ids. The box stays unticked and the second attempt still
		// succeeds, so this screen does not require the agreement.
		register(find, "654321", "654329", false, "两次密码不一致");
		assertEquals(MainTabActivity.class.getName(), register(find, "654321", "654321", false, null));
		// The password changes in place on the row whose id createUser returned.
		assertEquals("654321", server.row("user", id).get("password"));
	}

	@Test
	public void phoneCheckErrors() {
		RegisterActivity a = open(fromLogin());
		// Seven digits fail the format check.
		ask(a, "1391234");
		waitFor(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
		// The server treats 13900000001 as already registered, so the check refuses it before
		// VerifyServer ever receives a code request for it.
		ask(a, "13900000001");
		waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(verify.sentCode("13900000001"));
		ask(a, "13912340004");
		waitFor(() -> verify.sentCode("13912340004") != null);
		// A code other than the one sent is refused, and the screen stays open with nothing
		// started.
		a.verifyEdit.setText("000000");
		a.nextButton.performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	/** Every mobile prefix (16x, 19x too) is asked for; a comma is refused at once, unsent. */
	@Test
	public void phoneCheckTakesMobileNumbersOnly() {
		RegisterActivity a = open(new Intent(app(), RegisterActivity.class).putExtra("reg", false));
		ask(a, "1,912340005");
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		ask(a, "16612340005");
		waitFor(() -> verify.sentCode("16612340005") != null);
		ask(a, "19912340005");
		waitFor(() -> verify.sentCode("19912340005") != null);
	}

	/** A check result that the SDK does not know is still answered, and shown. */
	@Test
	public void unknownCheckResultIsShown() {
		RegisterActivity a = open(new Intent(app(), RegisterActivity.class).putExtra("reg", false));
		ask(a, "13912340006");
		waitFor(() -> verify.sentCode("13912340006") != null);
		// This is set only after the code has been sent, so it is the check request, not the code
		// request, that gets the reply with result 7.
		verify.nextCheckReply = "{\"result\":7}";
		a.verifyEdit.setText(verify.sentCode("13912340006"));
		a.nextButton.performClick();
		toast("验证失败（300261）");
	}

	/** An application name with a space, an ampersand and Chinese letters goes to the server whole. */
	@Test
	public void appNameIsSentEncoded() {
		// A one-element array lets the anonymous callback, which may capture only effectively
		// final locals, hand its result back to the test thread.
		final VerifyResult[] got = new VerifyResult[1];
		// The name holds a space, "&" and "="; unencoded in a query string, "&x=1" would split off
		// as its own parameter. A code being recorded for this phone shows the whole request
		// arrived intact.
		VerificationSdk.requestCode(app(), RegisterActivity.SIGN, RegisterActivity.SID, RegisterActivity.APP_ID,
				"嗨 job&x=1", RegisterActivity.SECONDS, RegisterActivity.BUSINESS, "13912340007", new VerifyCallback() {
					public void onResult(int type, VerifyResult result) {
						got[0] = result;
					}
				});
		waitFor(() -> got[0] != null);
		assertEquals(300250, got[0].getCode());
		assertTrue(verify.sentCode("13912340007") != null);
	}

	/** Asks for a code, enters the one the stand-in sent, and returns the screen started next. */
	private Intent checkPhone(Intent intent, final String phone) {
		final RegisterActivity a = open(intent);
		ask(a, phone);
		// Waiting for the "sent" toast first guarantees that sentCode(phone) is filled before it
		// is read below.
		waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
		a.verifyEdit.setText(verify.sentCode(phone));
		a.nextButton.performClick();
		// The screen finishes after a passed check. The started intent is read only after that, so
		// timing cannot make it null.
		waitFor(() -> a.isFinishing());
		return shadowOf(a).getNextStartedActivity();
	}

	private RegisterActivity open(Intent intent) {
		return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
	}

	/** The login screen's 注册 link. */
	private Intent fromLogin() {
		Activity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		login.findViewById(R.id.text_reg).performClick();
		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
		// getBooleanExtra falls back to false here, so this fails if the extra is missing as well
		// as if it is false.
		assertTrue(intent.getBooleanExtra("reg", false));
		return intent;
	}

	private void ask(RegisterActivity a, String phone) {
		// Cleared so that a toast from an earlier step cannot satisfy the next wait.
		ShadowToast.reset();
		a.phoneEdit.setText(phone);
		a.verifyButton.performClick();
	}

	/** Fills both passwords, ticks the agreement or not, submits; returns the screen opened. */
	private String register(final Activity a, String password, String again, boolean agree,
			final String refusal) {
		// Reset for the same reason as in ask: an older toast must not match the refusal text.
		ShadowToast.reset();
		((TextView) a.findViewById(R.id.edit_password)).setText(password);
		((TextView) a.findViewById(R.id.edit_re_password)).setText(again);
		((CheckBox) a.findViewById(R.id.check_item)).setChecked(agree);
		a.findViewById(R.id.btn_reg).performClick();
		// A non-null refusal means the submit must fail with exactly that toast. The method then
		// checks that nothing was started and returns null.
		if (refusal != null) {
			waitFor(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
			assertNull(shadowOf(a).getNextStartedActivity());
			return null;
		}
		waitFor(() -> a.isFinishing());
		// getNextStartedActivity also removes the intent it returns, so each call reports only
		// what this submit started.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}

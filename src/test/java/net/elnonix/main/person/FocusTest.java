/*
 * Drives the follow-request screens against the per-test ApiServer. Each test seeds a focus or
 * cufocus row that is not yet agreed, logs in, and builds a tab screen only to read the intent it
 * prepared for the request tab. It then accepts the request through postRequest and the
 * confirmation dialog. The checks cover the row the list loaded, the stored row after accepting,
 * and that an empty page-2 reply leaves the list as it was.
 */
package net.elnonix.main.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import net.elnonix.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The rows' accept buttons (adapters, another area) call the activity's postRequest as here.
 */
@RunWith(RobolectricTestRunner.class)
public class FocusTest extends PersonStandIn {

	/**
	 * Presses the positive button of the most recent AlertDialog, so it must follow a call that
	 * raised one; otherwise there is no dialog to press.
	 */
	static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void acceptAFollowRequestThenTheUserIsFollowed() throws Exception {
		String other = newUser("13911115555", "李雷");
		// agree 0 keeps the follow pending, with the new user as requester and the logged-in user
		// 1 as refer_user_id, so the row appears in user 1's request tab.
		server.insert("focus", row("user_id", other, "refer_user_id", "1", "agree", "0", "updated_at", "1700000000"));
		login("1");
		UserFocusTabActivity tabs = Robolectric.buildActivity(UserFocusTabActivity.class).setup().get();
		final UserFocusListActivity followed = Robolectric.buildActivity(UserFocusListActivity.class,
				tabIntent(tabs, "followedIntent")).setup().get();
		// The followed tab starts empty, and its empty toast is matched here so that the later
		// toast check starts after it.
		toast("暂无关注");
		final UserFocusListActivity requests = Robolectric.buildActivity(UserFocusListActivity.class,
				tabIntent(tabs, "requestIntent")).setup().get();
		waitFor(() -> requests.items.size() == 1);
		assertEquals("李雷", requests.items.get(0).get("name"));
		assertEquals("user_id", requests.focusUserId);

		// The loaded row's id is appended, followed by agree=1; the request goes out only once the
		// dialog is confirmed below.
		requests.postRequest("http://www.portal.example/site/index.php?m=api&c=Focus&a=agreeFocus&id=",
				requests.items.get(0).get("id") + "&agree=1");
		confirm();
		// After accepting, the request list reloads empty, hence this toast, and the stored row
		// has turned to agree 1.
		toast("暂无关注请求");
		assertEquals("1", server.rows("focus").get(0).get("agree"));
		assertTrue(requests.items.isEmpty());
		// The followed list does not reload by itself, so onRefresh is needed before it shows the
		// accepted user.
		followed.onRefresh();
		waitFor(() -> followed.items.size() == 1);
		assertEquals("李雷", followed.items.get(0).get("name"));
		new FocusListCallback(followed, 2).onSuccess("[]"); // no more, as an empty list
		assertEquals(1, followed.items.size());
	}

	@Test
	public void acceptACompanysFollowRequest() throws Exception {
		server.insert("cufocus", row("company_id", "1", "user_id", "1", "u_agree", "0", "c_agree", "1", "updated_at", "1700000000"));
		login("1");
		UserFocusTabActivity userTabs = Robolectric.buildActivity(UserFocusTabActivity.class).setup().get();
		// t_right switches to the company-follow tabs; the test only checks the started intent and
		// then builds that screen itself.
		userTabs.findViewById(R.id.t_right).performClick();
		assertEquals(UserCompFocusTabActivity.class.getName(), next(userTabs).getComponent().getClassName());

		UserCompFocusTabActivity tabs = Robolectric.buildActivity(UserCompFocusTabActivity.class).setup().get();
		final UserCompFocusListActivity requests = Robolectric.buildActivity(UserCompFocusListActivity.class,
				tabIntent(tabs, "requestIntent")).setup().get();
		waitFor(() -> requests.items.size() == 1);
		assertEquals("北京示例科技有限公司", requests.items.get(0).get("name"));
		new CompFocusListCallback(requests, 2).onSuccess("[]"); // no more, as an empty list
		assertEquals(1, requests.items.size());
		requests.postRequest("http://www.portal.example/site/index.php?m=api&c=CompAndUserFocus&a=userDealRequest",
				"&company_id=1&user_id=1&u_agree=1");
		confirm();
		toast("暂无公司的关注请求");
		assertEquals("1", server.rows("cufocus").get(0).get("u_agree"));
	}
}

/*
 * Taps the buttons inside list rows: applications, an applicant team, follow requests, followed
 * companies and chat partners. add writes rows straight into server tables. The test does not fix
 * list order, so the row holding a known record is found from the adapter item before tapping.
 * Each row action either starts an intent, checked with next, or changes a server row, often after
 * a confirm dialog answered through press.
 */
package net.elnonix.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alvino.common.chat.CompUserChatActivity;
import com.renradex.person.CompDetailActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import net.elnonix.main.R;
import net.elnonix.main.find.ChatUserListActivity;
import net.elnonix.main.person.PersonResume;
import net.elnonix.main.person.UserChatCompListActivity;
import net.elnonix.main.person.UserCompFocusListActivity;
import net.elnonix.main.person.UserFocusListActivity;
import net.elnonix.main.person.UserJobActivity;
import net.elnonix.main.person.UserLookTeam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The row buttons of the user-side lists that this area's adapters draw. */
@RunWith(RobolectricTestRunner.class)
public class RowActionsTest extends IndexBase {

	/**
	 * kv alternates keys and values, so add("focus", "agree", "0") stores agree=0, and an odd
	 * count throws on the missing value. The three time columns are set after kv, so they
	 * overwrite any passed value. The new row's id is returned.
	 */
	String add(String table, String... kv) {
		Map<String, String> m = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		m.put("updated_at", "1767225600");
		m.put("created_at", "1767225600");
		m.put("time", "1767225600");
		return server.insert(table, m);
	}

	/**
	 * Adds user's application for job at company 1, with fixed times, act_id 0 and no review.
	 * status is stored as given.
	 */
	String apply(String user, String job, String status) {
		return add("apply", "user_id", user, "job_id", job, "company_id", "1", "act_id", "0", "status", status,
				"start_time", "2026-01-10  9:0", "end_time", "2026-01-10  18:0", "is_comment", "0");
	}

	static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.xlistview);
	}

	/**
	 * The returned view is the fresh one that row built and clicked, not the one on screen.
	 */
	static View tap(ListView list, int row, int id) {
		View v = row(list, row);
		v.findViewById(id).performClick();
		return v;
	}

	@Test
	public void myApplicationsOpenTeamAndCancel() {
		login("1");
		String pending = apply("1", "1", "0");
		apply("1", "2", "1");
		UserJobActivity a = Robolectric.buildActivity(UserJobActivity.class).setup().get();
		final ListView list = list(a);
		waitRows(list, 2);
		// getItem(1) is the first data row past one header. If it holds job 1, the pending
		// application is row 0, otherwise row 1, and 1 - p is the other row.
		int p = "1".equals(((Map<?, ?>) list.getAdapter().getItem(1)).get("job_id")) ? 0 : 1;

		tap(list, p, R.id.user_job_detail);
		assertEquals("1", next(a).getStringExtra("id"));
		tap(list, 1 - p, R.id.look_team);
		Intent team = next(a);
		assertEquals(UserLookTeam.class.getName(), team.getComponent().getClassName());
		assertEquals("2", team.getStringExtra("job_id"));
		// The team url names the lookTeam action and ends with an empty job_id.
		assertTrue(team.getStringExtra("url").endsWith("a=lookTeam&job_id="));

		// The delete button shows on the pending application, and tapping it asks for
		// confirmation.
		assertEquals(View.VISIBLE, tap(list, p, R.id.del_apply).findViewById(R.id.del_apply).getVisibility());
		waitDialog("确定此操作？");
		press(AlertDialog.BUTTON_POSITIVE);
		toast("删除成功");
		// Confirming removes the pending apply row, and the list reloads to one row.
		assertEquals(null, server.row("apply", pending));
		waitRows(list, 1);
	}

	@Test
	public void companyAcceptsRejectsAndCallsMembers() {
		// A second user makes two applicants for job 1, so accept and reject land on different
		// rows.
		String red = server.createUser("13911112222", "123456");
		String one = apply("1", "1", "0");
		String two = apply(red, "1", "0");
		app().setCompMap(server.row("company", "1"));
		UserLookTeam a = Robolectric.buildActivity(UserLookTeam.class, new Intent()
				.putExtra("app_title", "报名用户").putExtra("job_id", "1")
				.putExtra("url", "http://www.parttime.example/job/index.php?m=api&c=ApplyJob&a=lookApplyUser&job_id="))
				.setup().get();
		final ListView list = list(a);
		waitRows(list, 2);
		// Item 1 is the first data row, and matching its id to one tells which row holds user 1's
		// application.
		int r1 = one.equals(((Map<?, ?>) list.getAdapter().getItem(1)).get("id")) ? 0 : 1;
		tap(list, r1, R.id.bt_yes);
		toast("已通过");
		// Accept sets status 1, and reject sets status 2 on the other application.
		assertEquals("1", server.row("apply", one).get("status"));
		tap(list, 1 - r1, R.id.bt_no);
		toast("已拒绝");
		assertEquals("2", server.row("apply", two).get("status"));

		// The sign button on user 1's row starts a call intent to that user's phone.
		tap(list, r1, R.id.sign);
		Intent call = next(a);
		assertEquals("android.intent.action.CALL", call.getAction());
		assertEquals("tel:13900000001", call.getDataString());
	}

	@Test
	public void followsAgreeIgnoreAndCancel() {
		String red = server.createUser("13911112222", "123456");
		// The follow request goes from the new user to user 1 with agree 0.
		String request = add("focus", "user_id", red, "refer_user_id", "1", "agree", "0");
		login("1");
		// focus_user_id names the column whose user a row shows: user_id here, so the row shows
		// the requester.
		UserFocusListActivity requests = Robolectric.buildActivity(UserFocusListActivity.class, new Intent()
				.putExtra("url", "http://www.jobs.example/app/index.php?m=api&c=Focus&a=getFocusRequest&user_id=")
				.putExtra("focus_user_id", "user_id")).setup().get();
		waitRows(list(requests), 1);
		tap(list(requests), 0, R.id.user_icon);
		assertEquals(red, next(requests).getStringExtra("userId"));
		tap(list(requests), 0, R.id.agree);
		waitDialog("确定此操作？");
		press(AlertDialog.BUTTON_POSITIVE);
		// Agreeing sets agree to 1 on the same focus row.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "1".equals(server.row("focus", request).get("agree"));
			}
		});

		login(red);
		// From the follower's side, the same row is read through refer_user_id, so it shows user
		// 1.
		UserFocusListActivity mine = Robolectric.buildActivity(UserFocusListActivity.class, new Intent()
				.putExtra("url", "http://www.jobs.example/app/index.php?m=api&c=Focus&a=getUserFocus&user_id=")
				.putExtra("focus_user_id", "refer_user_id")).setup().get();
		waitRows(list(mine), 1);
		tap(list(mine), 0, R.id.user_icon);
		Intent resume = next(mine);
		assertEquals(PersonResume.class.getName(), resume.getComponent().getClassName());
		assertEquals("1", resume.getStringExtra("userId"));
		// Cancelling deletes the focus row.
		tap(list(mine), 0, R.id.disagree);
		press(AlertDialog.BUTTON_POSITIVE);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return server.row("focus", request) == null;
			}
		});
	}

	@Test
	public void followedCompaniesAndChatPartners() {
		login("1");
		// Both u_agree and c_agree are 1, so the list opened with u_agree 1 shows this follow.
		String follow = add("cufocus", "company_id", "1", "user_id", "1", "u_agree", "1", "c_agree", "1");
		UserCompFocusListActivity comps = Robolectric.buildActivity(UserCompFocusListActivity.class,
				new Intent().putExtra("u_agree", "1")).setup().get();
		waitRows(list(comps), 1);
		tap(list(comps), 0, R.id.logo);
		assertEquals(CompDetailActivity.class.getName(), next(comps).getComponent().getClassName());
		// On this row, agree opens the chat screen instead of changing data.
		tap(list(comps), 0, R.id.agree);
		assertEquals(CompUserChatActivity.class.getName(), next(comps).getComponent().getClassName());
		tap(list(comps), 0, R.id.disagree);
		press(AlertDialog.BUTTON_POSITIVE);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return server.row("cufocus", follow) == null; // the stand-in drops a cancelled follow
			}
		});

		String red = server.createUser("13911112222", "123456");
		// A chat row from the new user to user 1 puts the new user in user 1's partner list.
		add("chat", "user_id", red, "refer_user_id", "1", "content", "你好", "read", "0");
		ChatUserListActivity chats = Robolectric.buildActivity(ChatUserListActivity.class).setup().get();
		waitRows(list(chats), 1);
		tap(list(chats), 0, R.id.user_icon);
		Intent resume = next(chats);
		assertEquals(PersonResume.class.getName(), resume.getComponent().getClassName());
		assertEquals(red, resume.getStringExtra("userId"));

		// A user-to-company chat row where only the user has spoken, whose avatar opens company 1.
		add("cuchat", "user_id", "1", "company_id", "1", "content", "请问还招人吗", "u_speak", "1",
				"c_speak", "0", "read", "0");
		UserChatCompListActivity talks = Robolectric.buildActivity(UserChatCompListActivity.class).setup().get();
		waitRows(list(talks), 1);
		tap(list(talks), 0, R.id.user_icon);
		Intent comp = next(talks);
		assertEquals(CompDetailActivity.class.getName(), comp.getComponent().getClassName());
		assertEquals("1", comp.getStringExtra("company_id"));
	}
}

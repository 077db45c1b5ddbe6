/*
 * Walks the job pages of the person centre. A user applies through the API and sees the
 * application in UserJobActivity, a company approves it in UserLookTeam, and the user's message
 * leads back to the team list. Another test rates a passed job and reads the company's rating,
 * another opens company chats, and the last checks that messages need a login. Each screen waits
 * for its server reply with waitFor and must keep its rows when a page-2 reply is an empty list.
 * login and loginCompany switch the session that the next screen reads.
 */
package net.elnonix.main.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import net.elnonix.main.R;
import net.elnonix.main.index.JobDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobsTest extends PersonStandIn {

	@Test
	public void applicationAcceptedByTheCompanyThenTheMessageOpensIt() throws Exception {
		// Applying straight through the API creates the apply row with status 0, which the user's
		// job list then shows.
		assertEquals("1", api("c=ApplyJob&a=applyJob&user_id=1&job_id=2&start_time=1800000000&end_time=1800003600").get("status"));
		login("1");
		final UserJobActivity mine = Robolectric.buildActivity(UserJobActivity.class).setup().get();
		// The adapter's count includes header and footer views, so the data row is read at
		// getHeaderViewsCount() rather than at 0.
		waitFor(() -> mine.listView.getAdapter() != null && mine.listView.getAdapter().getCount() > 2);
		Map<?, ?> job = (Map<?, ?>) mine.listView.getItemAtPosition(mine.listView.getHeaderViewsCount());
		assertEquals("初中数学家教", job.get("title"));
		assertEquals("0", job.get("status"));
		mine.handleJobResponse("[]", 2); // no more, as an empty list
		// The same row must still come first, so the empty page appended nothing and replaced
		// nothing.
		assertEquals(job, mine.listView.getItemAtPosition(mine.listView.getHeaderViewsCount()));

		// loginCompany clears the user session first, so UserLookTeam loads as company 1.
		loginCompany("1");
		Intent team = new Intent().putExtra("app_title", "报名列表").putExtra("job_id", "2")
				.putExtra("url", "http://www.jobs.example/api/index.php?m=api&c=ApplyJob&a=lookApplyUser&job_id=");
		final UserLookTeam list = Robolectric.buildActivity(UserLookTeam.class, team).setup().get();
		waitFor(() -> list.items.size() == 1);
		// Every value is copied as a String because dealApplyJob takes a String map; status 1 is
		// the approval it sends.
		Map<String, String> row = new HashMap<String, String>();
		for (Map.Entry<String, Object> e : list.items.get(0).entrySet()) {
			row.put(e.getKey(), e.getValue().toString());
		}
		row.put("status", "1");
		list.dealApplyJob(row);
		// Waits for the reloaded list to show the approval before checking the stored row.
		waitFor(() -> "1".equals(list.items.get(0).get("status")));
		assertEquals("1", server.rows("apply").get(0).get("status"));
		// Clicking the data row opens the applicant's resume, with userId 1.
		list.listView.performItemClick(null, list.listView.getHeaderViewsCount(), 0);
		Intent resume = next(list);
		assertEquals(PersonResume.class.getName(), resume.getComponent().getClassName());
		assertEquals("1", resume.getStringExtra("userId"));
		new TeamListCallBack(list, 2).onSuccess("[]"); // no more members, as an empty list
		assertEquals(1, list.items.size());

		// Back as user 1, whom the approval left one message.
		app().logout();
		login("1");
		final UserMessageActivity messages = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
		waitFor(() -> messages.items.size() == 1);
		// The message row leads to the team list of job 2.
		messages.listView.performItemClick(null, messages.listView.getHeaderViewsCount(), 0);
		Intent opened = next(messages);
		assertEquals(UserLookTeam.class.getName(), opened.getComponent().getClassName());
		assertEquals("2", opened.getStringExtra("job_id"));
		new MessageListCallBack(messages, 2).onSuccess("[]");
		assertEquals(1, messages.items.size());
	}

	@Test
	public void rateAPassedJobThenSeeTheCompanysRating() throws Exception {
		// Applying and then setting status 1 directly in the server makes a passed job that waits
		// for a rating.
		api("c=ApplyJob&a=applyJob&user_id=1&job_id=2&start_time=1800000000&end_time=1800003600");
		String id = server.rows("apply").get(0).get("id");
		server.set("apply", id, "status", "1");
		login("1");
		UserJobCommentTabActivity tabs = Robolectric.buildActivity(UserJobCommentTabActivity.class).setup().get();
		final UserJobCommentActivity toRate = Robolectric.buildActivity(UserJobCommentActivity.class,
				tabIntent(tabs, "toCommentIntent")).setup().get();
		waitFor(() -> toRate.comments.size() == 1);
		new JobCommentCallback(toRate, 2).onSuccess("[]"); // no more, as an empty list
		assertEquals(1, toRate.comments.size());
		// The row opens the rating screen, with comment_id equal to the apply row's id.
		toRate.listView.performItemClick(null, toRate.listView.getHeaderViewsCount(), 0);
		Intent write = next(toRate);
		assertEquals(UserApplyJobCommentActivity.class.getName(), write.getComponent().getClassName());
		assertEquals(id, write.getStringExtra("comment_id"));

		UserApplyJobCommentActivity rate = Robolectric.buildActivity(UserApplyJobCommentActivity.class, write).setup().get();
		assertEquals("初中数学家教", rate.jobTitleView.getText().toString());
		rate.commentInput.setText("老板很好");
		rate.starRating.setRating(4);
		// Submitting toasts success, finishes the screen and sets is_comment and star_level on the
		// apply row, where the rating of 4 is stored as 4.0.
		rate.findViewById(R.id.btn).performClick();
		toast("评价成功");
		assertTrue(rate.isFinishing());
		assertEquals("1", server.row("apply", id).get("is_comment"));
		assertEquals("4.0", server.row("apply", id).get("star_level"));

		// The company's side of the rating is written straight into the row, as if the company had
		// rated.
		server.set("apply", id, "cp_is_comment", "1");
		server.set("apply", id, "cp_comment", "认真");
		server.set("apply", id, "cp_star", "5.0");
		// The right tab starts the from-company list, and the test builds that screen from the
		// intent the tab screen started.
		tabs.findViewById(R.id.t_right).performClick();
		final UserCommentFromCompActivity fromComp = Robolectric.buildActivity(UserCommentFromCompActivity.class,
				next(tabs)).setup().get();
		waitFor(() -> fromComp.items.size() == 1);
		assertEquals("认真", fromComp.items.get(0).get("cp_comment"));
		// CompCommentCallBack takes no page, so the screen's own page is set to 2 before the empty
		// reply comes in.
		fromComp.page = 2;
		new CompCommentCallBack(fromComp).onSuccess("[]");
		assertEquals(1, fromComp.items.size());
		// The row opens the detail of job 2.
		fromComp.listView.performItemClick(null, fromComp.listView.getHeaderViewsCount(), 0);
		Intent detail = next(fromComp);
		assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("id"));
	}

	@Test
	public void chatsWithCompanies() throws Exception {
		// One unread chat row between user 1 and company 1.
		server.insert("cuchat", row("user_id", "1", "company_id", "1", "u_speak", "0", "c_speak", "1",
				"content", "明天来面试", "time", "1800000000", "read", "0"));
		login("1");
		UserCompChatTabActivity tabs = Robolectric.buildActivity(UserCompChatTabActivity.class).setup().get();
		final UserChatCompListActivity chats = Robolectric.buildActivity(UserChatCompListActivity.class,
				tabIntent(tabs, "compChatIntent")).setup().get();
		waitFor(() -> chats.items.size() == 1);
		assertEquals("明天来面试", chats.items.get(0).get("content"));
		new ChatCompListCallBack(chats, 2).onSuccess("[]"); // no more, as an empty list
		assertEquals(1, chats.items.size());
		// Clicking the chat passes the company's id and name on to the next screen.
		chats.listView.performItemClick(null, chats.listView.getHeaderViewsCount(), 0);
		Intent chat = next(chats);
		assertEquals("1", chat.getStringExtra("company_id"));
		assertEquals("北京示例科技有限公司", chat.getStringExtra("name"));
	}

	@Test
	public void messagesNeedALogin() {
		// No login is made, so the screen toasts a login prompt and finishes at once.
		UserMessageActivity messages = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
		assertEquals("请登录!", ShadowToast.getTextOfLatestToast());
		assertTrue(messages.isFinishing());
	}
}

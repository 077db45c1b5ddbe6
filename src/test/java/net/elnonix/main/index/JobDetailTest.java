/*
 * Covers the job detail screen and the screens it opens. A logged-in user collects, likes,
 * reports, takes over and shares a job, then applies through an agreement dialog and a time form
 * and sees the applicant grid. A company sees editing controls on its own job, and a job's reviews
 * are listed to the end. open waits for the title line to be filled before returning. Each server
 * write is checked in the server tables.
 */
package net.elnonix.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.renradex.index.AddJobActivity;
import com.renradex.person.CompDetailActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import net.elnonix.main.R;
import net.elnonix.main.person.UserLookTeam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobDetailTest extends IndexBase {

	JobDetailActivity open(String jobId) {
		final JobDetailActivity a = Robolectric.buildActivity(JobDetailActivity.class,
				new Intent().putExtra("id", jobId)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The title field gets this prefix once the job has loaded, so the wait marks the
				// end of the first request.
				return a.jobTitleText.getText().toString().startsWith("兼职标题：");
			}
		});
		return a;
	}

	static void click(View parent, int id) {
		parent.findViewById(id).performClick();
	}

	void waitTable(final String table, final int n) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return server.rows(table).size() == n;
			}
		});
	}

	@Test
	public void detailCollectVoteReportAndLead() {
		login("1");
		server.set("company", "1", "star_level", "5"); // a whole-number rating
		final JobDetailActivity a = open("2");
		assertEquals("兼职标题：初中数学家教", a.jobTitleText.getText().toString());
		assertEquals("5", a.starLevelScoreText.getText().toString());
		assertEquals("接受托管+10元", a.agentButton.getText().toString());
		assertEquals("13800000001", a.linkPhoneText.getText().toString());

		// Collecting writes one collect row holding job id 2.
		click(a.getWindow().getDecorView(), R.id.collect_job);
		toast("收藏成功");
		assertEquals("2", server.rows("collect").get(0).get("job_id"));

		click(a.getWindow().getDecorView(), R.id.up);
		toast("已赞");
		// The like count changes on a later reply, so it is awaited after the toast.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "1".equals(a.upText.getText().toString());
			}
		});

		click(a.getWindow().getDecorView(), R.id.accuse);
		// Item 3 of the report dialog reveals the free-text area, and empty text is refused with a
		// toast before anything is sent.
		shadowOf(dialog()).clickOnItem(3); // 其它投诉
		assertEquals(View.VISIBLE, a.accuseArea.getVisibility());
		click(a.getWindow().getDecorView(), R.id.accuse_btn);
		assertEquals("输入为空", ShadowToast.getTextOfLatestToast());
		a.accuseEdit.setText("电话打不通");
		click(a.getWindow().getDecorView(), R.id.accuse_btn);
		toast("举报成功，我们会尽快处理");
		assertEquals("电话打不通", server.rows("accuse").get(0).get("reason"));

		click(a.getWindow().getDecorView(), R.id.agent);
		// The first press confirms taking over the job. The second press closes the success
		// dialog, after which the takeover button, the role label and the agent phone appear.
		press(AlertDialog.BUTTON_POSITIVE);
		waitDialog("托管成功");
		// The takeover is stored as agent_user_id 1 on job 2, the logged-in user.
		assertEquals("1", server.row("job", "2").get("agent_user_id"));
		press(AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog().isShowing());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.hadAgentButton.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("接受托管+10元", a.hadAgentButton.getText().toString());
		assertEquals("（队长）", a.agentManText.getText().toString());
		assertTrue(a.agentPhoneText.isShown());

		click(a.getWindow().getDecorView(), R.id.comment);
		Intent reviews = next(a);
		assertEquals(JobApplyCommentActivity.class.getName(), reviews.getComponent().getClassName());
		assertEquals("2", reviews.getStringExtra("job_id"));

		click(a.getWindow().getDecorView(), R.id.share);
		shadowOf(dialog()).clickOnItem(0); // 一起吧
		// Item 0 of the share dialog starts the share screen with jobId 2.
		assertEquals("2", next(a).getStringExtra("jobId"));
	}

	@Test
	public void applyNeedsALoginThenTheApplicantShows() {
		// A logged-out user can neither apply nor collect: apply only asks for a login, and no
		// collect row is written.
		JobDetailActivity out = open("1");
		click(out.getWindow().getDecorView(), R.id.apply);
		assertEquals("请先去个人中心登录！", ShadowToast.getTextOfLatestToast());
		click(out.getWindow().getDecorView(), R.id.collect_job);
		assertEquals(0, server.rows("collect").size());

		login("1");
		final JobDetailActivity a = open("1");
		click(a.getWindow().getDecorView(), R.id.apply);
		waitDialog("诚信报名协议");
		// Accepting the agreement starts the apply form, which gets the prefixed title shown on
		// the detail screen.
		press(AlertDialog.BUTTON_POSITIVE);
		Intent form = next(a);
		assertEquals(UserJobApply.class.getName(), form.getComponent().getClassName());
		assertEquals("兼职标题：周末超市促销员", form.getStringExtra("job_title"));

		UserJobApply apply = Robolectric.buildActivity(UserJobApply.class, form).setup().get();
		assertEquals("兼职标题：周末超市促销员", text(apply.getWindow().getDecorView(), R.id.job_title_1));
		click(apply.getWindow().getDecorView(), R.id.job_apply);
		// Sending the form with no start and end times is refused with a toast.
		assertEquals("请正确选择时间！", ShadowToast.getTextOfLatestToast());
		apply.startTimeEdit.setText("2026-01-10  9:0");
		apply.endTimeEdit.setText("2026-01-10  18:0");
		click(apply.getWindow().getDecorView(), R.id.job_apply);
		waitDialog("报名成功");
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(apply.isFinishing());
		// A new application is stored with status 0.
		assertEquals("0", server.rows("apply").get(0).get("status"));

		// A second application from the same form is refused and leaves a single apply row.
		UserJobApply again = Robolectric.buildActivity(UserJobApply.class, form).setup().get();
		again.startTimeEdit.setText("2026-01-10  9:0");
		again.endTimeEdit.setText("2026-01-10  18:0");
		click(again.getWindow().getDecorView(), R.id.job_apply);
		waitDialog("报名失败");
		assertEquals(1, server.rows("apply").size());

		final JobDetailActivity b = open("1");
		final GridView grid = b.applyUserGrid;
		// The grid's adapter is set only after its request, so the check covers both null and
		// count.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() == 1;
			}
		});
		assertTrue(grid.getHeight() > 0);
		shadowOf(grid).performItemClick(0);
		Intent team = next(b);
		assertEquals(UserLookTeam.class.getName(), team.getComponent().getClassName());
		assertEquals("1", team.getStringExtra("job_id"));
		// The url extra names the lookApplyUser action and carries a job_id parameter.
		assertTrue(team.getStringExtra("url").contains("a=lookApplyUser&job_id="));

		// The empty reply hides the whole applicant section instead of showing an empty grid.
		new ApplyUserListCallBack(b).onSuccess("[]"); // no applicants, as an empty list
		assertEquals(View.GONE, b.applyUserLayout.getVisibility());
	}

	@Test
	public void companyEditsAndOpensItsOwnJob() {
		// With company 1's session on its own job, edit and share controls show and the user
		// controls stay hidden.
		app().setCompMap(server.row("company", "1"));
		JobDetailActivity a = open("1");
		assertEquals(View.VISIBLE, a.editJobView.getVisibility());
		assertEquals(View.VISIBLE, a.compShareButton.getVisibility());
		assertEquals(View.GONE, a.userBottomLayout.getVisibility());
		assertFalse(a.applyButton.isShown() || a.upText.isShown() || a.agentButton.isShown());
		click(a.getWindow().getDecorView(), R.id.iv_edit);
		Intent edit = next(a);
		assertEquals(AddJobActivity.class.getName(), edit.getComponent().getClassName());
		// The edit intent carries job id 1, agent flag 0 and job type 1.
		assertEquals("1", edit.getStringExtra("job_id"));
		assertEquals("0", edit.getStringExtra("job_agent"));
		assertEquals("1", edit.getStringExtra("job_type"));
		click(a.getWindow().getDecorView(), R.id.company_img);
		Intent comp = next(a);
		assertEquals(CompDetailActivity.class.getName(), comp.getComponent().getClassName());
		assertEquals("1", comp.getStringExtra("company_id"));
	}

	@Test
	public void reviewsOfAJobListToTheEnd() {
		// Inserts an application by user 1 for job 2 with status 1, is_comment 1, a comment and a
		// 4.5 rating, so the reviews screen has one row.
		Map<String, String> done = new HashMap<String, String>();
		done.put("user_id", "1");
		done.put("job_id", "2");
		done.put("company_id", "1");
		done.put("status", "1");
		done.put("is_comment", "1");
		done.put("comment", "讲得很清楚");
		done.put("star_level", "4.5");
		done.put("updated_at", "1767225600");
		server.insert("apply", done);
		JobApplyCommentActivity a = Robolectric.buildActivity(JobApplyCommentActivity.class,
				new Intent().putExtra("job_id", "2")).setup().get();
		waitRows(a.listView, 1);
		assertEquals("讲得很清楚", text(row(a.listView, 0), R.id.comment));
		// Loading more finds nothing beyond the one review, shows the notice and keeps one row.
		loadMore(a.listView);
		toast("暂无评价");
		assertEquals(1, rows(a.listView));
		new JobApplyCommentCallBack(a, 2).onSuccess("[]"); // the end, as an empty list
		assertEquals(1, rows(a.listView));
	}
}

package com.renradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alvino.common.chat.CompUserChatActivity;
import com.renradex.index.ResumeListActivity;
import com.renradex.main.CompPersonActivity;
import com.renradex.main.CompTabActivity;
import com.renradex.person.CompApplyJobCommentActivity;
import com.renradex.person.CompChangeActivity;
import com.renradex.person.CompChatUserListActivity;
import com.renradex.person.CompCommentFromUserActivity;
import com.renradex.person.CompDetailActivity;
import com.renradex.person.CompFocusListActivity;
import com.renradex.person.CompJobActivity;
import com.renradex.person.CompJobCommentActivity;
import com.renradex.person.CompJobCommentTabActivity;
import com.renradex.tools.CropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.elnonix.main.R;
import net.elnonix.main.person.PersonResume;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompanyPeopleTest extends CompanyCase {

	/**
	 * Writes a blank w x h PNG to a temp file and returns its path.
	 */
	private String png(int w, int h) throws Exception {
		File file = File.createTempFile("logo", ".png");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getPath();
	}

	/** An accepted application of a new user to job 1, as the company's worker. */
	private String worker(String phone) {
		String uid = server.createUser(phone, "123456");
		Map<String, String> apply = new HashMap<String, String>();
		apply.put("user_id", uid);
		apply.put("job_id", "1");
		apply.put("company_id", "1");
		apply.put("status", "1");
		apply.put("cp_is_comment", "0");
		apply.put("is_comment", "0");
		apply.put("cp_comment", "");
		apply.put("cp_star", "0.0");
		apply.put("comp_updated_at", "1767225600");
		return server.insert("apply", apply);
	}

	@Test
	public void resumeSearchFiltersByCollegeAndOpensTheResume() {
		login();
		app().setCityId("110100");
		// open_company 1 makes user 1 show up in the search; setting it to 0 later empties the
		// list.
		server.set("user", "1", "open_company", "1");
		ResumeListActivity activity = Robolectric.buildActivity(ResumeListActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.xlistview);
		waitRows(list, 1);
		assertTrue(list.getHeight() > 0);
		click(activity, R.id.tv_college);
		final GridView grid = (GridView) activity.findViewById(R.id.gv_spinner);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		waitFor(() -> grid.getHeight() > 0 && list.getHeight() > 0);
		assertEquals("北京大学", ((Map<?, ?>) grid.getAdapter().getItem(1)).get("college"));
		// Grid item 1 of the college filter is chosen; the label and the one-row result follow.
		grid.performItemClick(null, 1, 1);
		assertEquals("北京大学", text(activity, R.id.tv_college));
		waitRows(list, 1);
		click(activity, R.id.tv_sex);
		// Item 2 of the sex grid leaves no matching resume. allBtn resets the filter to 不限, which
		// brings the row back.
		grid.performItemClick(null, 2, 2);
		toast("没有符合条件的简历");
		assertEquals("女", text(activity, R.id.tv_sex));
		click(activity, R.id.allBtn);
		waitRows(list, 1);
		assertEquals("不限", text(activity, R.id.tv_sex));
		tapRow(list, 0);
		Intent resume = next(activity);
		assertEquals(PersonResume.class.getName(), resume.getComponent().getClassName());
		assertEquals("1", resume.getStringExtra("userId"));
		server.set("user", "1", "open_company", "0");
		activity.onRefresh();
		toast("没有符合条件的简历");
		loadsNoMoreIntoTheEmptyList(list, "user.getuserlist");
	}

	@Test
	public void profileIsEditedWithLogoAndShownInTheCentreAndDetail() throws Exception {
		login();
		CompChangeActivity change = Robolectric.buildActivity(CompChangeActivity.class).setup().get();
		waitFor(() -> "北京示例科技有限公司".equals(text(change, R.id.et_name)));
		setText(change, R.id.et_name, "南方示例公司");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(change, R.id.ci_logo);
		Intent pick = shadowOf(change).getNextStartedActivityForResult().intent;
		// The picked image is faked: the shadow resolver answers this uri with a cursor whose DATA
		// column holds the path of a 600 x 500 PNG.
		Uri image = Uri.parse("content://gallery.example/images/7");
		final String logo = png(600, 500);
		shadowOf(change.getContentResolver()).setCursor(image, new BaseCursor() {
			public boolean moveToFirst() { return true; }
			public int getColumnIndex(String column) { return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1; }
			public String getString(int column) { return logo; }
			public void close() { }
		});
		// The picker's result leads the activity to start CropActivity for a result.
		shadowOf(change).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
		Intent cut = shadowOf(change).getNextStartedActivityForResult().intent;
		assertEquals(CropActivity.class.getName(), cut.getComponent().getClassName());
		CropActivity crop = Robolectric.buildActivity(CropActivity.class, cut).setup().get();
		// The crop screen is saved only after its content and save button are laid out. The result
		// is a file 400 px wide, which is then passed back to the form.
		waitFor(() -> crop.findViewById(R.id.content).getHeight() > 0 && crop.findViewById(R.id.save).getHeight() > 0);
		click(crop, R.id.save);
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		String cropped = shadowOf(crop).getResultIntent().getData().toString();
		assertEquals(400, BitmapFactory.decodeFile(cropped).getWidth());
		shadowOf(change).receiveResult(cut, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
		// Submitting stores the new name and a logo path containing uploads/.
		click(change, R.id.btn_sub);
		toast("保存成功");
		assertEquals("南方示例公司", server.row("company", "1").get("name"));
		assertTrue(server.row("company", "1").get("logo").contains("uploads/"));

		server.set("company", "1", "star_level", "5"); // a whole-number rating
		CompPersonActivity centre = Robolectric.buildActivity(CompPersonActivity.class).setup().get();
		waitFor(() -> "南方示例公司".equals(text(centre, R.id.txt_name)));
		// A star_level of 5 is shown as "5" both in the centre and in the detail, which receives
		// company_id 1.
		assertEquals("5", text(centre, R.id.txt_star_score));
		click(centre, R.id.ll_comp_detail);
		Intent detail = next(centre);
		assertEquals("1", detail.getStringExtra("company_id"));
		CompDetailActivity shown = Robolectric.buildActivity(CompDetailActivity.class, detail).setup().get();
		waitFor(() -> "南方示例公司".equals(text(shown, R.id.txt_name)));
		assertEquals("5", text(shown, R.id.txt_star_score));
		click(centre, R.id.work);
		assertEquals(CompJobActivity.class.getName(), next(centre).getComponent().getClassName());
		// Logging out after the confirmation resets the company id to "0" and opens
		// CompTabActivity.
		click(centre, R.id.iv_logout);
		confirm();
		assertEquals("0", app().getCompId());
		assertEquals(CompTabActivity.class.getName(), next(centre).getComponent().getClassName());
	}

	@Test
	public void chatsListTheUserAndTheChatSendsButRefusesAnEmptyMessage() {
		login();
		String uid = server.createUser("13911112222", "123456");
		// Twelve user lines, one second apart, in a single chat with one user.
		for (int i = 0; i < 12; i++) {
			Map<String, String> line = new HashMap<String, String>();
			line.put("user_id", uid);
			line.put("company_id", "1");
			line.put("content", "你好" + i);
			line.put("u_speak", "1");
			line.put("c_speak", "0");
			line.put("read", "0");
			line.put("time", String.valueOf(1767225600 + i));
			line.put("created_at", String.valueOf(1767225600 + i));
			server.insert("cuchat", line);
		}
		CompChatUserListActivity chats = Robolectric.buildActivity(CompChatUserListActivity.class).setup().get();
		ListView users = (ListView) chats.findViewById(R.id.xlistview);
		waitRows(users, 1);
		tapRow(users, 0);
		Intent open = next(chats);
		assertEquals(CompUserChatActivity.class.getName(), open.getComponent().getClassName());
		CompUserChatActivity chat = Robolectric.buildActivity(CompUserChatActivity.class, open).setup().get();
		ListView lines = (ListView) chat.findViewById(R.id.xlistview);
		// The first page shows 10 lines and a load-more brings all 12. After three seconds of
		// main-looper time the list holds 10 rows again.
		waitRows(lines, 10);
		chat.onLoadMore();
		waitRows(lines, 12);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitRows(lines, 10);
		// An empty message is refused with a toast. A real one clears the input and adds a 13th
		// row with c_speak 1.
		click(chat, R.id.start);
		toast("请输入！");
		setText(chat, R.id.edit, "明天来面试");
		click(chat, R.id.start);
		waitFor(() -> text(chat, R.id.edit).isEmpty());
		assertEquals(13, server.rows("cuchat").size());
		assertEquals("1", server.rows("cuchat").get(12).get("c_speak"));
		// The canned empty page is set before the load-more, then let through with settle before
		// the chat is finished.
		server.answer("companduserchat.getuserchatcplist", new ArrayList<Object>()); // no more lines
		chat.onLoadMore();
		settle();
		chat.finish();
		// Moving every line to company 2 empties the chat list for the refresh and the empty-list
		// check.
		for (Map<String, String> line : server.rows("cuchat")) {
			server.set("cuchat", line.get("id"), "company_id", "2");
		}
		chats.onRefresh();
		toast("暂无聊天");
		loadsNoMoreIntoTheEmptyList(users, "companduserchat.compchatuserlist");
	}

	@Test
	public void followRequestIsAgreedThenCancelled() {
		login();
		String uid = server.createUser("13911112222", "123456");
		Map<String, String> focus = new HashMap<String, String>();
		focus.put("user_id", uid);
		focus.put("company_id", "1");
		focus.put("u_agree", "1");
		focus.put("c_agree", "0");
		focus.put("updated_at", "1767225600");
		String id = server.insert("cufocus", focus);
		CompFocusListActivity activity = Robolectric.buildActivity(CompFocusListActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.xlistview);
		waitRows(list, 1);
		// Before the company agrees, the button reads 同意 and the status reads 未处理.
		assertEquals("同意", ((android.widget.Button) row(list, 0).findViewById(R.id.agree)).getText().toString());
		assertEquals("未处理", ((android.widget.TextView) row(list, 0).findViewById(R.id.tv_gone_undeal)).getText().toString());
		// Agreeing after the confirmation sets c_agree to 1 and turns the button into 聊天, which
		// then opens the chat.
		row(list, 0).findViewById(R.id.agree).performClick();
		confirm();
		waitFor(() -> "1".equals(server.row("cufocus", id).get("c_agree")));
		waitFor(() -> "聊天".equals(((android.widget.Button) row(list, 0).findViewById(R.id.agree)).getText().toString()));
		row(list, 0).findViewById(R.id.agree).performClick();
		assertEquals(CompUserChatActivity.class.getName(), next(activity).getComponent().getClassName());
		// Cancelling after the confirmation deletes the row on the server and removes it from the
		// list.
		row(list, 0).findViewById(R.id.disagree).performClick();
		confirm();
		toast("已取消");
		assertEquals(null, server.row("cufocus", id));
		waitRows(list, 0);
		loadsNoMoreIntoTheEmptyList(list, "companduserfocus.getuserbycid");
	}

	@Test
	public void workerIsRatedAndCommentsAboutTheCompanyAreListed() {
		login();
		String apply = worker("13911112222");
		CompJobCommentTabActivity tabs = Robolectric.buildActivity(CompJobCommentTabActivity.class).setup().get();
		click(tabs, R.id.t_right);
		assertEquals(CompCommentFromUserActivity.class.getName(), next(tabs).getComponent().getClassName());
		// cp_is_comment 0 lists the worker the company has not rated yet. An empty next page keeps
		// that one row.
		CompJobCommentActivity pending = Robolectric.buildActivity(CompJobCommentActivity.class,
				new Intent().putExtra("cp_is_comment", "0")).setup().get();
		ListView list = (ListView) pending.findViewById(R.id.job_lv);
		waitRows(list, 1);
		server.answer("applyjob.getcompapplyjobcomment", new ArrayList<Object>());
		loadMore(list);
		assertEquals(1, rows(list));
		tapRow(list, 0);
		Intent rate = next(pending);
		// The rating screen gets the apply row's id as comment_id.
		assertEquals(apply, rate.getStringExtra("comment_id"));
		CompApplyJobCommentActivity activity = Robolectric.buildActivity(CompApplyJobCommentActivity.class, rate)
				.setup().get();
		// An empty comment is refused with a toast. With text and 4 stars the screen finishes and
		// the apply row stores the comment with cp_is_comment 1.
		click(activity, R.id.btn);
		toast("输入为空");
		setText(activity, R.id.comment, "认真负责");
		((RatingBar) activity.findViewById(R.id.star_level)).setRating(4);
		click(activity, R.id.btn);
		waitFor(activity::isFinishing);
		assertEquals("认真负责", server.row("apply", apply).get("cp_comment"));
		assertEquals("1", server.row("apply", apply).get("cp_is_comment"));

		// These values make the user's side of the same application a comment about the company,
		// listed by CompCommentFromUserActivity.
		server.set("apply", apply, "is_comment", "1");
		server.set("apply", apply, "comment", "老板人好");
		server.set("apply", apply, "star_level", "5.0");
		server.set("apply", apply, "updated_at", "1767225600");
		CompCommentFromUserActivity about = Robolectric.buildActivity(CompCommentFromUserActivity.class).setup().get();
		ListView comments = (ListView) about.findViewById(R.id.xlistview);
		waitRows(comments, 1);
		server.answer("applyjob.applyjobcommentusertocomp", new ArrayList<Object>());
		loadMore(comments);
		assertEquals(1, rows(comments));
	}
}

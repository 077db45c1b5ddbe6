/*
 * Drives the question-and-answer screens end to end under Robolectric. It browses the question
 * list into a detail screen that shows a best answer, and posts a typed question with camera and
 * gallery photos through both add forms. It also covers the refusals for a missing login or empty
 * text, and editing then deleting one's own question from the long-press menu. Each test seeds
 * rows through server, opens each screen from the intent the previous one started, waits for
 * asynchronous loads with waitFor, and then checks both the views and the rows the server holds.
 */
package net.elnonix.main.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.elnonix.main.MainFindActivity;
import net.elnonix.main.R;
import net.elnonix.main.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskTest extends FindTest {

	@Test
	public void browseQuestionAndSeeItsBestAnswer() {
		String uid = login("13911112222");
		Map<String, String> c = new HashMap<String, String>();
		c.put("ask_id", "1");
		c.put("user_id", uid);
		c.put("comment", "去图书馆问问");
		c.put("created_at", "1700000000");
		// Inserts an answer and points the existing question 1's best_answer at the new comment
		// id, so the detail screen has a best answer to load.
		server.set("ask", "1", "best_answer", server.insert("comment", c));

		MainFindActivity find = Robolectric.buildActivity(MainFindActivity.class).setup().get();
		click(find, R.id.ask);
		final AskActivity list = open(AskActivity.class, next(find));
		// Question 1 is the only question, so the first page settles at exactly one item.
		waitFor(() -> list.items.size() == 1);
		// The list callback is called directly with page 2 and an empty JSON array, so no network
		// is involved and the check is that a later empty page leaves page one's item in place.
		new AskListCallBack(list, 2).onSuccess("[]"); // an empty page adds nothing
		assertEquals(1, list.items.size());
		// tapRow adds the list's header count, so row 0 here is the first question rather than the
		// pull header.
		tapRow(list.xListView, 0);
		Intent detail = next(list);
		assertEquals("1", detail.getStringExtra("ask_id"));
		final AskDetailActivity ask = open(AskDetailActivity.class, detail);
		waitFor(() -> "去图书馆问问".equals(ask.bestCommentView.getText().toString()));
		assertEquals(server.row("ask", "1").get("content"), ask.contentView.getText().toString());
		assertEquals("Hi知道", ask.titleView.getText().toString());
		assertEquals("查看全部回答（0）", ask.showCommentButton.getText().toString());
	}

	@Test
	public void postQuestionWithTypeAndPhotosKeepsTheGalleryOriginal() throws Exception {
		String uid = login("13911112222");
		AskActivity list = open(AskActivity.class, new Intent());
		// The add button opens the add form only because a user is logged in; without a login it
		// goes to the login screen instead.
		list.addButton.performClick();
		final AskAddActivitySecond add = open(AskAddActivitySecond.class, next(list));
		add.typeRadio3.setChecked(true);
		add.contentEdit.setText("周末去哪里兼职？");
		// The photo view is clicked three times: first the camera answers, then a gallery pick
		// replaces it, then a cancelled camera must leave the gallery photo as the one uploaded.
		add.photoView.performClick();
		photo(add, R.id.camera, "cam.png");
		add.photoView.performClick();
		photo(add, R.id.ablun, "g.png");
		add.photoView.performClick();
		cancelCamera(add);
		add.submitButton.performClick();
		toast("发布成功");
		assertTrue(add.isFinishing());
		// The picked gallery file must still exist after posting, so the form never deletes or
		// overwrites the user's original.
		assertTrue(new File(picked).exists());
		// Index 1 because question 1 already sits at index 0.
		Map<String, String> row = server.rows("ask").get(1);
		assertEquals(uid, row.get("user_id"));
		assertEquals("周末去哪里兼职？", row.get("content"));
		// The third radio button is saved as type "3".
		assertEquals("3", row.get("type"));
		assertTrue(row.get("img").startsWith("Public/uploads/"));
	}

	@Test
	public void olderFormPostsWithGalleryPhoto() throws Exception {
		login("13911112222");
		final AskAddActivity add = open(AskAddActivity.class, new Intent());
		add.contentEdit.setText("哪里有家教？");
		add.photoView.performClick();
		pick(add, "content://bare/none");
		add.photoView.performClick();
		pick(add, "content://bare/1");
		add.photoView.performClick();
		// picked must be set before the result is delivered, because the Gallery provider answers
		// the form's lookup with whatever path picked holds at that moment.
		picked = picture(new File(add.getCacheDir(), "g.png")).getPath();
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
		add.submitButton.performClick();
		toast("发布成功");
		assertTrue(server.rows("ask").get(1).get("img").startsWith("Public/uploads/"));
	}

	@Test
	public void emptyQuestionOrNoLoginPostsNothing() {
		AskActivity list = open(AskActivity.class, new Intent());
		list.addButton.performClick();
		// Without a login, the add button starts the login screen and finishes the list screen.
		assertEquals(UserLoginActivity.class.getName(), next(list).getComponent().getClassName());
		assertTrue(list.isFinishing());
		// Opening the add form directly still refuses to post without a login.
		AskAddActivitySecond add = open(AskAddActivitySecond.class, new Intent());
		add.contentEdit.setText("有人吗");
		add.submitButton.performClick();
		assertEquals("请先去个人中心登录！", ShadowToast.getTextOfLatestToast());
		login("13911112222");
		add = open(AskAddActivitySecond.class, new Intent());
		// Even when logged in, empty content is refused.
		add.submitButton.performClick();
		assertEquals("输入为空", ShadowToast.getTextOfLatestToast());
		// Only the one seeded question remains, so neither refusal reached the server.
		assertEquals(1, server.rows("ask").size());
	}

	@Test
	public void myQuestionsEditThenDelete() {
		String uid = login("13911112222");
		Map<String, String> q = new HashMap<String, String>();
		q.put("user_id", uid);
		q.put("content", "旧问题");
		q.put("type", "2");
		q.put("img", "");
		// best_answer "0" means no best answer, so the detail view hides that field (checked
		// below).
		q.put("best_answer", "0");
		q.put("view_count", "0");
		q.put("comment_count", "0");
		q.put("created_at", "1700000000");
		q.put("updated_at", "1700000000");
		final String id = server.insert("ask", q);
		AskActivity ask = open(AskActivity.class, new Intent());
		ask.menuButton.performClick();
		final UserAskActivity mine = open(UserAskActivity.class, next(ask));
		waitFor(() -> mine.items.size() == 1);
		new UserAskListCallBack(mine, 2).onSuccess("[]");
		assertEquals(1, mine.items.size());

		// The long-press dialog lists edit at item 0 and delete at item 1.
		pressRow(mine.listView, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		final AskEditActivity edit = open(AskEditActivity.class, next(mine));
		assertEquals("旧问题", edit.contentEdit.getText().toString());
		edit.photoView.performClick();
		// A pick from a provider without a data column gives no photo, and the edit still submits
		// its text.
		pick(edit, "content://bare/1");
		edit.contentEdit.setText("新问题");
		edit.submitButton.performClick();
		toast("编辑成功");
		assertEquals("新问题", server.row("ask", id).get("content"));
		final AskDetailActivity detail = open(AskDetailActivity.class, new Intent().putExtra("ask_id", id));
		waitFor(() -> "新问题".equals(detail.contentView.getText().toString()));
		assertFalse(detail.bestCommentView.isShown());

		pressRow(mine.listView, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// Delete asks for confirmation, and the positive button sends it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> mine.items.isEmpty());
		assertTrue(ShadowToast.showedToast("删除成功"));
		assertNull(server.row("ask", id));
		// Deleting the last question empties the list but keeps the screen open.
		assertFalse(mine.isFinishing());
	}
}

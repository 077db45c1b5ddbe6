/*
 * Covers the feed: choosing a category on the intermediate screen, an empty list and a non-empty
 * list, the post detail, posting with a gallery photo, and the personal feed's add, edit and
 * delete cycle. The feed_two button opens a category with no posts and shows an empty-list toast.
 * The feed_one button opens the category holding the one pre-existing post. Posting, editing and
 * deleting are checked against the feed rows the server holds, using the FindTest helpers for
 * photos and list rows.
 */
package net.elnonix.main.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import java.io.File;
import java.util.Map;

import net.elnonix.main.MainFindActivity;
import net.elnonix.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedTest extends FindTest {

	@Test
	public void pickCategoryBrowseAndOpenPost() {
		MainFindActivity find = Robolectric.buildActivity(MainFindActivity.class).setup().get();
		click(find, R.id.feed);
		FeedInterActivity inter = open(FeedInterActivity.class, next(find));
		click(inter, R.id.feed_two);
		final FeedActivity secrets = open(FeedActivity.class, next(inter));
		assertEquals("不能说的秘密", secrets.titleView.getText().toString());
		// The empty category reports itself with a toast and leaves items empty.
		waitFor(() -> "暂无动态".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(secrets.items.isEmpty());
		click(inter, R.id.feed_one);
		final FeedActivity proud = open(FeedActivity.class, next(inter));
		waitFor(() -> proud.items.size() == 1);
		new FeedListCallBack(proud, 2).onSuccess("[]"); // an empty page adds nothing
		assertEquals(1, proud.items.size());
		tapRow(proud.listView, 0);
		final FeedDetailActivity post = open(FeedDetailActivity.class, next(proud));
		waitFor(() -> "今天的家教课很顺利！".equals(post.contentView.getText().toString()));
		// The author field shows the poster's user id, "1" for the seeded post.
		assertEquals("1", post.authorIdView.getText().toString());
	}

	@Test
	public void postWithGalleryPhotoKeepsTheOriginal() throws Exception {
		String uid = login("13911112222");
		FeedActivity feed = open(FeedActivity.class, new Intent().putExtra("feed_type", "2"));
		feed.addIcon.performClick();
		final FeedAddActivitySecond add = open(FeedAddActivitySecond.class, next(feed));
		// Submitting before any content is typed posts nothing, so the row count stays at the one
		// seeded post.
		add.submitButton.performClick();
		assertEquals(1, server.rows("feed").size());
		add.contentInput.setText("加班到十点");
		add.photoView.performClick();
		// The gallery photo is chosen first, and the cancelled camera that follows must not
		// replace it.
		photo(add, R.id.ablun, "g.png");
		add.photoView.performClick();
		cancelCamera(add);
		add.submitButton.performClick();
		toast("发布成功");
		assertTrue(add.isFinishing());
		assertTrue(new File(picked).exists());
		Map<String, String> row = server.rows("feed").get(1);
		assertEquals(uid, row.get("user_id"));
		// The feed_type extra "2" given to the list screen ends up as the new row's type.
		assertEquals("2", row.get("type"));
		assertTrue(row.get("img").startsWith("Public/uploads/"));
	}

	@Test
	public void myFeedAddsEditsAndDeletes() {
		login("13911112222");
		FeedActivity feed = open(FeedActivity.class, new Intent().putExtra("feed_type", "1"));
		feed.userIcon.performClick();
		final UserFeedActivity mine = open(UserFeedActivity.class, next(feed));
		click(mine, R.id.add);
		final FeedAddActivity add = open(FeedAddActivity.class, next(mine));
		// Adding from the personal feed of type "1" opens a form titled for that category and
		// saves type "1".
		assertEquals("这工作我自豪", add.titleView.getText().toString());
		add.contentInput.setText("第一份工资");
		add.submitButton.performClick();
		toast("发布成功");
		final String id = server.rows("feed").get(1).get("id");
		assertEquals("1", server.row("feed", id).get("type"));

		// onRefresh reloads the personal list so the newly posted item appears.
		mine.onRefresh();
		waitFor(() -> mine.items.size() == 1);
		new UserFeedListCallBack(mine, 2).onSuccess("[]");
		assertEquals(1, mine.items.size());
		pressRow(mine.xListView, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		final FeedEditActivity edit = open(FeedEditActivity.class, next(mine));
		assertEquals("第一份工资", edit.contentInput.getText().toString());
		edit.photoView.performClick();
		// A pick with no cursor at all leaves no photo, and the edit still saves its text.
		pick(edit, "content://bare/none");
		edit.contentInput.setText("第一份工资到账");
		edit.submitButton.performClick();
		toast("编辑成功");
		assertEquals("第一份工资到账", server.row("feed", id).get("content"));

		pressRow(mine.xListView, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// Confirms the delete, after which both the list item and the server row are gone.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> mine.items.isEmpty());
		assertNull(server.row("feed", id));
	}
}

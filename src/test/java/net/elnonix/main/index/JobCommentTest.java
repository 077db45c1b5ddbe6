/*
 * Tests the comment thread of a question. Posting needs a login and some text. An answer can be
 * replied to with an @ hint, and the asker can mark another user's answer as best through a
 * confirm dialog. Each actor logs in and then opens a fresh thread. A second test checks the
 * my-comments mode, which hides the input and links each comment back to its question.
 */
package net.elnonix.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.util.concurrent.Callable;

import net.elnonix.main.R;
import net.elnonix.main.find.AskDetailActivity;
import net.elnonix.main.person.PersonResume;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JobCommentTest extends IndexBase {

	JobCommentActivity thread() {
		// Opens the thread of question 1, whose author is user 1.
		return Robolectric.buildActivity(JobCommentActivity.class, new Intent()
				.putExtra("comment_type_id", "ask_id").putExtra("comment_type_id_value", "1")
				.putExtra("author_id", "1")).setup().get();
	}

	void send(JobCommentActivity a, String text) {
		a.commentEdit.setText(text);
		a.findViewById(R.id.btn_comment).performClick();
		// Returns only after the success toast, so callers can then wait for the reloaded rows.
		toast("评论成功");
	}

	@Test
	public void answerReplyAndPickTheBest() {
		JobCommentActivity out = thread();
		// A thread with no comments shows a notice. Without a session, the send button only asks
		// for a login.
		toast("暂无评论");
		out.findViewById(R.id.btn_comment).performClick();
		assertEquals("请先去个人中心登录！", ShadowToast.getTextOfLatestToast());

		// A new user with a nickname is created so the reply hint and refer_user_id can be traced
		// back to them.
		final String red = server.createUser("13911112222", "123456");
		server.set("user", red, "nickname", "小红");
		login(red);
		final JobCommentActivity a = thread();
		assertEquals(View.VISIBLE, a.commentArea.getVisibility());
		a.findViewById(R.id.btn_comment).performClick();
		assertEquals("请输入！", ShadowToast.getTextOfLatestToast());
		send(a, "先培训一下话术");
		waitRows(a.listView, 1);
		assertEquals("先培训一下话术", text(row(a.listView, 0), R.id.comment));

		login("1");
		final JobCommentActivity asker = thread();
		waitRows(asker.listView, 1);
		View answer = row(asker.listView, 0);
		// The quoted-reply block sits inside a parent that stays gone while the comment quotes
		// nothing.
		assertEquals(View.GONE, ((View) answer.findViewById(R.id.re_name).getParent()).getVisibility()); // no reply
		answer.findViewById(R.id.reply).performClick();
		// Tapping reply on the answer makes the next post a reply to its author, which the hint
		// shows.
		assertEquals("@小红", asker.commentEdit.getHint().toString());
		send(asker, "谢谢");
		waitRows(asker.listView, 2);
		View reply = row(asker.listView, 1);
		assertEquals("先培训一下话术", text(reply, R.id.re_comment));
		// The reply is the second comment row, and it refers to the answer's author.
		assertEquals(red, server.rows("comment").get(1).get("refer_user_id"));

		reply.findViewById(R.id.re_user_icon).performClick();
		Intent resume = next(asker);
		assertEquals(PersonResume.class.getName(), resume.getComponent().getClassName());
		assertEquals(red, resume.getStringExtra("userId"));

		assertEquals(View.GONE, reply.findViewById(R.id.best).getVisibility()); // own answer
		answer = row(asker.listView, 0);
		assertEquals("采纳", text(answer, R.id.best));
		answer.findViewById(R.id.best).performClick();
		waitDialog("将此答案采纳为最佳？");
		// Confirming must set is_best to 1 on the first comment row, the answer.
		press(AlertDialog.BUTTON_POSITIVE);
		toast("采纳成功");
		assertEquals("1", server.rows("comment").get(0).get("is_best"));
		settle(); // the dialog and the reply each reload the list: whichever lands last, a pull shows the choice
		pull(asker.listView);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "已采纳".equals(text(row(asker.listView, 0), R.id.best));
			}
		});
	}

	@Test
	public void myCommentsOpenTheirQuestion() {
		login("1");
		send(thread(), "我自己补充一下");
		// my_comment with no thread id lists the logged-in user's comments, here the one just
		// sent.
		JobCommentActivity mine = Robolectric.buildActivity(JobCommentActivity.class, new Intent()
				.putExtra("comment_type_id", "ask_id").putExtra("my_comment", "1")).setup().get();
		waitRows(mine.listView, 1);
		assertFalse(mine.commentArea.getVisibility() == View.VISIBLE);
		// Tapping the comment text opens its question, ask id 1.
		row(mine.listView, 0).findViewById(R.id.comment).performClick();
		Intent ask = next(mine);
		assertEquals(AskDetailActivity.class.getName(), ask.getComponent().getClassName());
		assertEquals("1", ask.getStringExtra("ask_id"));
		row(mine.listView, 0).findViewById(R.id.user_icon).performClick();
		assertEquals("1", next(mine).getStringExtra("userId"));
		new CommentListCallBack(mine, 2).onSuccess("[]"); // no more, as an empty list
		assertEquals(1, rows(mine.listView));
	}
}

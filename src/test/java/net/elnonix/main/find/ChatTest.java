/*
 * Exercises chat: the partner list built from messages, paging and polling of one conversation,
 * sending, and the login gate. Twelve messages from user 1 to the logged-in user collapse into one
 * partner row. The conversation first shows the newest 10, load-more brings it to 12, and the poll
 * after the interval reloads the first page, so the count returns to 10. The id set then confirms
 * that the reload replaced the rows rather than duplicating them.
 */
package net.elnonix.main.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import net.elnonix.main.R;
import net.elnonix.main.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends FindTest {

	@Test
	public void partnersThenChatLoadMorePollAndSend() {
		String me = login("13911112222");
		// Twelve messages with consecutive times, so a page of 10 leaves exactly 2 for load-more.
		for (int i = 0; i < 12; i++) {
			Map<String, String> m = new HashMap<String, String>();
			m.put("user_id", "1");
			m.put("refer_user_id", me);
			m.put("content", "消息" + i);
			m.put("read", "0");
			m.put("time", String.valueOf(1700000000 + i));
			m.put("created_at", m.get("time"));
			server.insert("chat", m);
		}
		final ChatUserListActivity partners = open(ChatUserListActivity.class, new Intent());
		waitFor(() -> partners.items.size() == 1);
		new ChatUserListCallBack(partners, 2).onSuccess("[]"); // an empty page adds nothing
		assertEquals(1, partners.items.size());
		tapRow(partners.listView, 0);
		Intent start = next(partners);
		assertEquals("1", start.getStringExtra("refer_user_id"));
		final ChatStartActivity chat = open(ChatStartActivity.class, start);
		assertEquals("小明", chat.titleView.getText().toString());
		waitFor(() -> chat.items.size() == 10);
		new ChatStartCallBack(chat, 2).onSuccess("[]");
		assertEquals(10, chat.items.size());
		chat.onLoadMore();
		waitFor(() -> chat.items.size() == 12);
		// Advancing the main looper by three seconds fires the poll, which reloads only the newest
		// page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor(() -> chat.items.size() == 10);
		HashSet<Object> ids = new HashSet<Object>();
		for (Map<String, Object> m : chat.items) {
			ids.add(m.get("id"));
		}
		assertEquals(10, ids.size());

		chat.sendButton.performClick();
		toast("请输入！");
		chat.messageInput.setText("你好");
		chat.sendButton.performClick();
		toast("发送成功");
		waitFor(() -> "你好".equals(chat.items.get(0).get("content")));
		// Picks the on-screen row for adapter position headerCount, which is the newest message,
		// after allowing for scroll. Its own messages fill m_content rather than content.
		android.view.View row = chat.listView.getChildAt(chat.listView.getHeaderViewsCount() - chat.listView.getFirstVisiblePosition());
		assertTrue(row.findViewById(R.id.m_content).isShown());
		assertFalse(row.findViewById(R.id.content).isShown());
		assertEquals("", chat.messageInput.getText().toString());
		// Index 12 follows the twelve seeded messages, and the sender is the logged-in user.
		assertEquals(me, server.rows("chat").get(12).get("user_id"));
		chat.finish();
	}

	@Test
	public void chatNeedsLogin() {
		ChatStartActivity chat = open(ChatStartActivity.class, new Intent().putExtra("refer_user_id", "1"));
		assertEquals(UserLoginActivity.class.getName(), next(chat).getComponent().getClassName());
		assertTrue(chat.isFinishing());
		// Redirecting to login must happen before polling starts, so no poll runs for a finished
		// screen.
		assertFalse(chat.isPolling);
	}
}

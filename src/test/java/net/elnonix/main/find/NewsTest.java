/*
 * Drives the news screen from the find tab to a single article. The click on the enrich entry
 * yields the next started intent, which opens the list. A tapped row's intent then opens the
 * detail. The list must already hold both server rows before an empty page goes to its callback,
 * so the unchanged count shows that an empty reply appends nothing.
 */
package net.elnonix.main.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import net.elnonix.main.MainFindActivity;
import net.elnonix.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends FindTest {

	@Test
	public void newsListAndArticle() {
		MainFindActivity find = Robolectric.buildActivity(MainFindActivity.class).setup().get();
		click(find, R.id.enrich);
		final UserEnrichActivity news = open(UserEnrichActivity.class, next(find));
		assertEquals("充实自己", news.titleView.getText().toString());
		waitFor(() -> news.items.size() == 2);
		new UserEnrichListCallBack(news, 2).onSuccess("[]"); // an empty page adds nothing
		assertEquals(2, news.items.size());
		tapRow(news.listView, 0);
		Intent i = next(news);
		UserEnrichDetailActivity article = open(UserEnrichDetailActivity.class, i);
		assertEquals(i.getStringExtra("title"), article.titleView.getText().toString());
		assertTrue(article.contentView.getText().toString().endsWith(i.getStringExtra("content")));
		assertTrue(article.titleView.getTop() < article.contentView.getTop());
		// The tapped first row carries index 1 of the enrich table, so the list does not show that
		// table in its stored order.
		assertEquals(server.rows("enrich").get(1).get("title"), i.getStringExtra("title"));
	}
}

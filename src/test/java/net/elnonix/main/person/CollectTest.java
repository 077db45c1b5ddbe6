/*
 * Tests the saved jobs and saved goods tabs for a logged-in user. Each list loads the saved row,
 * opens its detail on a tap, and deletes it after a long press and a confirm. Each child activity
 * is started with tabIntent taken from the tab activity, not with a plain intent. A user with
 * nothing saved gets the server's empty notice.
 */
package net.elnonix.main.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import net.elnonix.main.R;
import net.elnonix.main.find.GoodsDetailActivity;
import net.elnonix.main.index.JobDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CollectTest extends PersonStandIn {

	/** Long-presses the first row and confirms the delete dialog. */
	static void deleteFirstRow(ListView list) {
		// Positions include header views, so the first data row sits at the header count. The
		// long-click listener must return true, reporting that it handled the press.
		int first = list.getHeaderViewsCount();
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, first, 0));
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void savedJobsOpenAndDelete() throws Exception {
		login("1");
		// One saved job, job 2, for user 1.
		server.insert("collect", row("user_id", "1", "job_id", "2"));
		UserCollectTabActivity tabs = Robolectric.buildActivity(UserCollectTabActivity.class).setup().get();
		final UserCollectJobActivity a = Robolectric.buildActivity(UserCollectJobActivity.class,
				tabIntent(tabs, "jobIntent")).setup().get();
		waitFor(() -> a.jobs.size() == 1);
		assertEquals("初中数学家教", a.jobs.get(0).get("title"));
		new CollectJobCallBack(a, 2).onSuccess("[]"); // no more, as an empty list
		assertEquals(1, a.jobs.size());
		// Clicking the first data row past the headers opens job 2's detail.
		a.listView.performItemClick(null, a.listView.getHeaderViewsCount(), 0);
		Intent detail = next(a);
		assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("id"));

		deleteFirstRow(a.listView);
		toast("暂无收藏的兼职");
		assertTrue(server.rows("collect").isEmpty());
		// After the delete, both the server table and the activity's list are empty, and the empty
		// notice shows.
		assertTrue(a.jobs.isEmpty());
	}

	@Test
	public void savedGoodsOpenAndDelete() throws Exception {
		login("1");
		server.insert("goodscollect", row("user_id", "1", "goods_id", "1"));
		UserCollectTabActivity tabs = Robolectric.buildActivity(UserCollectTabActivity.class).setup().get();
		((RadioButton) tabs.findViewById(R.id.radio_goods)).setChecked(true);
		assertEquals("宝贝收藏", ((TextView) tabs.findViewById(R.id.app_title)).getText().toString());
		final UserCollectGoodsActivity a = Robolectric.buildActivity(UserCollectGoodsActivity.class,
				tabIntent(tabs, "goodsIntent")).setup().get();
		waitFor(() -> a.items.size() == 1);
		new CollectGoodsCallBack(a, 2).onSuccess("[]"); // no more, as an empty list
		assertEquals(1, a.items.size());
		a.listView.performItemClick(null, a.listView.getHeaderViewsCount(), 0);
		Intent detail = next(a);
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("goods_id"));

		deleteFirstRow(a.listView);
		toast("暂无收藏的宝贝");
		assertTrue(server.rows("goodscollect").isEmpty());
		assertTrue(a.items.isEmpty());
	}

	@Test
	public void nothingSavedShowsTheServersNotice() throws Exception {
		// A fresh user with no saved rows.
		login(newUser("13911114444", "新用户"));
		final UserCollectJobActivity a = Robolectric.buildActivity(UserCollectJobActivity.class).setup().get();
		toast("暂无收藏的兼职");
		assertTrue(a.jobs.isEmpty());
	}
}

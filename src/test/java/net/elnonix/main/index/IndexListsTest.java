/*
 * Exercises the job list screens against the test server. It covers the newest-jobs list with
 * paging, pull-to-refresh and its three filter spinners, and the city picker round trip. It also
 * covers the guess-you-like list that needs a login, and a shared job that then appears in the
 * shared feed. Each step waits for the expected row count before asserting. pick settles earlier
 * requests first, so the reply to the latest filter is the one left on screen.
 */
package net.elnonix.main.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.alvino.common.citychoose.CityChooseActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import net.elnonix.main.R;
import net.elnonix.main.person.PersonResume;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexListsTest extends IndexBase {

	/** Picks after the earlier picks' replies have landed, so this pick's reply is the last. */
	void pick(Spinner spinner, int position) {
		settle();
		spinner.setSelection(position);
		// Calls the listener directly with the same position and id, so the filter request does
		// not depend on when the spinner would report the change.
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
	}

	@Test
	public void newJobsLoadToTheEndFilterAndOpen() {
		// Both city name and id are set before setup, so the first load already has a city.
		app().setCity("北京");
		app().setCityId("110100");
		final IndexNewActivity a = Robolectric.buildActivity(IndexNewActivity.class).setup().get();
		waitRows(a.listView, 2);
		assertTrue(a.listView.getHeight() > 0);
		assertEquals("最新兼职", a.titleView.getText().toString());
		loadMore(a.listView);
		toast("没有兼职了!");
		assertEquals(2, rows(a.listView));
		a.onJobsLoaded("[]", 2); // the end, as an empty list
		assertEquals(2, rows(a.listView));
		// Lets the outstanding replies finish before the server gains a row, so the new job can
		// only appear through the refresh below.
		settle();
		// Copies the first job and drops its id, so insert stores it as a new row. The copy gets
		// its own title, type 5, area 110101 and updated_at set to now in seconds.
		Map<String, String> job = new HashMap<String, String>(server.rows("job").get(0));
		job.remove("id");
		job.put("title", "周日派单员");
		job.put("type_id", "5");
		job.put("area", "110101");
		job.put("updated_at", String.valueOf(System.currentTimeMillis() / 1000));
		server.insert("job", job);
		// The refresh must take the list from 2 to 3 rows, the third being the inserted job.
		pull(a.listView);
		waitRows(a.listView, 3);

		pick(a.typeSpinner, 2); // 家教
		waitRows(a.listView, 1);
		assertEquals("初中数学家教", text(row(a.listView, 0), R.id.title));
		// Position 0 clears the type filter and must bring back all 3 rows before the next filter
		// is tried.
		pick(a.typeSpinner, 0);
		waitRows(a.listView, 3);
		pick(a.payTypeSpinner, 2); // pay_type 2
		waitRows(a.listView, 1);
		assertEquals("初中数学家教", text(row(a.listView, 0), R.id.title));
		pick(a.payTypeSpinner, 0);
		waitRows(a.listView, 3);

		// The area spinner fills from its own request, so the test waits for entries beyond the
		// first before searching it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.areaSpinner.getCount() > 1;
			}
		});
		// The loop starts at 1, skipping the first entry. If no entry has areaid 110108, haidian
		// stays 0 and the first entry is picked.
		int haidian = 0;
		for (int i = 1; i < a.areaSpinner.getCount(); i++) {
			if ("110108".equals(((Map<?, ?>) a.areaSpinner.getItemAtPosition(i)).get("areaid"))) {
				haidian = i;
			}
		}
		pick(a.areaSpinner, haidian);
		waitRows(a.listView, 1);
		assertEquals("周末超市促销员", text(row(a.listView, 0), R.id.title));

		// Position 1 is used because position 0 is taken by the header, so this opens the one
		// remaining row, the first job.
		shadowOf(a.listView).performItemClick(1);
		Intent detail = next(a);
		assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(server.rows("job").get(0).get("id"), detail.getStringExtra("id"));
	}

	@Test
	public void locationOpensTheCityPickerAndTheChosenCityReloads() {
		IndexNewActivity a = Robolectric.buildActivity(IndexNewActivity.class).setup().get();
		a.locationView.performClick();
		Intent pick = next(a);
		assertEquals(CityChooseActivity.class.getName(), pick.getComponent().getClassName());
		// The picker's result is delivered with code 257. The wait is for the stored city id to
		// become 440100, so the id is not copied from the extra.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra("CityName", "广州").putExtra("CityCode", "257"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "440100".equals(app().getCityId());
			}
		});
		assertEquals("广州", app().getCity());
		toast("没有兼职了!"); // no job in 广州
	}

	@Test
	public void guessYouLikeNeedsALogin() {
		IndexLoveActivity out = Robolectric.buildActivity(IndexLoveActivity.class).setup().get();
		// Without a session, the screen only shows the login toast and loads no rows.
		assertEquals("请登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(out.listView));

		login("1");
		IndexLoveActivity a = Robolectric.buildActivity(IndexLoveActivity.class).setup().get();
		waitRows(a.listView, 1); // user 1 wants 家教
		assertTrue(a.listView.getHeight() > 0);
		assertFalse(a.locationView.isShown()); // the filter bar is hidden
		assertEquals("初中数学家教", text(row(a.listView, 0), R.id.title));
		new IndexLoveLoadCallBack(a, 2).onSuccess("[]"); // the end, as an empty list
		assertEquals(1, rows(a.listView));
		shadowOf(a.listView).performItemClick(1);
		assertEquals(JobDetailActivity.class.getName(), next(a).getComponent().getClassName());
	}

	@Test
	public void sharedJobShowsInTheTogetherFeed() {
		login("1");
		String job = server.rows("job").get(1).get("id");
		// The share screen gets the id of the second job, and the logged-in user 1 is the sharer.
		JobAcpShare share = Robolectric.buildActivity(JobAcpShare.class,
				new Intent().putExtra("jobId", job)).setup().get();
		share.feelInput.setText("一起去做家教吧");
		share.findViewById(R.id.btn_acp_share).performClick();
		toast("分享成功");
		assertTrue(share.isFinishing());
		// The share is written as one acp row, which the feed below reads.
		assertEquals(1, server.rows("acp").size());

		IndexAcpActivity a = Robolectric.buildActivity(IndexAcpActivity.class).setup().get();
		waitRows(a.listView, 1);
		assertEquals("一起去做家教吧", text(row(a.listView, 0), R.id.feel));
		assertEquals("初中数学家教", text(row(a.listView, 0), R.id.title));
		// The avatar in the row opens the sharer's resume, user 1.
		row(a.listView, 0).findViewById(R.id.user_icon).performClick();
		Intent resume = next(a);
		assertEquals(PersonResume.class.getName(), resume.getComponent().getClassName());
		assertEquals("1", resume.getStringExtra("userId"));
		shadowOf(a.listView).performItemClick(1);
		assertEquals(job, next(a).getStringExtra("id"));
		// Loading more with no further shares shows the notice and keeps the single row.
		loadMore(a.listView);
		toast("暂无分享的兼职");
		assertEquals(1, rows(a.listView));
		a.onJobsLoaded("[]", 2); // the end, as an empty list
		assertEquals(1, rows(a.listView));
	}
}

package com.renradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.alvino.common.citychoose.CityChooseActivity;
import com.renradex.index.AddJobActivity;
import com.renradex.main.CompIndexActivity;
import com.renradex.main.CompTabActivity;
import com.renradex.person.CompJobActivity;
import com.welrivan.guide.viewpager.ValueBean;

import java.util.Map;

import net.elnonix.main.R;
import net.elnonix.main.fragment.ChooseCityFragment;
import net.elnonix.main.person.UserLookTeam;
import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CompanyJobsTest extends CompanyCase {

	@Test
	public void tabsAndHomeWithBannerLocatedAndPickedCity() {
		login();
		ValueBean first = new ValueBean();
		first.setFirst(1);
		// One ValueBean with first 1 is saved before the tabs are built. Checking the person tab
		// then leaves a second row with first 2.
		FinalDb.create(app()).save(first);
		CompTabActivity tabs = Robolectric.buildActivity(CompTabActivity.class).setup().get();
		((RadioButton) tabs.findViewById(R.id.radio_person)).setChecked(true);
		assertEquals("C_TAB", tabs.getTabHost().getCurrentTabTag());
		assertEquals(2, FinalDb.create(app()).findAll(ValueBean.class).get(1).getFirst());

		CompIndexActivity home = Robolectric.buildActivity(CompIndexActivity.class).setup().get();
		// The home page sets its city id from the location; banner images are counted in
		// viewGroup.
		waitFor(() -> "110100".equals(app().getCityId()));
		assertEquals("北京市", text(home, R.id.location));
		waitFor(() -> ((ViewGroup) home.findViewById(R.id.viewGroup)).getChildCount() == 3);
		click(home, R.id.location);
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(CityChooseActivity.class.getName(), pick.getComponent().getClassName());
		// The picker's answer (name and code) is mapped by the activity to a city id, checked by
		// the wait below.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra("CityName", "广州市").putExtra("CityCode", "257"));
		waitFor(() -> "440100".equals(app().getCityId()));
		assertEquals("广州市", text(home, R.id.location));
		// A long press on the location opens ChooseCityFragment; the pending transaction is run so
		// its views exist.
		home.findViewById(R.id.location).performLongClick();
		home.getFragmentManager().executePendingTransactions();
		cancelChooser(home);
		Spinner provinces = openChooser(home);
		// Province 1 is chosen and the chooser is cancelled before the city reply arrives.
		provinces.getOnItemSelectedListener().onItemSelected(provinces, null, 1, 1);
		cancelChooser(home);
		provinces = openChooser(home);
		final Spinner cities = (Spinner) home.findViewById(R.id.sp_city_choose);
		// Province 1 is chosen and then province 3 before the first reply is known to be handled.
		// After settle the city list still has the 3 entries of province 3, so a late reply for
		// province 1 does not replace it.
		provinces.getOnItemSelectedListener().onItemSelected(provinces, null, 1, 1);
		waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 2);
		provinces.getOnItemSelectedListener().onItemSelected(provinces, null, 3, 3);
		waitFor(() -> cities.getAdapter().getCount() == 3);
		settle();
		assertEquals(3, cities.getAdapter().getCount());
		// City 2 of province 3 is confirmed, which closes the fragment and sets both the label and
		// app().getCity().
		cities.getOnItemSelectedListener().onItemSelected(cities, null, 2, 2);
		click(home, R.id.confirm_city);
		waitFor(() -> home.findViewById(R.id.sp_province_choose) == null);
		assertEquals("深圳市", text(home, R.id.location));
		assertEquals("深圳市", app().getCity());
		click(home, R.id.index_add_job);
		assertEquals(AddJobActivity.class.getName(), next(home).getComponent().getClassName());
	}

	/** The province-and-city picker cancelled before its province or city reply: the reply is dropped. */
	@Test
	public void cityPickerCancelledBeforeItsReply() {
		login();
		CompIndexActivity home = Robolectric.buildActivity(CompIndexActivity.class).setup().get();
		settle();
		// The fragment is added directly and cancelled at once, then added again. The test passes
		// if the replies that arrive after each cancel are dropped without error.
		home.getFragmentManager().beginTransaction().add(android.R.id.content, ChooseCityFragment.newInstance("北京市")).commit();
		home.getFragmentManager().executePendingTransactions();
		cancelChooser(home);
		home.getFragmentManager().beginTransaction().add(android.R.id.content, ChooseCityFragment.newInstance("北京市")).commit();
		home.getFragmentManager().executePendingTransactions();
		final Spinner provinces = (Spinner) home.findViewById(R.id.sp_province_choose);
		waitFor(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() == 4);
		// Province 3 is chosen and the chooser is cancelled while its city request is pending.
		provinces.getOnItemSelectedListener().onItemSelected(provinces, null, 3, 3);
		cancelChooser(home);
	}

	/** Opens the city chooser by a long press on the location; returns its province spinner, filled. */
	private Spinner openChooser(final Activity home) {
		home.findViewById(R.id.location).performLongClick();
		waitFor(() -> home.findViewById(R.id.sp_province_choose) != null);
		final Spinner provinces = (Spinner) home.findViewById(R.id.sp_province_choose);
		waitFor(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() == 4);
		return provinces;
	}

	/** Cancels the city chooser at once, its request still unanswered, and lets the reply come. */
	private void cancelChooser(Activity home) {
		click(home, R.id.cancel_city);
		home.getFragmentManager().executePendingTransactions();
		settle();
		assertEquals(null, home.findViewById(R.id.sp_province_choose));
	}

	/** Fills the form as the user does, the place coming from the located Guangzhou. */
	private AddJobActivity form(Intent intent) {
		// The place is set before the activity is built, which is why the wait below can expect
		// the area spinner on position 2.
		app().setProvince("广东省");
		app().setCity("广州市");
		app().setArea("天河区");
		final AddJobActivity activity = Robolectric.buildActivity(AddJobActivity.class, intent).setup().get();
		final Spinner area = (Spinner) activity.findViewById(R.id.quick_send_area_small);
		// The form is filled only after the area list has loaded and picked that area.
		waitFor(() -> area.getAdapter() != null && area.getSelectedItemPosition() == 2);
		setText(activity, R.id.et_pay, "120");
		setText(activity, R.id.et_need_count, "3");
		setText(activity, R.id.et_start_time, "2027-01-02  9:30");
		setText(activity, R.id.et_end_time, "2027-01-02  18:00");
		setText(activity, R.id.et_content, "发传单");
		setText(activity, R.id.et_demand, "守时");
		((RadioButton) activity.findViewById(R.id.rb3)).setChecked(true);
		((RadioButton) activity.findViewById(R.id.rb_pay_day)).setChecked(true);
		((RadioButton) activity.findViewById(R.id.rb_yes)).setChecked(true);
		((RadioButton) activity.findViewById(R.id.rb_agent_20)).setChecked(true);
		((CheckBox) activity.findViewById(R.id.cb_add_agreement)).setChecked(true);
		return activity;
	}

	@Test
	public void publishedJobIsStoredWithItsPlaceTypePayAndFee() {
		// rows("job").get(2) is the third row, after the two seed jobs. The expected values come
		// from the form: rb3 gives type_id 3, rb_pay_day gives pay_type 1 and rb_agent_20 gives
		// agent 20. The place 广州市/天河区 arrives as 440100/440106, and the start time is stored
		// exactly as typed, double space included.
		login();
		AddJobActivity activity = form(new Intent().putExtra("change", false));
		setText(activity, R.id.et_title, "周末促销");
		setText(activity, R.id.et_workplace, "天河路1号");
		click(activity, R.id.btn_sub);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("发布成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		Map<String, String> job = server.rows("job").get(2);
		assertEquals("周末促销", job.get("title"));
		assertEquals("1", job.get("company_id"));
		assertEquals("440100", job.get("city"));
		assertEquals("440106", job.get("area"));
		assertEquals("3", job.get("type_id"));
		assertEquals("1", job.get("pay_type"));
		assertEquals("20", job.get("agent"));
		assertEquals("2027-01-02  9:30", job.get("start_time"));
	}

	@Test
	public void incompleteFormIsNotSent() {
		login();
		AddJobActivity activity = form(new Intent().putExtra("change", false));
		// Only the title is blank. The toast appears and the job table still has its two seed
		// rows.
		setText(activity, R.id.et_title, "");
		click(activity, R.id.btn_sub);
		toast("信息不完整");
		assertEquals(2, server.rows("job").size());
	}

	@Test
	public void myJobsRefreshEditCopyAndDelete() {
		login();
		CompJobActivity jobs = Robolectric.buildActivity(CompJobActivity.class).setup().get();
		final ListView list = (ListView) jobs.findViewById(R.id.job_lv);
		waitRows(list, 2);
		assertTrue(list.getHeight() > 0);
		// Menu items in the row dialog: 1 refreshes (with a confirmation), 2 edits, 3 copies and 4
		// deletes (with a confirmation).
		tapRow(list, at(list, "1"));
		chooseItem(1);
		confirm();
		toast("刷新成功");

		tapRow(list, at(list, "1"));
		chooseItem(2);
		Intent edit = next(jobs);
		assertEquals("1", edit.getStringExtra("job_id"));
		// Editing sends job_id, and saving changes row 1 in place, so the count stays 2.
		AddJobActivity editor = form(edit);
		waitFor(() -> text(editor, R.id.et_title).length() > 0);
		setText(editor, R.id.et_title, "促销（改）");
		click(editor, R.id.btn_sub);
		waitFor(() -> "促销（改）".equals(server.row("job", "1").get("title")));
		assertEquals(2, server.rows("job").size());

		tapRow(list, at(list, "1"));
		chooseItem(3);
		// A copy is opened with the edited job's data. Saving it adds a third row with the same
		// title.
		AddJobActivity copy = form(next(jobs));
		waitFor(() -> text(copy, R.id.et_title).length() > 0);
		click(copy, R.id.btn_sub);
		waitFor(() -> server.rows("job").size() == 3);
		String copied = server.rows("job").get(2).get("id");
		assertEquals("促销（改）", server.row("job", copied).get("title"));

		jobs.onRefresh();
		waitRows(list, 3);
		tapRow(list, at(list, copied));
		chooseItem(4);
		confirm();
		toast("删除成功");
		waitRows(list, 2);
		assertEquals(null, server.row("job", copied));
		// Moving every job to company 2 leaves this company with none. The refresh then shows the
		// empty toast and the empty-list load-more check runs.
		for (Map<String, String> job : server.rows("job")) {
			server.set("job", job.get("id"), "company_id", "2");
		}
		jobs.onRefresh();
		toast("暂无兼职");
		loadsNoMoreIntoTheEmptyList(list, "compjob.getjobbycomp");
	}

	@Test
	public void applicantIsPassedOrRefused() {
		login();
		String a = server.createUser("13911112222", "123456");
		String b = server.createUser("13911113333", "123456");
		String[] ids = new String[2];
		// Two pending (status 0) applications to job 1, one for each new user.
		for (int i = 0; i < 2; i++) {
			Map<String, String> apply = new java.util.HashMap<String, String>();
			apply.put("user_id", i == 0 ? a : b);
			apply.put("job_id", "1");
			apply.put("company_id", "1");
			apply.put("start_time", "1767225600");
			apply.put("end_time", "1767254400");
			apply.put("status", "0");
			ids[i] = server.insert("apply", apply);
		}
		// applyList switches CompJobActivity to the list used for reviewing applicants. Tapping a
		// row opens UserLookTeam.
		CompJobActivity jobs = Robolectric.buildActivity(CompJobActivity.class,
				new Intent().putExtra("applyList", true)).setup().get();
		ListView list = (ListView) jobs.findViewById(R.id.job_lv);
		waitRows(list, 2);
		tapRow(list, 1);
		Intent team = next(jobs);
		assertEquals(UserLookTeam.class.getName(), team.getComponent().getClassName());
		UserLookTeam look = Robolectric.buildActivity(UserLookTeam.class, team).setup().get();
		ListView members = (ListView) look.findViewById(R.id.xlistview);
		waitRows(members, 2);
		// Refusing sets status 2 and removes the row, so the next applicant is row 0. Passing then
		// sets status 1.
		row(members, 0).findViewById(R.id.bt_no).performClick();
		toast("已拒绝");
		assertEquals("2", server.row("apply", ids[0]).get("status"));
		waitRows(members, 1);
		row(members, 0).findViewById(R.id.bt_yes).performClick();
		waitFor(() -> "1".equals(server.row("apply", ids[1]).get("status")));
	}
}

/*
 * Covers the main tab host, the home, find and person tabs, and the city and university pickers,
 * with StandIn's server supplying banners, cities, universities and account data. A test steers
 * location through the baidu.location.city system property, and locateAgain clears it after each
 * test. Results travel between screens as intents: the city picker's result is fed back to the
 * home screen with receiveResult. The picked city then shows in the location view and in
 * app().getCityId().
 */
package net.elnonix.main;

import static net.elnonix.main.AccountTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alvino.common.ChooseUniversity;
import com.alvino.common.citychoose.CityChooseActivity;
import com.alvino.common.citychoose.CityComparator;
import com.alvino.common.citychoose.CityModel;
import com.welrivan.guide.viewpager.ValueBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elnonix.main.find.AskActivity;
import net.elnonix.main.find.FeedInterActivity;
import net.elnonix.main.find.GoodsActivity;
import net.elnonix.main.find.UserEnrichActivity;
import net.elnonix.main.index.IndexAcpActivity;
import net.elnonix.main.index.IndexLoveActivity;
import net.elnonix.main.index.IndexNewActivity;
import net.elnonix.test.StandIn;
import net.tsz.afinal.FinalDb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends StandIn {

	@After
	public void locateAgain() {
		// Cleared after every test so that a value set by one test cannot change where the next
		// one is located.
		System.clearProperty("baidu.location.city");
	}

	@Test
	public void tabsSwitchAndEachLaunchIsCounted() {
		// A guide row with first = 1 is seeded before any launch.
		ValueBean guided = new ValueBean();
		guided.setFirst(1);
		FinalDb.create(app()).save(guided);
		// This first launch is kept only for its effect on the stored rows.
		Robolectric.buildActivity(MainTabActivity.class).setup();
		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		TabHost host = tabs.getTabHost();
		// Before any tab is picked, the find tab's label has the text color 0xFF999999.
		assertEquals(0xFF999999, ((android.widget.RadioButton) tabs.findViewById(R.id.radio_find)).getCurrentTextColor());
		tabs.findViewById(R.id.radio_find).performClick();
		assertEquals("B_TAB", host.getCurrentTabTag());
		tabs.findViewById(R.id.radio_person).performClick();
		assertEquals("C_TAB", host.getCurrentTabTag());
		tabs.findViewById(R.id.radio_index).performClick();
		assertEquals("A_TAB", host.getCurrentTabTag());
		List<ValueBean> rows = FinalDb.create(app()).findAll(ValueBean.class);
		assertEquals(1, rows.get(0).getFirst());
		// The seeded row keeps 1 and the last row reads 3 after two launches (1, then 2, then 3),
		// so each launch stores a count one higher.
		assertEquals(3, rows.get(rows.size() - 1).getFirst());
	}

	@Test
	public void homeShowsTheServedBannersLocatesTheCityAndOpensItsTiles() {
		MainIndexActivity home = Robolectric.buildActivity(MainIndexActivity.class).setup().get();
		// Banners and the located city both arrive later, so the test waits for the dot array and
		// the city id before reading either.
		waitFor(() -> home.dots != null && app().getCityId() != null);
		assertEquals(3, home.dots.length);
		assertEquals("北京市", home.locationView.getText().toString());
		assertEquals("110100", app().getCityId());
		// With 3 banners, setting the index to 2 and waiting for 0 shows that the rotation wraps
		// from the last banner back to the first.
		home.currentIndex.set(2);
		waitFor(() -> home.currentIndex.get() == 0);

		home.findViewById(R.id.index_new).performClick();
		assertEquals(IndexNewActivity.class.getName(), started(home));
		home.findViewById(R.id.index_love).performClick();
		assertEquals(IndexLoveActivity.class.getName(), started(home));
		home.findViewById(R.id.index_ap).performClick();
		assertEquals(IndexAcpActivity.class.getName(), started(home));

		// A single back press only warns with a toast and leaves the screen open.
		home.onBackPressed();
		assertEquals("再按一次退出...", ShadowToast.getTextOfLatestToast());
		assertTrue(!home.isFinishing());
	}

	@Test
	public void failedLocationFallsBackToTheStoredCity() {
		// With this override in place, the screen shows the city stored in app() and no city id is
		// set.
		System.setProperty("baidu.location.city", "");
		app().setCity("广州市");
		MainIndexActivity home = Robolectric.buildActivity(MainIndexActivity.class).setup().get();
		waitFor(() -> "广州市".equals(home.locationView.getText().toString()));
		assertNull(app().getCityId());
	}

	@Test
	public void pickedCityIsSortedFilteredAndSentHome() {
		CityChooseActivity chooser = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
		ListView list = (ListView) chooser.findViewById(R.id.country_lvcountry);
		// Cities load later, so the test waits for all four before reading the order.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		String order = "";
		for (int i = 0; i < 4; i++) {
			order += ((CityModel) list.getAdapter().getItem(i)).getCityName();
		}
		// The order follows the alphabetical order of the names' pinyin (beijing, guangzhou,
		// shanghai, shenzhen).
		assertEquals("北京市广州市上海市深圳市", order);
		CityModel other = new CityModel();
		other.setSortLetters("#");
		CityModel another = new CityModel();
		another.setSortLetters("#");
		// Two entries that both sort under "#" compare as equal.
		assertEquals(0, new CityComparator().compare(other, another));
		TextView filter = (TextView) chooser.findViewById(R.id.filter_edit);
		// The filter applies as soon as the text is set: "zzz" leaves nothing and "shang" leaves a
		// single city.
		filter.setText("zzz");
		assertEquals(0, list.getAdapter().getCount());
		filter.setText("shang");
		assertEquals(1, list.getAdapter().getCount());
		// Clicking the remaining entry sets the picker's result, with CityCode "289".
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent result = shadowOf(chooser).getResultIntent();
		assertEquals("289", result.getStringExtra("CityCode"));

		MainIndexActivity home = Robolectric.buildActivity(MainIndexActivity.class).setup().get();
		waitFor(() -> "110100".equals(app().getCityId()));
		home.findViewById(R.id.location).performClick();
		assertEquals(CityChooseActivity.class.getName(), started(home));
		// The picker's result is handed to the home screen as if the picker had returned. The city
		// id then becomes 310100 and 上海市 is shown.
		shadowOf(home).receiveResult(new Intent(home, CityChooseActivity.class), Activity.RESULT_OK, result);
		waitFor(() -> "310100".equals(app().getCityId()));
		assertEquals("上海市", home.locationView.getText().toString());
	}

	@Test
	public void universityIsPickedFromWhatMatchesTheInput() {
		ChooseUniversity chooser = Robolectric.buildActivity(ChooseUniversity.class).setup().get();
		// Waits until the university table has rows, because the filtering below reads them.
		waitFor(() -> !FinalDb.create(app()).findDbModelListBySQL(
				"select * from com_alvino_common_instance_UniversityInfo").isEmpty());
		android.widget.AutoCompleteTextView input = (android.widget.AutoCompleteTextView) chooser
				.findViewById(R.id.choose_uni_ac);
		((android.widget.Filterable) input.getAdapter()).getFilter().filter("大学");
		waitFor(() -> input.getAdapter().getCount() == 5);
		((android.widget.Filterable) input.getAdapter()).getFilter().filter("清华");
		waitFor(() -> input.getAdapter().getCount() == 1);
		input.setText("清华大学");
		assertEquals("确定", ((TextView) chooser.findViewById(R.id.btn_confirm)).getText().toString());
		// Confirm returns the typed name as the "university" extra.
		chooser.findViewById(R.id.btn_confirm).performClick();
		assertEquals("清华大学", shadowOf(chooser).getResultIntent().getStringExtra("university"));
	}

	@Test
	public void findTilesOpenTheirScreens() {
		MainFindActivity find = Robolectric.buildActivity(MainFindActivity.class).setup().get();
		find.findViewById(R.id.enrich).performClick();
		Intent enrich = shadowOf(find).getNextStartedActivity();
		assertEquals(UserEnrichActivity.class.getName(), enrich.getComponent().getClassName());
		// The enrich tile passes its screen title as the "app_title" extra.
		assertEquals("充实自己", enrich.getStringExtra("app_title"));
		find.findViewById(R.id.goods).performClick();
		assertEquals(GoodsActivity.class.getName(), started(find));
		find.findViewById(R.id.feed).performClick();
		assertEquals(FeedInterActivity.class.getName(), started(find));
		find.findViewById(R.id.ask).performClick();
		assertEquals(AskActivity.class.getName(), started(find));
	}

	@Test
	public void personTabShowsTheAccountOrAsksForALogin() {
		MainPersonActivity guest = Robolectric.buildActivity(MainPersonActivity.class).setup().get();
		// With no logged-in user, the work tile opens the phone login screen, while collect only
		// shows a toast.
		guest.findViewById(R.id.work).performClick();
		assertEquals(UserLoginActivity.class.getName(), started(guest));
		guest.findViewById(R.id.collect).performClick();
		assertEquals("您还没有登录", ShadowToast.getTextOfLatestToast());

		Map<String, String> user = new HashMap<String, String>();
		user.put("id", "1");
		// With user id 1 set, the screen loads that account and shows its nickname.
		app().setUserMap(user);
		MainPersonActivity person = Robolectric.buildActivity(MainPersonActivity.class).setup().get();
		waitFor(() -> "小明".equals(person.nickname.getText().toString()));
		assertEquals("个人中心", person.appTitle.getText().toString());
		assertEquals("1", app().getUserMap().get("id"));
	}
}

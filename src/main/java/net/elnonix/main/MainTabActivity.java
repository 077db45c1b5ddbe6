/*
 * Hosts the three main screens, index, find and person, as tabs of a TabHost driven by a row of
 * radio buttons. When a radio button is checked, it swaps its own icon to the pressed drawable and
 * its text to the active colour, resets the other two buttons, and selects the matching tab by
 * tag. onCreate loads the drawables, builds the tab intents, styles the index button as active,
 * adds the tabs and records one more launch in the local database.
 */
package net.elnonix.main;

import android.annotation.TargetApi;
import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.welrivan.guide.viewpager.ValueBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalDb;

public class MainTabActivity extends TabActivity implements
		CompoundButton.OnCheckedChangeListener {
	private TabHost tabHost;
	private Intent indexIntent, findIntent, personIntent;
	private RadioButton indexRadio, findRadio, personRadio;
	Resources resources;
	Drawable indexIconNormal, indexIconPressed, findIconNormal,
			findIconPressed, personIconNormal, personIconPressed;
	FinalDb db;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintabs);
		resources = getApplicationContext().getResources();
		// 获得Drawable对象
		indexIconPressed = resources.getDrawable(R.drawable.index_index_press);
		indexIconNormal = resources.getDrawable(R.drawable.index_index);
		findIconPressed = resources.getDrawable(R.drawable.index_find_press);
		findIconNormal = resources.getDrawable(R.drawable.index_find);
		personIconPressed = resources
				.getDrawable(R.drawable.index_person_press);
		personIconNormal = resources.getDrawable(R.drawable.index_person);

		// 为每一个tab标签准备一个Intent
		indexIntent = new Intent(this, MainIndexActivity.class);
		findIntent = new Intent(this, MainFindActivity.class);
		personIntent = new Intent(this, MainPersonActivity.class);

		indexRadio = (RadioButton) findViewById(R.id.radio_index);
		findRadio = (RadioButton) findViewById(R.id.radio_find);
		personRadio = (RadioButton) findViewById(R.id.radio_person);

		// Index is the first tab added, so TabHost shows it by default. Its button is styled
		// active here because no check event has fired yet.
		indexRadio.setTextColor(getActiveColor());
		indexRadio.setCompoundDrawablesWithIntrinsicBounds(null,
				indexIconPressed, null, null);
		indexRadio.setOnCheckedChangeListener(this);
		findRadio.setOnCheckedChangeListener(this);
		personRadio.setOnCheckedChangeListener(this);
		// 设置tab的内容
		setupTabs();
		updateLaunchCounter();
		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Packs the ARGB components into a colour int through Paint, giving 0xFF00A1E9.
	 */
	private int getActiveColor() {
		Paint paint = new Paint();
		paint.setARGB(255, 0, 161, 233);
		return paint.getColor();
	}

	/**
	 * Uses the same packing as getActiveColor, giving 0xFF999999.
	 */
	private int getInactiveColor() {
		Paint paint = new Paint();
		paint.setARGB(255, 153, 153, 153);
		return paint.getColor();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A change of selection also fires for the button being unchecked. Those calls are
		// ignored, so each switch is handled once, by the newly checked button.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.radio_find:
				indexRadio.setCompoundDrawablesWithIntrinsicBounds(null,
						indexIconNormal, null, null);
				personRadio.setCompoundDrawablesRelativeWithIntrinsicBounds(
						null, personIconNormal, null, null);
				findRadio.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
						findIconPressed, null, null);
				findRadio.setTextColor(getActiveColor());
				personRadio.setTextColor(getInactiveColor());

				indexRadio.setTextColor(getInactiveColor());
				// The tag must match the one given in setupTabs: A_TAB is index, B_TAB is find and
				// C_TAB is person.
				tabHost.setCurrentTabByTag("B_TAB");
				break;
			case R.id.radio_index:
				findRadio.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
						findIconNormal, null, null);
				personRadio.setCompoundDrawablesRelativeWithIntrinsicBounds(
						null, personIconNormal, null, null);
				indexRadio.setCompoundDrawablesWithIntrinsicBounds(null,
						indexIconPressed, null, null);

				findRadio.setTextColor(getInactiveColor());
				personRadio.setTextColor(getInactiveColor());

				indexRadio.setTextColor(getActiveColor());
				tabHost.setCurrentTabByTag("A_TAB");
				break;
			case R.id.radio_person:
				indexRadio.setCompoundDrawablesWithIntrinsicBounds(null,
						indexIconNormal, null, null);
				personRadio.setCompoundDrawablesRelativeWithIntrinsicBounds(
						null, personIconPressed, null, null);
				findRadio.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
						findIconNormal, null, null);
				findRadio.setTextColor(getInactiveColor());
				personRadio.setTextColor(getActiveColor());
				indexRadio.setTextColor(getInactiveColor());
				tabHost.setCurrentTabByTag("C_TAB");
				break;
			}
		}
	}

	private void setupTabs() {
		tabHost = getTabHost();
		tabHost.addTab(createTabSpec("A_TAB", R.string.main_home,
				R.drawable.index_index_press, indexIntent));
		tabHost.addTab(createTabSpec("B_TAB", R.string.main_find,
				R.drawable.index_find_press, findIntent));
		tabHost.addTab(createTabSpec("C_TAB", R.string.main_person,
				R.drawable.index_person_press, personIntent));
	}

	/**
	 * Builds a spec whose tag is targetId and whose indicator shows the string resource with the
	 * given drawable. Its content launches tabIntent as an embedded activity.
	 */
	private TabHost.TabSpec createTabSpec(String targetId, int tabTitle,
			int drawableSrc, Intent tabIntent) {
		return tabHost
				.newTabSpec(targetId)
				.setIndicator(getString(tabTitle),
						getResources().getDrawable(drawableSrc))
				.setContent(tabIntent);
	}

	// 计算频率的方法
	private void updateLaunchCounter() {
		// Requires the ValueBean table to hold at least one row; the latest row's first value is
		// the previous count.
		db = FinalDb.create(getApplicationContext());
		List<ValueBean> rows = db.findAll(ValueBean.class);
		int launchCount = rows.get(rows.size() - 1).getFirst();
		// Both branches give the previous count plus one; for example, 1 becomes 2 and 5 becomes
		// 6.
		if (launchCount == 1) {
			launchCount = 2;
		} else {
			launchCount++;
		}
		ValueBean row = new ValueBean();
		row.setFirst(launchCount);
		// A new row is saved on each launch rather than updating the old one. The table therefore
		// grows by one row per onCreate, and its last row always holds the newest count.
		db.save(row);
		// Only empties the in-memory list; saved rows are untouched.
		rows.clear();
	}
}

/*
 * Shows a fixed help list. onCreate takes the title/content maps from IntroItems and binds them to
 * list rows with a SimpleAdapter.
 */
package net.elnonix.main.person;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 帮助界面
 */
public class HelpActivity extends FinalActivity {

	ListView helpList;
	List<Map<String, String>> helpItems;
	Map<String, String> item;
	@ViewInject(id = R.id.app_title)
	TextView titleView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.person_setting_help);
		
		helpList = (ListView) findViewById(R.id.helplist);

		titleView.setText("帮助");
		// Each map must hold "title" and "content" keys, which the adapter matches by position to
		// helptitle and helpcontent; a missing key leaves that text view blank.
		IntroItems introItems = new IntroItems();
		helpItems = introItems.getItems();
		SimpleAdapter adapter = new SimpleAdapter(HelpActivity.this, helpItems,
				R.layout.person_setting_help_item, new String[] { "title",
						"content" }, new int[] { R.id.helptitle,
						R.id.helpcontent });
		helpList.setAdapter(adapter);
		ExitApplication.getInstance().addActivity(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// 友盟页面计数
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// 友盟页面计数
		MobclickAgent.onPause(this);
	}
}

/*
 * Hosts two chat list screens in a TabHost, with a pair of radio buttons choosing between them.
 * onCreate builds one intent per child activity, finds the radios and title, then initTabs
 * registers those intents under the tags "A_TAB" and "B_TAB". onCheckedChanged maps radio_job to
 * "A_TAB" and radio_goods to "B_TAB", recoloring both labels on each switch. The analytics session
 * is opened in onResume and closed in onPause.
 */
package net.elnonix.main.person;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.main.find.ChatUserListActivity;
import net.elnonix.tool.ExitApplication;

public class UserCompChatTabActivity extends TabActivity implements OnCheckedChangeListener, ApiEndpoints{
	
	private TabHost tabHost;
	/**
	 * The first intent runs ChatUserListActivity and the second UserChatCompListActivity; the
	 * TabHost starts each one as tab content.
	 */
	private Intent workmateChatIntent, compChatIntent;
	private RadioButton workmateRadio, compRadio;
	private TextView titleView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_chat_tabs);
		
		workmateChatIntent = new Intent(this, ChatUserListActivity.class);
		compChatIntent = new Intent(this, UserChatCompListActivity.class);
		
		workmateRadio = (RadioButton)findViewById(R.id.radio_job);
		compRadio = (RadioButton)findViewById(R.id.radio_goods);
		titleView = (TextView)findViewById(R.id.app_title);
		titleView.setText("最近聊天");
		
		// Only the first radio starts highlighted because the first tab added to a TabHost becomes
		// the current one.
		workmateRadio.setTextColor(getActiveColor());

		workmateRadio.setOnCheckedChangeListener(this);
		compRadio.setOnCheckedChangeListener(this);

		// Must stay inside onCreate, because tabHost is assigned only in initTabs and
		// onCheckedChanged uses it.
		initTabs();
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
	 * Builds an opaque ARGB color int through a Paint, and allocates a new Paint on each call.
	 */
	private int getActiveColor(){
		Paint p = new Paint();
		p.setARGB(255, 0, 161, 233);
		return p.getColor();
    }
    
    /**
     * Equal red, green and blue channels give an opaque gray for the unselected label.
     */
    private int getInactiveColor(){
    	Paint p = new Paint();
		p.setARGB(255,153,153, 153);
		return p.getColor();
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking events are ignored, so only the button that becomes checked recolors the
		// labels and changes the tab.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.radio_job:
				compRadio.setTextColor(getInactiveColor());
				workmateRadio.setTextColor(getActiveColor());
				tabHost.setCurrentTabByTag("A_TAB");
				
				break;
			case R.id.radio_goods:
				compRadio.setTextColor(getActiveColor());
				workmateRadio.setTextColor(getInactiveColor());
				tabHost.setCurrentTabByTag("B_TAB");
				
				break;
			default:
				break;
			}
		}
	}

	private void initTabs() {
		tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Reusable TabSpec for each tab

		// These tags must match the strings passed to setCurrentTabByTag in onCheckedChanged.
		spec = tabHost.newTabSpec("A_TAB")
		.setIndicator(this.getString(R.string.main_home), getResources().getDrawable(R.drawable.index_index_press))
		.setContent(workmateChatIntent);
		tabHost.addTab(spec);
		
		spec = tabHost.newTabSpec("B_TAB")
		.setIndicator(this.getString(R.string.main_find), getResources().getDrawable(R.drawable.index_find_press))
		.setContent(compChatIntent);
		tabHost.addTab(spec);
	}

}

/*
 * Splits the followed-companies screen into two tabs that both run UserCompFocusListActivity and
 * differ only in the u_agree extra: "1" for the first tab and "0" for the second. Radio buttons
 * radio_job and radio_goods select "A_TAB" or "B_TAB" and swap their label colors. initTabs is the
 * only place tabHost is set, so it must run in onCreate before any radio can change.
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

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;

public class UserCompFocusTabActivity extends TabActivity implements OnCheckedChangeListener, ApiEndpoints{
	
	private TabHost tabHost;
	private Intent followedIntent, requestIntent;
	private RadioButton followedRadio, requestRadio;
	private TextView titleView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_focus_tabs);
		
		followedIntent = new Intent(this, UserCompFocusListActivity.class);
		// Each intent carries its own extra, so the two instances of the same activity request
		// different lists.
		followedIntent.putExtra("u_agree", "1");
		requestIntent = new Intent(this, UserCompFocusListActivity.class);
		requestIntent.putExtra("u_agree", "0");
		
		followedRadio = (RadioButton)findViewById(R.id.radio_job);
		requestRadio = (RadioButton)findViewById(R.id.radio_goods);
		titleView = (TextView)findViewById(R.id.app_title);
		titleView.setText("我关注的商家");
		
		// The first tab added becomes the current one, so the first radio starts highlighted to
		// match.
		followedRadio.setTextColor(getActiveColor());
		
		followedRadio.setOnCheckedChangeListener(this);
		requestRadio.setOnCheckedChangeListener(this);

		initTabs();
		ExitApplication.getInstance().addActivity(this);
	}

	/**
	 * Returns an opaque color int, and builds a new Paint on every call.
	 */
	private int getActiveColor(){
		Paint p = new Paint();
		p.setARGB(255, 0, 161, 233);
		return p.getColor();
    }
    
    private int getInactiveColor(){
    	Paint p = new Paint();
		p.setARGB(255,153,153, 153);
		return p.getColor();
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking events are ignored, so only the newly checked radio drives the switch.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.radio_job:
				requestRadio.setTextColor(getInactiveColor());
				followedRadio.setTextColor(getActiveColor());
				tabHost.setCurrentTabByTag("A_TAB");
				
				break;
			case R.id.radio_goods:
				requestRadio.setTextColor(getActiveColor());
				followedRadio.setTextColor(getInactiveColor());
				tabHost.setCurrentTabByTag("B_TAB");
				
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The tags registered here must match the strings used in onCheckedChanged.
	 */
	private void initTabs() {
		tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Reusable TabSpec for each tab

		spec = tabHost.newTabSpec("A_TAB")
		.setIndicator(this.getString(R.string.main_home), getResources().getDrawable(R.drawable.index_index_press))
		.setContent(followedIntent);
		tabHost.addTab(spec);
		
		spec = tabHost.newTabSpec("B_TAB")
		.setIndicator(this.getString(R.string.main_find), getResources().getDrawable(R.drawable.index_find_press))
		.setContent(requestIntent);
		tabHost.addTab(spec);
	}

}

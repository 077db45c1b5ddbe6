/*
 * Sets up two tabs that each run UserFocusListActivity, and each tab gets its own endpoint url and
 * id-field name through extras. Radio buttons radio_job and radio_goods switch between "A_TAB" and
 * "B_TAB" and swap their label colors. A title-bar button opens the two-tab company screen,
 * UserCompFocusTabActivity. The analytics session follows onResume and onPause. initTabs assigns
 * tabHost, so it must run before any radio change is handled.
 */
package net.elnonix.main.person;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;

public class UserFocusTabActivity extends TabActivity implements OnCheckedChangeListener, ApiEndpoints{
	
	private TabHost tabHost;
	private Intent followedIntent, requestIntent;
	private RadioButton followedRadio, requestRadio;
	private TextView titleView;
	private ImageView rightButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_focus_tabs);
		// Needs only the t_right view from the layout just set, so it can run before the rest of
		// the setup.
		initRightButton();
		
		followedIntent = new Intent(this, UserFocusListActivity.class);
		// The URL ends with user_id= because UserFocusListActivity appends the current user id
		// directly.
		followedIntent.putExtra("url", "http://www.jobs.example/app/index.php?m=api&c=Focus&a=getUserFocus&user_id=");
		// Passed through to the list's focusUserId field; the second tab passes "user_id" instead.
		followedIntent.putExtra("focus_user_id", "refer_user_id");
		requestIntent = new Intent(this, UserFocusListActivity.class);
		requestIntent.putExtra("url", "http://www.jobs.example/app/index.php?m=api&c=Focus&a=getFocusRequest&user_id=");
		requestIntent.putExtra("focus_user_id", "user_id");
		
		followedRadio = (RadioButton)findViewById(R.id.radio_job);
		requestRadio = (RadioButton)findViewById(R.id.radio_goods);
		titleView = (TextView)findViewById(R.id.app_title);
		titleView.setText("我关注的职友");
		
		// The first tab added is the current one by default, so the first radio starts
		// highlighted.
		followedRadio.setTextColor(getActiveColor());
		
		followedRadio.setOnCheckedChangeListener(this);
		requestRadio.setOnCheckedChangeListener(this);

		initTabs();
		ExitApplication.getInstance().addActivity(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause so the analytics library sees each period this screen is visible.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	public void initRightButton() {
		// right button opens the followed companies
		rightButton = (ImageView) findViewById(R.id.t_right);
		// The button is made visible here, so the layout's own visibility for t_right does not
		// apply on this screen.
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageResource(R.drawable.focus_comp);
		rightButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						getApplicationContext(),
						UserCompFocusTabActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Returns an opaque color int built through a new Paint on each call.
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
		// Only the radio that becomes checked acts, and unchecking events pass through unchanged.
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
	 * Tags must match the strings in onCheckedChanged, or the radios will not select these tabs.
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

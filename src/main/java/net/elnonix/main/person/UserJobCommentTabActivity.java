/*
 * Sets up two tabs that both run UserJobCommentActivity: the first tab passes is_comment "0" and
 * the second passes "1". Radio buttons radio_job and radio_goods select "A_TAB" or "B_TAB", swap
 * their label colors and replace the title with a per-tab heading. A title-bar button opens
 * UserCommentFromCompActivity. Analytics follows onResume and onPause. initTabs is the only place
 * tabHost is set, so it must run before any radio change is handled.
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

import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;

public class UserJobCommentTabActivity extends TabActivity implements OnCheckedChangeListener{
	
	private TabHost tabHost;
	private Intent toCommentIntent, commentedIntent;
	private RadioButton toCommentRadio, commentedRadio;
	private TextView titleView;
	private ImageView rightButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_job_comment_tabs);
		
		toCommentIntent = new Intent(this, UserJobCommentActivity.class);
		// The two intents differ only in this extra, so each tab instance loads a different
		// filtered list.
		toCommentIntent.putExtra("is_comment", "0");
		commentedIntent = new Intent(this, UserJobCommentActivity.class);
		commentedIntent.putExtra("is_comment", "1");
		
		toCommentRadio = (RadioButton)findViewById(R.id.radio_job);
		commentedRadio = (RadioButton)findViewById(R.id.radio_goods);
		titleView = (TextView)findViewById(R.id.app_title);
		// This title shows until the first radio change, when onCheckedChanged replaces it with
		// the heading for the selected tab.
		titleView.setText("我是评论家");
		
		initRightButton();
		// The first tab added is the current one, so the first radio starts highlighted.
		toCommentRadio.setTextColor(getActiveColor());

		toCommentRadio.setOnCheckedChangeListener(this);
		commentedRadio.setOnCheckedChangeListener(this);

		initTabs();
		ExitApplication.getInstance().addActivity(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause so the analytics library records each visible period.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	public void initRightButton() {
		// right button opens the comments from companies
		rightButton = (ImageView) findViewById(R.id.t_right);
		// The button is made visible here, so the layout's default visibility for t_right does not
		// apply on this screen.
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageResource(R.drawable.f_user);
		rightButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						getApplicationContext(),
						UserCommentFromCompActivity.class);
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
    
    /**
     * Equal red, green and blue channels give an opaque gray for the inactive label.
     */
    private int getInactiveColor(){
    	Paint p = new Paint();
		p.setARGB(255,153,153, 153);
		return p.getColor();
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked radio acts; unchecking events are ignored.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.radio_job:
				commentedRadio.setTextColor(getInactiveColor());
				toCommentRadio.setTextColor(getActiveColor());
				// The title follows the selected tab, unlike the other tab screens, which keep a
				// fixed title.
				titleView.setText("待评价");
				tabHost.setCurrentTabByTag("A_TAB");
				
				break;
			case R.id.radio_goods:
				commentedRadio.setTextColor(getActiveColor());
				toCommentRadio.setTextColor(getInactiveColor());
				titleView.setText("已评价");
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
		.setContent(toCommentIntent);
		tabHost.addTab(spec);
		
		spec = tabHost.newTabSpec("B_TAB")
		.setIndicator(this.getString(R.string.main_find), getResources().getDrawable(R.drawable.index_find_press))
		.setContent(commentedIntent);
		tabHost.addTab(spec);
	}

}

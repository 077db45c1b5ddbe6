/*
 * Tab container for the user's saved items, holding the job list and the goods list as child
 * activities under tags "A_TAB" and "B_TAB". Two radio buttons drive the switching: checking one
 * recolors both buttons, changes the title text and selects the matching tab. The job tab is added
 * first, so it is shown at start, matching the highlighted job button.
 */
package net.elnonix.main.person;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;

public class UserCollectTabActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener {

	private TabHost tabHost;
	/**
	 * Built once in onCreate and handed to the tab specs as each tab's content.
	 */
	private Intent jobIntent, goodsIntent;
	
	private RadioButton jobRadio, goodsRadio;
	private TextView title;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_collect_tabs);

		// Create an Intent to launch an Activity 
		// for the tab (to be reused)
		jobIntent = new Intent(this, UserCollectJobActivity.class);
		goodsIntent = new Intent(this, UserCollectGoodsActivity.class);
		
		//控件绑定
		jobRadio = (RadioButton) findViewById(R.id.radio_job);
		goodsRadio = (RadioButton) findViewById(R.id.radio_goods);
		title = (TextView) findViewById(R.id.app_title);
		title.setText("我的收藏");
		// Only the job button is colored at start; the goods button keeps its layout color until
		// the first switch.
		jobRadio.setTextColor(this.highlightColor());
		
		//设置监听
		jobRadio.setOnCheckedChangeListener(this);
		goodsRadio.setOnCheckedChangeListener(this);
		
		setupTabs();
		ExitApplication.getInstance().addActivity(this);
	}

	//友盟统计分析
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
	//高亮色
	private int highlightColor(){
		// Paint packs the ARGB parts into one int, here 0xFF00A1E9.
		Paint p = new Paint();
		p.setARGB(255, 0, 161, 233);
		return p.getColor();
	}
	//灰色
	private int grayColor(){
		// Same packing, giving 0xFF999999.
		Paint p = new Paint();
		p.setARGB(255, 153, 153, 153);
		return p.getColor();
	}	
	//监听单选按钮
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events are ignored, so each switch is handled only by the newly checked
        // button.
        if(isChecked){
        	switch(buttonView.getId()){
        		case R.id.radio_job:
        			this.goodsRadio.setTextColor(this.grayColor());
        			this.jobRadio.setTextColor(highlightColor());
        			this.title.setText("工作收藏");
        			// These tags must match the ones given in setupTabs.
        			this.tabHost.setCurrentTabByTag("A_TAB");
        			break;
        		case R.id.radio_goods:
        			this.goodsRadio.setTextColor(highlightColor());
        			this.jobRadio.setTextColor(this.grayColor());
        			this.title.setText("宝贝收藏");
        			this.tabHost.setCurrentTabByTag("B_TAB");
        			break;
        	}
        }
    }
	
	private void setupTabs() {        
		// tabHost is assigned only here, so setupTabs must run before any checked change is
		// handled.
		tabHost = getTabHost();
		
		tabHost.addTab(newTabSpec("A_TAB", R.string.main_home, R.drawable.index_index_press, jobIntent));
		tabHost.addTab(newTabSpec("B_TAB", R.string.main_find, R.drawable.index_find_press, goodsIntent));
		
	}
	
	private TabHost.TabSpec newTabSpec(String tag, int labelId, int drawableId, Intent intent) {
		return tabHost.newTabSpec(tag)
				.setIndicator(getString(labelId),getResources().getDrawable(drawableId))
				.setContent(intent);
		
	}
}

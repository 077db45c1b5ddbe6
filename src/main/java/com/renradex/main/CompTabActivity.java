/*
 * Hosts the three bottom tabs in a TabHost and keeps three RadioButtons in step with it. onCreate
 * loads the pressed and normal icons, builds one Intent per tab, paints the first button as
 * selected and registers each button with onCheckedChanged. That handler swaps icons, text colours
 * and the shown tab, which it finds by tag. On each creation the activity also saves a counter row
 * through FinalDb and registers itself with the ExitApplication singleton, whose confirmExit runs
 * on back press.
 */
package com.renradex.main;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.welrivan.guide.viewpager.ValueBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.elnonix.main.R;
import net.elnonix.main.index.IndexNewActivity;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalDb;

public class CompTabActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener {

    private TabHost tabHost;
    private Intent indexIntent;
    private Intent findIntent;
    private Intent personIntent;
    private RadioButton indexRadio;
    private RadioButton findRadio;
    private RadioButton personRadio;
    FinalDb database;
    /**
     * 底栏图标
     */
    Resources resources;
    /**
     * Pressed and normal icon pairs for the three buttons; onCheckedChanged gives the pressed icon
     * to the checked button and the normal icon to the other two.
     */
    Drawable indexIconPressed;
    Drawable indexIconNormal;
    Drawable jobIconPressed;
    Drawable jobIconNormal;
    Drawable personIconPressed;
    Drawable personIconNormal;

	/**
	 * The NewApi lint check is suppressed because setCompoundDrawablesRelativeWithIntrinsicBounds
	 * needs API level 17.
	 */
	@SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintabs);
        resources = getApplicationContext().getResources();
        indexIconPressed = resources.getDrawable(R.drawable.index_index_press);
        indexIconNormal = resources.getDrawable(R.drawable.index_index);
        jobIconPressed = resources.getDrawable(R.drawable.index_job_list_press);
        jobIconNormal = resources.getDrawable(R.drawable.index_job_list);
        personIconPressed = resources.getDrawable(R.drawable.index_person_press);
        personIconNormal = resources.getDrawable(R.drawable.index_person); // 个人

        indexIntent = new Intent(this, CompIndexActivity.class);
        findIntent = new Intent(this, IndexNewActivity.class);
        personIntent = new Intent(this, CompPersonActivity.class);

        indexRadio = (RadioButton)findViewById(R.id.radio_index);
        findRadio = (RadioButton)findViewById(R.id.radio_find);
        personRadio = (RadioButton)findViewById(R.id.radio_person);

        // Only the find button gets its icon and label here; the index button is painted as
        // selected just below, so the bar starts on the first tab.
        findRadio.setCompoundDrawablesRelativeWithIntrinsicBounds(null, jobIconNormal, null, null);
        findRadio.setText("工作");

        indexRadio.setTextColor(getBlueColor()); // 设置第一个底栏为蓝色
        indexRadio.setCompoundDrawablesWithIntrinsicBounds(null, indexIconPressed, null, null);
        indexRadio.setOnCheckedChangeListener(this);
        findRadio.setOnCheckedChangeListener(this);
        personRadio.setOnCheckedChangeListener(this);

        // initTabs is what assigns tabHost. No check change may reach onCheckedChanged before this
        // call, or setCurrentTabByTag would run on a null field.
        initTabs();
        updateFirstValue();
        ExitApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() { // 监听会话开始
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {  // 监听会话结束
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 返回蓝色
     */
    private int getBlueColor() {
        // setARGB(255, 0, 161, 233) packs to 0xFF00A1E9, which getColor returns; the Paint only
        // serves to do the packing.
        Paint paint = new Paint();
        paint.setARGB(255, 0, 161, 233);
        return paint.getColor();
    }

    /**
     * 返回灰色
     */
    private int getGrayColor() {
        // Packs to 0xFF999999, the grey used for the two unselected buttons.
        Paint paint = new Paint();
        paint.setARGB(255, 153, 153, 153);
        return paint.getColor();
    }

    /**
     * 底栏的监听
     */
    @SuppressLint("NewApi")
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The call with isChecked false, fired when a button loses its check, is skipped, so each
        // switch repaints the bar only once, from the newly checked button.
        if (isChecked) {
            switch (compoundButton.getId()) {
                case R.id.radio_index: // 首页的
                    findRadio.setCompoundDrawablesRelativeWithIntrinsicBounds(null, jobIconNormal, null, null); // 职位
                    personRadio.setCompoundDrawablesRelativeWithIntrinsicBounds(null, personIconNormal, null, null); // 个人
                    indexRadio.setCompoundDrawablesWithIntrinsicBounds(null, indexIconPressed, null, null);
                    findRadio.setTextColor(getGrayColor());
                    personRadio.setTextColor(getGrayColor());
                    indexRadio.setTextColor(getBlueColor()); // 蓝色
                    // The tag strings in these cases must match the tags given in initTabs.
                    tabHost.setCurrentTabByTag("A_TAB"); // 转到主界面
                    break;
                case R.id.radio_find:
                    indexRadio.setCompoundDrawablesWithIntrinsicBounds(null, indexIconNormal, null, null);
                    personRadio.setCompoundDrawablesRelativeWithIntrinsicBounds(null, personIconNormal, null, null); // 个人
                    findRadio.setCompoundDrawablesRelativeWithIntrinsicBounds(null, jobIconPressed, null, null); // press
                    findRadio.setTextColor(getBlueColor());
                    personRadio.setTextColor(getGrayColor());
                    indexRadio.setTextColor(getGrayColor());
                    tabHost.setCurrentTabByTag("B_TAB");
                    break;
                case R.id.radio_person:
                    indexRadio.setCompoundDrawablesWithIntrinsicBounds(null, indexIconNormal, null, null);
                    personRadio.setCompoundDrawablesRelativeWithIntrinsicBounds(null, personIconPressed, null, null); // 使用press
                    findRadio.setCompoundDrawablesRelativeWithIntrinsicBounds(null, jobIconNormal, null, null); // 恢复默认
                    findRadio.setTextColor(getGrayColor());
                    personRadio.setTextColor(getBlueColor());
                    indexRadio.setTextColor(getGrayColor());
                    tabHost.setCurrentTabByTag("C_TAB");
                    break;
            }
        }
    }

    /**
     * 初始化底栏标签
     */
    private void initTabs() {
        tabHost = getTabHost();
        // Tabs are added in A, B, C order under the tags that onCheckedChanged switches on; each
        // tab's content is the activity started by its Intent.
        tabHost.addTab(createTabSpec("A_TAB", R.string.main_home, R.drawable.index_index_press, indexIntent));
        tabHost.addTab(createTabSpec("B_TAB", R.string.main_find, R.drawable.index_find_press, findIntent));
        tabHost.addTab(createTabSpec("C_TAB", R.string.main_person, R.drawable.index_person_press, personIntent));
    }


    /**
     * indicator and drawable are resource ids: the label comes from getString and the icon from
     * getResources, while tag is the key later passed to setCurrentTabByTag.
     */
    private TabHost.TabSpec createTabSpec(String tag, int indicator, int drawable, Intent intent) {
        return tabHost.newTabSpec(tag).setIndicator(getString(indicator), getResources().getDrawable(drawable)).setContent(intent);
    }

    /**
     * Reads the newest stored ValueBean and saves a new one with its first value raised, so 1
     * becomes 2 and 3 becomes 4.
     */
    private void updateFirstValue () {
    	// A new FinalDb handle is created on every call and kept in the database field.
    	database = FinalDb.create(getApplicationContext());
    	List<ValueBean> listValue = database.findAll(ValueBean.class);
    	// Reads the newest row; throws IndexOutOfBoundsException when nothing is stored yet.
    	int firstValue = listValue.get(listValue.size() - 1).getFirst();
    	if (firstValue == 1){
    		firstValue = 2;
    	}else {
    		firstValue++;
    	}
    	// A new ValueBean row is saved rather than the old one being changed, so the table gains
    	// one row each time this runs.
    	ValueBean valueBean = new ValueBean();
    	valueBean.setFirst(firstValue);
    	database.save(valueBean);
    	// Clearing only empties this local list; the stored rows are untouched.
    	listValue.clear();
	}
    @Override
	public void onBackPressed() {
		super.onBackPressed();
		ExitApplication.getInstance().confirmExit(getApplicationContext());
	}
}

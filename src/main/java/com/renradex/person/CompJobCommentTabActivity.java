/*
 * Hosts the company's two comment lists as tabs of a TabHost, each running CompJobCommentActivity
 * with "cp_is_comment" set to "0" for pending or "1" for done. Two radio buttons act as the tab
 * switcher. When one becomes checked, onCheckedChanged paints it blue and the other gray, sets the
 * title and switches to the matching tab tag. A button at the top right opens
 * CompCommentFromUserActivity.
 */
package com.renradex.person;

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
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;

public class CompJobCommentTabActivity extends TabActivity implements OnCheckedChangeListener {

    private RadioButton uncommentedRadio, commentedRadio;
    private TextView titleView;
    private TabHost tabHost;
    private Intent uncommentedIntent, commentedIntent;
    private ImageView commentButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_job_comment_tabs);
        //选项卡内容：“待评价”与“已评价”分别对应一个列表界面
        uncommentedIntent = new Intent(this, CompJobCommentActivity.class);
        uncommentedIntent.putExtra("cp_is_comment", "0");
        commentedIntent = new Intent(this, CompJobCommentActivity.class);
        commentedIntent.putExtra("cp_is_comment", "1");

        uncommentedRadio = (RadioButton) findViewById(R.id.radio_job);
        commentedRadio = (RadioButton) findViewById(R.id.radio_goods);
        titleView = (TextView) findViewById(R.id.app_title);
        // This title is replaced by the tab's own title as soon as a radio button becomes checked.
        titleView.setText("我是评论家");

        initCommentButton();//初始化右上角评论按钮
        //默认选中项的文字颜色
        uncommentedRadio.setTextColor(blueColor());
        uncommentedRadio.setOnCheckedChangeListener(this);
        commentedRadio.setOnCheckedChangeListener(this);
        // Only a text color marks the pending radio as the default; the TabHost starts on the
        // first tab added here. onCheckedChanged uses tabHost, so this call must happen before any
        // radio can be checked.
        setupTabs();//配置导航栏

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

    public void initCommentButton () {
        //显示右上角评论按钮
        commentButton = (ImageView) findViewById(R.id.t_right);
        commentButton.setVisibility(View.VISIBLE);
        commentButton.setImageResource(R.drawable.f_comment);

        commentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CompCommentFromUserActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds an opaque color through a Paint and returns it as an ARGB int; grayColor does the
     * same with different channel values.
     */
    private int blueColor() {
        Paint paint = new Paint();
        paint.setARGB(255, 0, 161, 233);
        return paint.getColor();
    }

    private int grayColor() {
        Paint paint = new Paint();
        paint.setARGB(255, 153, 153, 153);
        return paint.getColor();
    }

    @Override
    /**
     * 判断哪个单选按钮的状态置为已选
     */
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Calls with b false, such as for a button being unchecked, are ignored, so each switch is
        // handled once by the newly checked button.
        if (b)
            switch (compoundButton.getId()) {
                // radio_job is the pending tab and radio_goods is the done tab, whatever their ids
                // suggest.
                case R.id.radio_job: //“待评价”单选按钮
                    commentedRadio.setTextColor(grayColor());
                    uncommentedRadio.setTextColor(blueColor());
                    titleView.setText("待评价");
                    // These tags must match the ones given in setupTabs, "A_TAB" and "B_TAB".
                    tabHost.setCurrentTabByTag("A_TAB");
                    break;
                case R.id.radio_goods: //“已评价”单选按钮
                    commentedRadio.setTextColor(blueColor());
                    uncommentedRadio.setTextColor(grayColor());
                    titleView.setText("已评价");
                    tabHost.setCurrentTabByTag("B_TAB");
                    break;
            }
    }

    private void setupTabs() {
        tabHost = getTabHost();
        TabSpec tabspec;

        // The order of addTab fixes the tab order, so A_TAB with the pending list comes first and
        // is shown on opening.
        tabspec = buildTab("A_TAB", R.string.main_home, R.drawable.index_index_press, uncommentedIntent);
        tabHost.addTab(tabspec);

        tabspec = buildTab("B_TAB", R.string.main_find, R.drawable.index_find_press, commentedIntent);
        tabHost.addTab(tabspec);
    }

    private TabSpec buildTab(String tag, int labelId, int drawableId, Intent content) {
        // Each tab's content is a full activity started from the given intent, with the string
        // resource as its label and the drawable as its icon.
        return tabHost.newTabSpec(tag).setIndicator(getString(labelId),
                getResources().getDrawable(drawableId)).setContent(content);
    }
}

/*
 * Shows a screen with two clickable rows that open the same FeedActivity with a different
 * "feed_type" extra; the @ViewInject annotations bind the rows' clicks to startOne and startTwo.
 * On creation the activity registers itself with the shared ExitApplication instance, and it
 * reports each resume and pause to the Umeng analytics agent.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 反馈界面跳转
 */
public class FeedInterActivity extends FinalActivity {
    @ViewInject(id = R.id.feed_one, click = "startOne")
    LinearLayout feedOne;
    @ViewInject(id = R.id.feed_two, click = "startTwo")
    LinearLayout feedTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_inter);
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

    public void startOne(View v) {
        Intent intent = new Intent(getApplicationContext(), FeedActivity.class);
        // The extra is the string "1", not an int, so the receiving screen has to read it as a
        // String; startTwo sends "2" the same way.
        intent.putExtra("feed_type", "1");
        startActivity(intent);
    }
    public void startTwo(View v){
        Intent intent = new Intent(getApplicationContext(), FeedActivity.class);
        intent.putExtra("feed_type", "2");
        startActivity(intent);
    }
}

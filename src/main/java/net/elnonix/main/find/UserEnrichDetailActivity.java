/*
 * Shows one news item using only intent extras, with no network request. The title, time and
 * content come from the extras, and the raw time goes through TimestampFormatter before display.
 * The content is indented with two tabs.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class UserEnrichDetailActivity extends FinalActivity implements
		ApiEndpoints {

	private String enrichId;
	private String title;
	private String time;
	private String content;
	TimestampFormatter timeFormatter;
	
	@ViewInject(id = R.id.title) TextView titleView;
	@ViewInject(id = R.id.time) TextView timeView;
	@ViewInject(id = R.id.content) TextView contentView;
	
	@ViewInject(id = R.id.app_title) TextView appTitleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enrich_detail);
		appTitleView.setText("动态详情");
		timeFormatter = new TimestampFormatter();
		
		Intent intent = getIntent();
		// Stored, but nothing on this screen displays it.
		enrichId      = intent.getStringExtra("enrich_id");
		title         = intent.getStringExtra("title");
		time          = intent.getStringExtra("time");
		content       = intent.getStringExtra("content");
		
		titleView.setText(title);
		contentView.setText("\t\t" + content);
		// A missing "time" extra passes null to formatTimestamp.
		timeView.setText(timeFormatter.formatTimestamp(time));
		
		// 将当前activity加入到容器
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
}

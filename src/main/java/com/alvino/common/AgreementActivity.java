/*
 * Shows one agreement. onCreate reads the agreement id from the launching intent, and
 * loadAgreement requests it over HTTP with an AgreementCallback. showAgreement fills the title,
 * body and formatted update time from a map. The screen also registers with ExitApplication.
 */
package com.alvino.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.TimestampFormatter;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class AgreementActivity extends FinalActivity implements  ApiEndpoints {

	@ViewInject(id=R.id.app_title)
	TextView appTitle;
	@ViewInject(id=R.id.title)
	TextView titleText;
	@ViewInject(id=R.id.content)
	TextView contentText;
	@ViewInject(id=R.id.time)	
	TextView timeText;
	private Intent intent;
	private String agreementId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  setContentView(R.layout.enrich_detail);
		  // This runs after setContentView, which is where the annotated TextView fields are
		  // bound.
		  appTitle.setText("阅读协议");
		  intent=getIntent();  
		  // If the "id" extra is missing, this is null, and the request carries the text null as
		  // its id.
		  agreementId = intent.getStringExtra("id");
		  loadAgreement();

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
	
	public void loadAgreement()
	{
		String urlString = "http://www.jobsite.example/hijob/index.php?m=api&c=agreement&a=getAgreement&id="+agreementId;
		httpClient.get(urlString, new AgreementCallback(this));
	}
	
	public void showAgreement(Map<String,String> agreementInfo)
	{								
		titleText.setText(agreementInfo.get("title"));
		contentText.setText(agreementInfo.get("content"));
		// Only updated_at is reformatted. The title and content are shown exactly as received.
		timeText.setText(new TimestampFormatter().formatTimestamp(agreementInfo.get("updated_at")));
	}
	
}

/*
 * Shows the team for one job in a paged pull-to-refresh list and lets a company act on
 * applications. The list address is built from the launching intent's "url" extra, with the
 * "job_id" extra glued straight onto it with no separator, followed by the page number. List
 * replies go to TeamListCallBack, and application decisions are posted through dealApplyJob to
 * TeamActionCallBack.
 */
package net.elnonix.main.person;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alvino.common.AppActivity;

import java.util.Map;

import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class UserLookTeam extends XListViewBase{
	
	@ViewInject(id = R.id.app_title) 
    TextView titleView;
	
	@ViewInject(id=R.id.xlistview)
	XListView listView;
	
	private String compId, url, appTitle, jobId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.common_xlistview);
		
		// compId is read from the application object once and exposed through getCompId.
		compId = ((AppActivity) getApplication()).getCompId();
		
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		
		Intent intent = getIntent();
		appTitle = intent.getStringExtra("app_title");
		jobId = intent.getStringExtra("job_id");
		url = intent.getStringExtra("url");
		
		titleView.setText(appTitle);
		
		loadPage(page);	

		ExitApplication.getInstance().addActivity(this);
		
	}

	public String getCompId() {
		return compId;
	}
	
	@Override
	public void loadPage(int page) {
		httpClient.get(url+jobId+"&p="+page,
				new TeamListCallBack(this,page));
	}

	// 处理投递请求
	public void dealApplyJob(Map<String, String> params) {
		AjaxParams ajaxParams = new AjaxParams(params);
		httpClient.post("http://jobs.example/app/index.php?m=api&c=ApplyJob&a=compDealApplyJob",
				ajaxParams, new TeamActionCallBack(this));
	}



}

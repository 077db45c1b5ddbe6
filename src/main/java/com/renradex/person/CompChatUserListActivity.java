/*
 * Shows the users a logged-in company has chatted with recently, as a paged list that refreshes on
 * pull-down and loads more on pull-up. Paging state and the list listener come from XListViewBase,
 * and loadPage fetches one page at a time.
 */
package com.renradex.person;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alvino.common.AppActivity;

import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;

public class CompChatUserListActivity extends XListViewBase{

	Intent intent;
	@ViewInject(id=R.id.app_title)
	TextView titleView;
	@ViewInject(id=R.id.xlistview)
	XListView listView;
	public String compId;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_xlistview);
		titleView.setText("最近聊天");
		compId = ((AppActivity) getApplication()).getCompId();
		// This activity acts as the list's listener, so pull gestures come back to the inherited
		// handlers.
		listView.setXListViewListener(this);
		// enable pull up and pull down to reload data
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		// The first fetch uses the inherited page counter.
		loadPage(page);
		ExitApplication.getInstance().addActivity(this);
	}
	@Override
	public void loadPage(int page) {
		// The page number is passed to the callback along with the activity.
		httpClient.get(
						"http://www.jobs.example/app/index.php?m=api&c=CompAndUserChat&a=compChatUserList&company_id="
								+ compId + "&p=" + page,
						new CompChatUserListCallback(this, page));
		
	}
}

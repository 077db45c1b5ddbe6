/*
 * Lists, page by page, the users the logged-in user has chatted with, using the pull-to-refresh
 * list from XListViewBase. onCreate wires the list to this activity as its listener and loads the
 * first page. loadPage builds each request for the current user id and hands the reply to
 * ChatUserListCallBack.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.os.Bundle;

import com.alvino.common.AppActivity;

import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;

public class ChatUserListActivity extends XListViewBase{
	
	@ViewInject(id=R.id.xlistview)
	XListView listView ;
	
	Intent intent ;
	public String userId ;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_goods_xlistview);
		
		// Read before loadPage so the first request carries it. No check for the logged-out id "0"
		// is made, so that value is sent as is.
		userId = ((AppActivity)getApplication()).getCurrentUserId();
		
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		loadPage(page);
		
		ExitApplication.getInstance().addActivity(this);
	}
	
	@Override
	public void loadPage(int page) {
		httpClient.get("http://www.jobsite.example/app/index.php?m=api&c=chat&a=getChatUserList&user_id="+userId+"&p="+page,new ChatUserListCallBack(ChatUserListActivity.this, page));
	}
	
}

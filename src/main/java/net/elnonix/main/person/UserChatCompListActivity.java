/*
 * Paged list of the companies the signed-in user has chatted with, shown in a pull-to-refresh
 * XListView. Each page is fetched by GET with the user id and the page number.
 * ChatCompListCallBack receives this activity and that page to fill the list.
 */
package net.elnonix.main.person;

import android.content.Intent;
import android.os.Bundle;

import com.alvino.common.AppActivity;

import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;

public class UserChatCompListActivity extends XListViewBase{
	
	Intent intent;
	public String userId;
	
	@ViewInject(id=R.id.xlistview)
	XListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_goods_xlistview);
		
		this.userId = ((AppActivity) getApplication()).getCurrentUserId();

		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		loadPage(page);
		
		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	public void loadPage(int page) {
		// The request is sent whatever the user id is, including "0".
		httpClient.get("http://www.parttime.example/hijob/index.php?m=api&c=CompAndUserChat&a=userChatCompList&user_id="+this.userId+"&p="+page,new ChatCompListCallBack(this, page));		
		
	}
}

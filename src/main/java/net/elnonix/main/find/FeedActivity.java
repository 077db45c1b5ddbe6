/*
 * Shows a paged feed of one of two post types, chosen by the launching intent's feed_type, and
 * links to posting or to the user's own posts. feed_type decides the title and goes into each list
 * request. It is also passed on to FeedAddActivitySecond and UserFeedActivity. Both buttons send a
 * logged-out user (id "0") to login and close this screen instead.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvino.common.AppActivity;

import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.main.UserLoginActivity;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;

public class FeedActivity extends XListViewBase{

	@ViewInject(id=R.id.xlistview)
	XListView listView ;
	@ViewInject(id=R.id.app_title)
	TextView titleView ;
	@ViewInject(id=R.id.t_right,click="userMenu")
	ImageView userIcon ;
	@ViewInject(id=R.id.add,click="addInfo")
	ImageView addIcon ;
	Intent intent ;
	private String userId ;
	private String feedType ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_xlistview);
		userIcon.setVisibility(View.VISIBLE);
		userIcon.setImageResource(R.drawable.f_user);
		feedType = this.getIntent().getStringExtra("feed_type") ;
		// feed_type must be present, since equals is called on it. "1" picks the first title and
		// any other value picks the second.
		if(feedType.equals("1"))
		{
			titleView.setText("这工作我自豪") ;
		}else {
			titleView.setText("不能说的秘密") ;
		}
		userId = ((AppActivity)getApplication()).getCurrentUserId();
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		loadPage(page);
		ExitApplication.getInstance().addActivity(this);
	}
	
	/**
	 * A logged-in user gets the posting screen, carrying the same feed type as this list.
	 */
	public void addInfo(View view)
	{
		if(userId.equals("0"))
		{
			intent = new Intent(getApplicationContext(),UserLoginActivity.class) ;
			this.startActivity(intent);
			this.finish() ;
		}else {
			intent = new Intent(getApplicationContext(),FeedAddActivitySecond.class);
			intent.putExtra("feed_type", feedType) ;
			startActivity(intent);
		}
	}
	
	public void userMenu(View view)
	{
		// Same login gate as addInfo; a logged-in user gets their own posts of this feed type.
		if(userId.equals("0"))
		{
			intent = new Intent(getApplicationContext(),UserLoginActivity.class) ;
			this.startActivity(intent);
			this.finish() ;
		}else {
			intent = new Intent(getApplicationContext(),UserFeedActivity.class);
			intent.putExtra("feed_type", feedType) ;
			startActivity(intent);
		}
	}

	@Override
	public void loadPage(int page) {
		// Only the type and page go into the request; the user id is not sent.
		httpClient.get("http://www.jobsite.example/app/index.php?m=api&c=Feed&a=getFeedList&type=" + feedType + "&p="+page,new FeedListCallBack(FeedActivity.this, page));
	}
}

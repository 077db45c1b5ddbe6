/*
 * Lists the signed-in person's messages in a paged pull-to-refresh list, with replies handled by
 * MessageListCallBack. onCreate builds a query suffix once, and loadPage appends it plus the page
 * number to every message request.
 */
package net.elnonix.main.person;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.alvino.common.AppActivity;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;

public class UserMessageActivity extends XListViewBase implements ApiEndpoints {
	
	@ViewInject(id = R.id.app_title) 
    TextView titleView;
	
	@ViewInject(id=R.id.xlistview)
	XListView listView;
	
	private String userId, compId, query;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.message_xlistview);
		
		titleView.setText("消息");
		
		userId = ((AppActivity) getApplication()).getCurrentUserId();
		compId = ((AppActivity) getApplication()).getCompId();
		// "0" means no login for either id. When both ids are "0", a toast asks the person to log
		// in and the activity finishes without loading anything.
		if (userId.equals("0") & compId.equals("0")) {
			Toast.makeText(getApplicationContext(), "请登录!", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			query = "&";
			// A user id takes priority over a company id. For a user id of 42, query becomes
			// "&user_id=42" and the company id is ignored.
			if (!userId.equals("0")) {
				query = query+"user_id=" + userId;
			} else {
				query = query+"company_id=" + compId;
			}
			
			listView.setXListViewListener(this);
			listView.setPullLoadEnable(true);
			listView.setPullRefreshEnable(true);
			
			loadPage(page);
		}

		ExitApplication.getInstance().addActivity(this);
		
	}
	
	@Override
	public void loadPage(int page) {
		httpClient.get("http://jobs.example/app/index.php?m=api&c=Message&a=getMessage" + query + "&p=" + page,
				new MessageListCallBack(this,page));
	}


}

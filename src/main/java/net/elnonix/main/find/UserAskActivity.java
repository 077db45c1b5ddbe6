/*
 * The screen works as a pull-to-refresh, paged list. XListViewBase drives paging, and loadPage
 * fetches one page of the current user's questions, with UserAskListCallBack taking this activity
 * and the page number. The add and comments buttons first check the login state. confirmDelete
 * asks the user before deleteAsk sends the delete request.
 */
package net.elnonix.main.find;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.main.UserLoginActivity;
import net.elnonix.main.index.JobCommentActivity;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;

// Lists the questions posted by the logged-in user
public class UserAskActivity extends XListViewBase {

	@ViewInject(id = R.id.xlistview) XListView listView;
	@ViewInject(id = R.id.app_title) TextView titleView;
	
	@ViewInject(id = R.id.t_right,click = "userMenu") ImageView userMenuView;
	@ViewInject(id = R.id.add,click = "addInfo") ImageView addView;
	
	/**
	 * "0" means logged out; the add and comments buttons then open login and close this screen.
	 */
	private String userId;
	Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_xlistview);
		
		titleView.setText("我的嗨问");
		
		userMenuView.setImageResource(R.drawable.f_comment);
		userMenuView.setVisibility(View.VISIBLE);
		
		userId = ((AppActivity)getApplication()).getCurrentUserId();
		
		listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);//启动加载、刷新
        listView.setPullRefreshEnable(true);
        // page is inherited from XListViewBase, which calls loadPage again when the user pulls to
        // refresh or to load more.
        loadPage(page);
        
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
	
	
	public void addInfo(View view){
		
		if(userId.equals("0")){
			intent = new Intent(getApplicationContext(),UserLoginActivity.class);
			startActivity(intent);
			finish();
		}else{
			intent = new Intent(getApplicationContext(),AskAddActivity.class);
			startActivity(intent);
		}
	}
	
	public void userMenu(View view){
		
		if(userId.equals("0")){
			intent = new Intent(getApplicationContext(),UserLoginActivity.class);
			startActivity(intent);
			finish();
		}else{
			// A local intent that hides the field; it opens the comment list filtered to this
			// user's question comments.
			Intent intent = new Intent(getApplicationContext(),JobCommentActivity.class);
			intent.putExtra("comment_type_id","ask_id");
			intent.putExtra("my_comment", userId);
			startActivity(intent);
		}
	}
	
	@Override
    public void loadPage(int page){
	
         // A logged-out user still triggers this request, with user_id=0.
         httpClient.get("http://www.app-host.example/app/index.php?m=api&c=ask&a=getUserAsk&user_id="+userId+"&p="+ page,
         		new UserAskListCallBack(this,page));
    }
   
	public void confirmDelete(final String url,final String id){
		
		new AlertDialog.Builder(this)
		.setTitle("删除此条问题？")
		.setIcon(R.drawable.logo_32)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Note the order swaps here: deleteAsk takes the id first and the url second.
				deleteAsk(id,url);
			}
		
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).show();
	}
	
	public void deleteAsk(String id,String url){
		// The id is appended directly, so url must already end with the query key it belongs to;
		// UserAskDeleteCallBack receives this activity and handles the reply.
		httpClient.get(url + id, 
				new UserAskDeleteCallBack(this));
	}
}

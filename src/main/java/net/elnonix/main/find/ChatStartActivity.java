/*
 * Shows a paged chat conversation between the logged-in user and the user named in the launching
 * intent, and sends new messages. onCreate checks that pair first. loadPage and sendChat then
 * issue requests whose replies go to ChatStartCallBack and ChatSendCallBack, each handed this
 * activity. A handler posts pollTask three seconds after setup, and onDestroy clears isPolling
 * before posting the task once more.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvino.common.AppActivity;

import java.util.HashMap;
import java.util.Map;

import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.main.UserLoginActivity;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class ChatStartActivity extends XListViewBase{
	
	@ViewInject(id=R.id.xlistview)
	XListView listView ;
	
	Intent intent ;
	int position ;
	
	@ViewInject(id=R.id.app_title)
	TextView titleView ;
	
	@ViewInject(id=R.id.edit)
	EditText messageInput ;
	@ViewInject(id=R.id.start,click="startChat")
	Button sendButton ;
	
	@ViewInject(id=R.id.t_right,click="fresh")
	ImageView refreshIcon ;
	
	
	private String referName ;
	private String referUserId ;
	public String userId ;
	private String content ;
	
	private long lastTime = 0 ;
    boolean isPolling = false ;
    Handler handler = new Handler() ;
    /**
     * Built with this activity so the task can reach its fields. It is first posted from onCreate,
     * and only on the branch where the chat is valid.
     */
    private Runnable pollTask = new ChatStartPollTask(ChatStartActivity.this) ; //轮询任务
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_start_xlistview);
		
		refreshIcon.setVisibility(View.VISIBLE) ;
		refreshIcon.setImageResource(R.drawable.chat_top);
		
		
		Intent referIntent = this.getIntent() ;
		referName = referIntent.getStringExtra("refer_name") ;
		referUserId = referIntent.getStringExtra("refer_user_id") ;
		titleView.setText(referName) ;
		userId = ((AppActivity)getApplication()).getCurrentUserId();
		// "0" stands for no logged-in user, so the screen sends the user to login and closes.
		// Chatting with one's own id is refused next. Only the last branch loads data and starts
		// polling.
		if(userId.equals("0"))
		{
			Toast.makeText(getApplicationContext(), "请登录", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(getApplicationContext(),UserLoginActivity.class));
			this.finish();
		}else if(userId.equals(referUserId))
		{
			Toast.makeText(getApplicationContext(), "不能与自己聊天", Toast.LENGTH_SHORT).show();
			this.finish();
		}else {
			listView.setXListViewListener(this);
			listView.setPullLoadEnable(true);
			listView.setPullRefreshEnable(true);
			loadPage(page);
			
			isPolling = true ;
			// The first poll runs three seconds after the first page request has been sent.
			handler.postDelayed(pollTask, 3000) ; //延迟3秒执行
			
		}
		// Runs on every branch, including the two that have already called finish.
		ExitApplication.getInstance().addActivity(this);
	}
	
	
	
	public void fresh(View view)
	{
		// Delegates to the list base's refresh, then scrolls the list back to its first row.
		this.onRefresh() ;
		listView.setSelection(0);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy() ;
		// stop the polling task
		isPolling = false ;
		// The flag is cleared before this post, so any read of isPolling in that run already finds
		// it false.
		handler.post(pollTask);
	}
	
	@Override
	public void loadPage(int page) {
		// Requests one page of the conversation for this user pair. The page number goes both into
		// the query and to the callback that handles the reply.
		httpClient.get("http://www.jobsite.example/app/index.php?m=api&c=chat&a=getChatList&user_id="+userId+"&refer_user_id="+referUserId+"&p="+page,new ChatStartCallBack(ChatStartActivity.this, page));
	}
	
	
	public void startChat(View view)
	{
		content = messageInput.getText().toString() ;
		sendChat(content) ;
	}
	
	public void sendChat(String content)
	{
		// Only an exactly empty string is refused, so text made only of spaces is still sent.
		if(content.equals(""))
		{
			Toast.makeText(getApplicationContext(), "请输入！", Toast.LENGTH_SHORT).show();
		}else {
			// Sent as a form post of sender, text and recipient; the reply is handled by
			// ChatSendCallBack.
			Map<String,String> para = new HashMap<String, String>() ;
			para.put("user_id", userId);
			para.put("content", content);
			para.put("refer_user_id", referUserId);
			AjaxParams params = new AjaxParams(para);
			httpClient.post("http://www.jobsite.example/app/index.php?m=api&c=chat&a=addChat",params,new ChatSendCallBack(ChatStartActivity.this));
			
		}
	}
	
}

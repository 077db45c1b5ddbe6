/*
 * Official-team screen with three rows: support chat, a news list and sharing. Ids read once in
 * onCreate decide which chat screen the support row opens. It opens the user chat when a user is
 * signed in, otherwise the company chat, otherwise a login prompt. The news row reuses
 * UserEnrichActivity by passing it a URL and a title, and the share row opens ShareActivity.
 */
package net.elnonix.main.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvino.common.AppActivity;
import com.alvino.common.chat.CompUserChatActivity;
import com.umeng.analytics.MobclickAgent;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.main.find.ChatStartActivity;
import net.elnonix.main.find.UserEnrichActivity;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class TeamActivity extends FinalActivity implements ApiEndpoints{

	private Intent intent = null;
	@ViewInject(id=R.id.app_title)
	TextView title;
	@ViewInject(id=R.id.chat,click="chatService")
	LinearLayout chatLayout;
	@ViewInject(id=R.id.condition,click="condition")
	LinearLayout conditionLayout;
	@ViewInject(id=R.id.share,click="share")
	LinearLayout shareLayout;
	/** 从应用中得到user_id */
	private String userId = "0";
	/**
	 * Like userId, "0" means nobody is signed in. Both ids are read only in onCreate, so a login
	 * made after this screen opens is not seen until it is recreated.
	 */
	private String compId = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_team);
		title.setText("官方团队");
		// 读取user_id
    	this.userId = ((AppActivity) getApplication()).getCurrentUserId();
		this.compId = ((AppActivity) getApplication()).getCompId();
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
	//客服小M
	public void chatService(View view){
		// The user check runs first, so when both ids are set the user chat wins. For example,
		// userId "0" with compId "12" opens CompUserChatActivity. Each target expects its own
		// extra keys.
		if(!userId.equals("0")){			
			intent = new Intent(getApplicationContext(), ChatStartActivity.class);
			intent.putExtra("refer_name", "客服小M");
			intent.putExtra("refer_user_id", "43");
			startActivity(intent);
		}else if(!compId.equals("0")){
			intent = new Intent(getApplicationContext(), CompUserChatActivity.class);
			intent.putExtra("speaker", "0");
			intent.putExtra("user_id", "43");
			intent.putExtra("name", "客服小M");
			startActivity(intent);
		}else{
			ToastUtil.showToast(getApplicationContext(), "请您先登录");
		}
	}
	//嗨兼职动态
	public void condition(View view){
		intent = new Intent(getApplication(), UserEnrichActivity.class);
		intent.putExtra("url", "http://www.parttime.example/hijob/index.php?m=api&c=EnrichUser&a=getConditionList");
		intent.putExtra("app_title", "嗨兼职动态");
		startActivity(intent);
	}
	//分享
	public void share(View view){
		intent = new Intent(getApplicationContext(), ShareActivity.class);
		startActivity(intent);
	}
}

/*
 * Shows one company's profile and adapts its buttons to who is viewing it. compId is the logged-in
 * company, userId is the logged-in user (both "0" when absent), and companyId is the company to
 * show, read from the intent. updateButtons runs once in onCreate. The profile is fetched in
 * onCreate and again in onResume, and CompDetailCallback receives it, while fillDetail writes a
 * field map into the views. The top-right image button opens either the chat with this company or
 * the profile editor. The follow button sends a follow request for the logged-in user.
 */
package com.renradex.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alvino.common.AppActivity;
import com.alvino.common.chat.CompUserChatActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.reset.CircleImage;
import net.elnonix.tool.BitmapLoader;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;

public class CompDetailActivity extends FinalActivity implements ApiEndpoints {

	@ViewInject(id = R.id.app_title)
	TextView titleView;//the title
	@ViewInject(id = R.id.txt_name)
	TextView nameView;//the name of company
	@ViewInject(id = R.id.txt_gone_id)
	TextView idView;//the id of company
	@ViewInject(id = R.id.txt_web)
	TextView webView;//the web site
	@ViewInject(id = R.id.txt_kind)
	TextView kindView;//the kind of company
	@ViewInject(id = R.id.txt_address)
	TextView addressView;//the address
	@ViewInject(id = R.id.txt_about)
	TextView aboutView;//About company
	@ViewInject(id = R.id.txt_linkman)
	TextView linkmanView;//the contact person
	@ViewInject(id = R.id.txt_phone)
	TextView phoneView;//the phone
	@ViewInject(id = R.id.txt_email)
	TextView emailView;//the email
	@ViewInject(id = R.id.txt_star_score)
	TextView scoreView;//the score
	
	@ViewInject(id = R.id.rb_star)
	RatingBar ratingBar;
	
	@ViewInject(id = R.id.ci_logo)
	CircleImage logoImage;//the logo of company
	@ViewInject(id = R.id.change_resume,click="changeDetail")
	ImageView changeButton;
	@ViewInject(id = R.id.btn_focus,click="focusComp")
	Button focusButton;
	private FinalBitmap bitmapLoader;
	private Bitmap defaultBitmap;
	/**
	 * Logged-in company, compared with companyId to tell whether the company is viewing its own
	 * profile.
	 */
	private String compId;
	private String companyId;
	private String userId;
	private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comp_detail_clear);
		titleView.setText("公司资料");
		// intialize the variable
		compId = ((AppActivity) getApplication()).getCompId();
		//用户的id
		userId = ((AppActivity) getApplication()).getCurrentUserId();
		intent = getIntent();
		companyId = intent.getStringExtra("company_id");
		// Runs before any data loads, so it relies only on the ids.
		updateButtons();
		bitmapLoader = FinalBitmap.create(getApplicationContext());
		defaultBitmap = new BitmapLoader(getApplicationContext(),
				R.drawable.app_logo).loadBitmap();
		loadDetail();
		//register this activity with ExitApplication
		ExitApplication.getInstance().addActivity(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Because of this reload, edits made in CompChangeActivity appear when the user returns to
		// this screen.
		loadDetail();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void updateButtons() {
		// 用户访问企业资料
		if (!userId.equals("0") && compId.equals("0")) {
			// 显示聊天按钮
			changeButton.setImageResource(R.drawable.chat_chat);
			// 显示关注按钮
			focusButton.setVisibility(View.VISIBLE);
		} else {
			if (compId.equals(companyId)) {
				focusButton.setVisibility(View.GONE);
			} else {
				changeButton.setVisibility(View.INVISIBLE);
				focusButton.setVisibility(View.GONE);
			}
		}
	}

	private void loadDetail() {

		httpClient.get("http://www.jobs.example/app/index.php?m=api&c=company&a=getCompDetail&id="
				+ companyId, new CompDetailCallback(this));
	}
	void fillDetail(Map<String, String> map) {

		bitmapLoader.display(logoImage,
				"http://203.0.113.10/files/" + map.get("logo").toString(),
				defaultBitmap, defaultBitmap);

		nameView.setText(map.get("name"));
		idView.setText(map.get("id"));
		webView.setText(map.get("web"));
		kindView.setText("公司性质：" + map.get("kind"));
		addressView.setText("公司地址：" + map.get("address"));
		aboutView.setText(map.get("about"));
		linkmanView.setText("联系人：" + map.get("linkman"));
		phoneView.setText("联系电话：" + map.get("phone"));
		emailView.setText("联系邮箱：" + map.get("email"));
		String starLevel = map.get("star_level").toString();
		// Shows at most three characters of the score, so "4.666" becomes "4.6" and "5" stays "5".
		// The rating bar gets the full parsed value.
		scoreView.setText(starLevel.substring(0, Math.min(3, starLevel.length())));
		ratingBar.setRating(Float.parseFloat(map.get("star_level").toString()));

	}
	// 修改详情
    public void changeDetail(View view){
    	//如果用户访问公司资料就可以聊天了
    	if (compId.equals("0") && !userId.equals("0")) {
			Intent intent = new Intent(getApplicationContext(),
					CompUserChatActivity.class);
			intent.putExtra("speaker", "1");
			intent.putExtra("company_id", idView.getText().toString());
			intent.putExtra("name", nameView.getText().toString());
			startActivity(intent);
		} else {
			// 公司信息修改界面
			Intent intent = new Intent(getApplicationContext(),
					CompChangeActivity.class);
			// CompChangeActivity reads the logged-in company from the application object, so no
			// extras are passed.
			startActivity(intent);
		}
    }
    // 公司关注
   	public void focusComp(View view) {
   		// The company id is taken from the loaded id view and sent together with the logged-in
   		// user id.
   		httpClient.get("http://www.jobs.example/app/index.php?m=api&c=CompAndUserFocus&a=userForCompRequest&company_id="
   						+ idView.getText().toString()+"&user_id="+userId
   						,new CompFollowCallback(this));
   	}
}

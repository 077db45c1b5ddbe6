/*
 * Company profile screen. The compId held by AppActivity decides its state: "0" means not logged
 * in, which hides the logout button and turns every tap into a redirect to login. Each onResume
 * re-reads compId and, when it is set, requests the company detail through CompInfoCallBack, which
 * ends in showCompany filling the header and counters. onClick sends each tap by view id to the
 * matching screen. Logout asks for confirmation, clears the stored users and the application's
 * login state, and returns to CompTabActivity.
 */
package com.renradex.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renradex.person.CompChatUserListActivity;
import com.renradex.person.CompDetailActivity;
import com.renradex.person.CompFocusListActivity;
import com.renradex.person.CompJobActivity;
import com.renradex.person.CompJobCommentTabActivity;
import com.alvino.common.AppActivity;

import java.util.Map;

import net.elnonix.bean.User;
import net.elnonix.main.MainBaseActivity;
import net.elnonix.main.R;
import net.elnonix.main.UserLoginActivity;
import net.elnonix.main.person.AdviceActivity;
import net.elnonix.main.person.SetActivity;
import net.elnonix.main.person.TeamActivity;
import net.elnonix.main.person.UserMessageActivity;
import net.elnonix.tool.ArgbColor;
import net.elnonix.tool.ExitApplication;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 公司应用个人中心界面控制器
 * */
public class CompPersonActivity extends MainBaseActivity implements View.OnClickListener{
	
	/**
	 * "0" is the not-logged-in value. onCreate and loadCompanyDetail refresh it, and onClick reads
	 * it.
	 */
	private String compId="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comp_person);
		//设置默认logo图片
		logoImage.setImageResource(R.drawable.app_logo);
		
		// 判断用户是否登录
		compId=((AppActivity) getApplication()).getCompId();
		// getCompId must return a non-null string, because equals is called on it directly.
		if (compId.equals("0")) {
			logoutButton.setVisibility(View.INVISIBLE);
		} else {
			logoutButton.setVisibility(View.VISIBLE);
		}

		// 注册控件点击事件
		logoutButton.setOnClickListener(this);// 退出按钮

		compDetailLayout.setOnClickListener(this);// 公司详细信息

		workLayout.setOnClickListener(this);// 已发帖数
		chatLayout.setOnClickListener(this);// 聊天
		followLayout.setOnClickListener(this);// 关注
		messLayout.setOnClickListener(this);// 消息

		jobApplyLayout.setOnClickListener(this);// 面试
		commentLayout.setOnClickListener(this);// 活动评价

		teamLayout.setOnClickListener(this);// 团队
		adviceLayout.setOnClickListener(this);// 建议
		setLayout.setOnClickListener(this);// 设置
		
		// 将当前的activity添加至ExitApplication集合中.
		ExitApplication.getInstance().addActivity(this);
	}
	/**
	 * 到http服务器中加载个人中心的所有信息
	 * */
	private void loadCompanyDetail() {
		// Reading it again on every resume keeps onClick's login check in step with the current
		// application state.
		compId=((AppActivity) getApplication()).getCompId();
		String url="http://jobs.example/app/index.php?m=api&c=company&a=getCompDetail&id=" + compId;
		Log.d("TAG", "请求链接为:"+url);
		// With no company id no request is sent, so the counters keep their layout defaults.
		if (!compId.equals("0")) {
			httpClient.get(url, new CompInfoCallBack(CompPersonActivity.this));
		}else {
			Log.d("TAG", "公司id不存在,AppActivity出现问题!");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		//加载“公司”信息
		loadCompanyDetail();
	}

	/**
	 * Every key used here must be present. star_level must parse as a float, otherwise parseFloat
	 * throws and the remaining counters are not updated.
	 */
	void showCompany(Map<String,String> companyInfo) {
		
		FinalBitmap finalBitmap = FinalBitmap.create(getApplicationContext());
		// The logo value is a relative path joined to the server's base path.
		finalBitmap.display(logoImage, "http://jobs.example/app/" + companyInfo.get("logo"));
		nameText.setText(companyInfo.get("name"));
		workCountText.setText(companyInfo.get("job_count"));
		starRating.setRating(Float.parseFloat(companyInfo.get("star_level")));
		String starLevel = companyInfo.get("star_level");
		// The score keeps at most three characters. For example, "4.25" shows "4.2", while "5"
		// stays "5" because of the min.
		starScoreText.setText(starLevel.substring(0, Math.min(3, starLevel.length())));
		//会话数量.
		if(!companyInfo.get("chat_count").equals("0"))
		{
			chatCountText.setTextColor(Color.RED);
			chatCountText.setText(companyInfo.get("chat_count"));
		}
		else
		{
			chatCountText.setTextColor(new ArgbColor().getDefaultColor());
			chatCountText.setText(companyInfo.get("chat_count"));
		}
		// 关注控件上的文字颜色.
		if(!companyInfo.get("follow_count").equals("0"))
		{
			followCountText.setTextColor(Color.RED);
			followCountText.setText(companyInfo.get("follow_count"));
		}
		else
		{
			followCountText.setTextColor(new ArgbColor().getDefaultColor());
			followCountText.setText(companyInfo.get("follow_count"));
		}
		// 信箱内容.
		if(!companyInfo.get("mess_count").equals("0"))
		{
			messCountText.setTextColor(Color.RED);
			messCountText.setText(companyInfo.get("mess_count"));
		}
		else
		{
			messCountText.setTextColor(new ArgbColor().getDefaultColor());
			messCountText.setText(companyInfo.get("mess_count"));
			
		}
	}

	// 点击响应按钮
	@Override
	public void onClick(View view) {
		
		// When not logged in, any tapped view sets user type 1, opens UserLoginActivity, and
		// finishes this screen.
		if (compId.equals("0")) {
			((AppActivity) getApplication()).setUserType(1);
			Intent intent= new Intent(getApplicationContext(), UserLoginActivity.class);
			startActivity(intent);
			Toast.makeText(getApplicationContext(), "请登录", Toast.LENGTH_SHORT).show();
			finish();
		}else{
			
		switch (view.getId()) {
		// 处理公司退出按钮
		case R.id.iv_logout:
			showLogoutDialog();
			break;

		case R.id.ll_comp_detail:// 处理公司详细信息
			Intent intent = new Intent(getApplicationContext(), CompDetailActivity.class);
			// The current company id goes to the detail screen as company_id.
			intent.putExtra("company_id", compId);
			startActivity(intent);
			break;
		case R.id.work:// 已发职位
			startActivity(new Intent(getApplicationContext(), CompJobActivity.class));
			break;

		case R.id.chat:// 即时聊天
			startActivity(new Intent(getApplicationContext(), CompChatUserListActivity.class));
			break;

		case R.id.follow:// 关注
			startActivity(new Intent(getApplicationContext(), CompFocusListActivity.class));
			break;
		case R.id.mess:
			startActivity(new Intent(getApplicationContext(), UserMessageActivity.class));
			break;

		case R.id.job_apply_list:
			// This opens the same CompJobActivity as the work entry; the applyList=true extra is
			// what tells the two apart.
			Intent applyListIntent = new Intent(getApplicationContext(), CompJobActivity.class);
			applyListIntent.putExtra("applyList", true);
			startActivity(applyListIntent);
			break;
		case R.id.comment:
			startActivity(new Intent(getApplicationContext(), CompJobCommentTabActivity.class));
			break;
		case R.id.team:
			startActivity(new Intent(getApplicationContext(), TeamActivity.class));
			break;

		case R.id.advice:
			Intent adviceIntent = new Intent(getApplicationContext(), AdviceActivity.class);
			// The feedback screen gets its title and an empty initial content through extras.
			adviceIntent.putExtra("app_title", "意见反馈");
			adviceIntent.putExtra("content", "");
			// 开始跳转
			startActivity(adviceIntent);
			break;
		case R.id.set:
			startActivity(new Intent(getApplicationContext(), SetActivity.class));
			break;

		default:
			break;
			}
		}
	}

	// 提示警告框，询问用户是否立即退出用户
	private void showLogoutDialog() {
		new AlertDialog.Builder(this)
				.setTitle("确定退出账户？")
				.setIcon(R.drawable.logo_32)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Stored User rows are deleted before the application logs out, so no
						// saved account remains to restore the session.
						FinalDb db = FinalDb.create(getApplicationContext());
						// 清空用户数据
						db.deleteAll(User.class);
						// 退出Applicaiton中的用户信息
						((AppActivity) getApplication()).logout();
						// The tab screen is started first and this screen then finished, so the
						// user is not returned to a profile page that still shows the old company.
						Intent resultIntent = new Intent(getApplicationContext(), CompTabActivity.class);
						Toast.makeText(getApplicationContext(), "已退出账户", Toast.LENGTH_SHORT).show();
						startActivity(resultIntent);
						finish();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancelling only closes the dialog and leaves the account logged in.
						dialog.cancel();
					}
				}).show();
	}
	
	/**
	 * These fields are bound by id from the comp_person layout. onCreate uses them right after
	 * setContentView, so binding must be complete by then.
	 */
	@ViewInject(id = R.id.ci_logo)
	ImageView logoImage;
	@ViewInject(id = R.id.txt_name)
	TextView nameText;
	@ViewInject(id = R.id.rb_star)
	RatingBar starRating;
	@ViewInject(id = R.id.txt_star_score)
	TextView starScoreText;

	@ViewInject(id = R.id.work)
	LinearLayout workLayout;
	@ViewInject(id = R.id.work_count)
	TextView workCountText;

	@ViewInject(id = R.id.chat)
	LinearLayout chatLayout;
	@ViewInject(id = R.id.chat_count)
	TextView chatCountText;

	@ViewInject(id = R.id.follow)
	LinearLayout followLayout;
	@ViewInject(id = R.id.follow_count)
	TextView followCountText;

	@ViewInject(id = R.id.mess)
	LinearLayout messLayout;
	@ViewInject(id = R.id.mess_count)
	TextView messCountText;

	@ViewInject(id = R.id.job_apply_list)
	LinearLayout jobApplyLayout;

	@ViewInject(id = R.id.comment)
	LinearLayout commentLayout;

	@ViewInject(id = R.id.set)
	LinearLayout setLayout;

	@ViewInject(id = R.id.team)
	LinearLayout teamLayout;

	@ViewInject(id = R.id.advice)
	LinearLayout adviceLayout;

	@ViewInject(id = R.id.app_title)
	TextView appTitleText;

	@ViewInject(id = R.id.ll_comp_detail)
	LinearLayout compDetailLayout;

	@ViewInject(id = R.id.iv_logout, click = "logoutCount")
	ImageView logoutButton;
	
}

/*
 * Shows the signed-in user's profile page, with avatar, nickname, signature and four counters, and
 * sends taps on its rows to the person-area screens. The current user id is read from the
 * application object in both onCreate and onResume. The id "0" is treated as not logged in: it
 * hides the exit icon and makes every protected action redirect or warn. Each onResume requests
 * the user's details over HTTP and hands the reply to MainPersonCallback with this activity, and
 * showUserInfo fills the views from a string map. Some rows are wired through ViewInject click
 * methods and the rest through onClick.
 */
package net.elnonix.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvino.common.AppActivity;

import java.util.Map;

import net.elnonix.bean.User;
import net.elnonix.main.person.AdviceActivity;
import net.elnonix.main.person.PersonResume;
import net.elnonix.main.person.SetActivity;
import net.elnonix.main.person.TeamActivity;
import net.elnonix.main.person.UserCollectTabActivity;
import net.elnonix.main.person.UserCompChatTabActivity;
import net.elnonix.main.person.UserFocusTabActivity;
import net.elnonix.main.person.UserJobActivity;
import net.elnonix.main.person.UserJobCommentTabActivity;
import net.elnonix.main.person.UserMessageActivity;
import net.elnonix.tool.ArgbColor;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.annotation.view.ViewInject;

public class MainPersonActivity extends MainBaseActivity implements
		View.OnClickListener {
	/**
	 * Starts as the app logo in onCreate and is replaced by the remote icon once showUserInfo
	 * runs.
	 */
	@ViewInject(id = R.id.user_icon)
	ImageView userIcon;
	// 用户名
	@ViewInject(id = R.id.nickname)
	TextView nickname;
	@ViewInject(id = R.id.sign)
	TextView sign;
	@ViewInject(id = R.id.work, click = "myWork")
	LinearLayout work;
	@ViewInject(id = R.id.work_count)
	TextView workCount;
	@ViewInject(id = R.id.chat, click = "myChat")
	LinearLayout chat;
	@ViewInject(id = R.id.chat_count)
	TextView chatCount;
	@ViewInject(id = R.id.follow, click = "myFollow")
	LinearLayout follow;
	@ViewInject(id = R.id.follow_count)
	TextView followCount;
	@ViewInject(id = R.id.mess, click = "myMess")
	LinearLayout mess;
	@ViewInject(id = R.id.mess_count)
	TextView messCount;

	@ViewInject(id = R.id.collect)
	LinearLayout collect;
	@ViewInject(id = R.id.comment)
	LinearLayout comment;
	@ViewInject(id = R.id.set)
	LinearLayout set;
	@ViewInject(id = R.id.team)
	LinearLayout team;
	@ViewInject(id = R.id.resume, click = "checkResume")
	LinearLayout resume;
	@ViewInject(id = R.id.advice)
	LinearLayout advice;

	// ============标题===========
	@ViewInject(id = R.id.app_title)
	TextView appTitle;
	@ViewInject(id = R.id.exit, click = "logout")
	ImageView exit;

	private Map<String, String> userInfo;

	/**
	 * Starts as "0", the not-logged-in value, and is refreshed from the application on every
	 * onResume, so a login or logout done on another screen is seen when this page comes back.
	 */
	private String userId = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_person);
		// 初始化用户头像
		userIcon.setImageResource(R.drawable.app_logo);
		// Read before the exit icon's visibility is set, since that choice depends on whether the
		// id is "0".
		userId = ((AppActivity) getApplication()).getCurrentUserId();
		if (userId.equals("0")) {
			exit.setVisibility(View.INVISIBLE);
		} else {
			exit.setVisibility(View.VISIBLE);
		}
		// These five rows have no click method in their ViewInject annotations, so they are routed
		// through onClick here; the other rows call their named methods directly.
		collect.setOnClickListener(this);
		comment.setOnClickListener(this);
		team.setOnClickListener(this);
		advice.setOnClickListener(this);
		set.setOnClickListener(this);
		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		userId = ((AppActivity) getApplication()).getCurrentUserId();
		Log.d("TAG", "请求链接为:http://www.jobsite.example/portal/index.php?m=api&c=user&a=userDetail&id=" + userId);
		// No request is made for the logged-out id "0", so the views keep the app logo and the
		// layout's default texts.
		if (!userId.equals("0")) {
			httpClient.get("http://www.jobsite.example/portal/index.php?m=api&c=user&a=userDetail&id=" + userId,
					new MainPersonCallback(MainPersonActivity.this));
		} else {
			Log.d("TAG", "userId不存在,AppActivity数据内容为:\n");
		}
	}

	/**
	 * Not private, so code in the same package can call it. The icon value is appended to the
	 * portal base to form the image address. Each of the chat, follow and message counts is shown
	 * in red when it is anything other than "0", and in ArgbColor's default colour when it is "0".
	 * For example, "3" turns red. The work count is always shown without a colour change.
	 */
	void showUserInfo(Map<String, String> info) {
		FinalBitmap fb = FinalBitmap.create(getApplicationContext());
		Log.d("TAG", "图片路径:http://www.jobsite.example/portal/" + info.get("icon"));
		fb.display(userIcon, "http://www.jobsite.example/portal/" + info.get("icon"));
		nickname.setText(info.get("nickname"));
		sign.setText("签名：" + info.get("sign"));
		workCount.setText(info.get("work_count"));
		if (!info.get("chat_count").equals("0")) {
			chatCount.setTextColor(Color.RED);
			chatCount.setText(info.get("chat_count"));
		} else {
			chatCount.setTextColor((new ArgbColor()).getDefaultColor());
			chatCount.setText(info.get("chat_count"));
		}

		if (!info.get("follow_count").equals("0")) {
			followCount.setTextColor(Color.RED);
			followCount.setText(info.get("follow_count"));
		} else {
			followCount.setTextColor((new ArgbColor()).getDefaultColor());
			followCount.setText(info.get("follow_count"));
		}
		if (!info.get("message_count").equals("0")) {
			messCount.setTextColor(Color.RED);
			messCount.setText(info.get("message_count"));
		} else {
			messCount.setTextColor((new ArgbColor()).getDefaultColor());
			messCount.setText(info.get("message_count"));
		}
	}

	/**
	 * Unlike the other rows, this one passes the user id to PersonResume as the "userId" extra.
	 */
	public void checkResume(View view) {
		// 如果还没登录，则请登录，否则可以编辑
		if (userId.equals("0")) {
			// Finishing here means pressing back from the login screen does not return to this
			// logged-out page.
			startActivity(new Intent(getApplicationContext(),
					UserLoginActivity.class));
			finish();
		} else {
			Intent resumeInt = new Intent(getApplicationContext(),
					PersonResume.class);
			resumeInt.putExtra("userId", userId);
			startActivity(resumeInt);
		}
	}

	/**
	 * 登陆后查看公司招聘信息及与招聘公司沟通记录
	 * 
	 * **/
	public void myChat(View view) {
		// 如果还没登录，则请登录
		if (userId.equals("0")) {
			startActivity(new Intent(getApplicationContext(),
					UserLoginActivity.class));
			finish();
		} else {
			startActivity(new Intent(getApplicationContext(),
					UserCompChatTabActivity.class));
		}
	}

	/**
	 * 我的职位，查看投递报名的数据和反馈结果
	 * 
	 * **/
	public void myWork(View view) {
		// 如果还没登录，则请登录
		if (userId.equals("0")) {
			startActivity(new Intent(getApplicationContext(),
					UserLoginActivity.class));
			finish();
		} else {
			startActivity(new Intent(getApplicationContext(),
					UserJobActivity.class));
		}
	}

	/**
	 * 我关注的公司信息、我关注的求职信息
	 * 
	 * **/
	public void myFollow(View view) {
		// 如果还没登录，则请登录
		if (userId.equals("0")) {
			startActivity(new Intent(getApplicationContext(),
					UserLoginActivity.class));
			finish();
		} else {
			startActivity(new Intent(getApplicationContext(),
					UserFocusTabActivity.class));
		}
	}

	/**
	 * 登陆后查看系统消息
	 * 
	 * **/
	public void myMess(View view) {
		// 如果还没登录，则请登录
		if (userId.equals("0")) {
			startActivity(new Intent(getApplicationContext(),
					UserLoginActivity.class));
			finish();
		} else {
			startActivity(new Intent(getApplicationContext(),
					UserMessageActivity.class));
		}
	}

	@Override
	public void onClick(View v) {
		// 如果还没登录，则提示登录
		if (userId.equals("0")) {
			// The logged-out case only shows a toast and does not open the login screen, unlike
			// the ViewInject click methods.
			ToastUtil.showToast(getApplicationContext(), "您还没有登录");
		} else {
			Intent intent;
			switch (v.getId()) {
			case R.id.comment:
				intent = new Intent(getApplicationContext(),
						UserJobCommentTabActivity.class);
				startActivity(intent);
				break;
			case R.id.team:
				intent = new Intent(getApplicationContext(),
						TeamActivity.class);
				startActivity(intent);
				break;
			case R.id.advice:
				intent = new Intent(getApplicationContext(),
						AdviceActivity.class);
				// The feedback screen gets its title and an empty initial content through extras.
				intent.putExtra("app_title", "意见反馈");

				intent.putExtra("content", "");
				startActivity(intent);
				break;
			case R.id.set:
				intent = new Intent(getApplicationContext(), SetActivity.class);
				startActivity(intent);
				break;
			case R.id.collect:
				intent = new Intent(getApplicationContext(),
						UserCollectTabActivity.class);
				startActivity(intent);
				break;
			}
		}
	}

	/**
	 * Asks for confirmation first; only the positive button logs out.
	 */
	public void logout(View v) {
		new AlertDialog.Builder(this).setTitle("确定退出账户？")
				.setIcon(R.drawable.logo_32)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Removes every locally saved User row, which holds the stored login
						// details, before the application's own logout. It then returns to the
						// main tabs and finishes this page.
						FinalDb.create(getApplicationContext()).deleteAll(User.class);
						((AppActivity) getApplication()).logout();
						Intent intent = new Intent(getApplicationContext(),
								MainTabActivity.class);
						ToastUtil
								.showToast(getApplicationContext(), "已退出账户");
						startActivity(intent);
						finish();

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel(); // 关闭对话框
					}
				}).show();
	}
}

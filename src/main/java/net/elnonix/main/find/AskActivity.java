/*
 * Shows a paged list of questions in an XListView and sends the two header buttons to different
 * screens depending on login state. onCreate binds the layout, sets this activity as the list's
 * listener, enables both pull-to-refresh and pull-to-load, and requests the inherited starting
 * page. loadPage fetches one page with a GET request and hands the reply to AskListCallBack. Both
 * button handlers treat a current user id of "0" as not logged in.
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

public class AskActivity extends XListViewBase {

	@ViewInject(id = R.id.xlistview)
	XListView xListView;
	@ViewInject(id = R.id.app_title)
	TextView titleView;
	@ViewInject(id = R.id.t_right, click = "userMenu")
	ImageView menuButton; // 用户中心
	@ViewInject(id = R.id.add, click = "addInfo")
	ImageView addButton; // 新增信息
	Intent intent;

	private String userId; // 用户验证信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before the injected fields are used, because they refer to views in this
		// layout.
		setContentView(R.layout.feed_xlistview);
		// 顶部标题
		titleView.setText("Hi知道");
		// 头部用户中心按钮
		menuButton.setVisibility(View.VISIBLE);
		menuButton.setImageResource(R.drawable.f_user);
		// 获取全局变量
		userId = ((AppActivity) getApplication()).getCurrentUserId();
		// 设置xlistview
		xListView.setXListViewListener(this);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		// 加载本页每条记录
		loadPage(page);
		// 添加activity到销毁工具类内
		ExitApplication.getInstance().addActivity(this);
	}

	/**
	 * 新增咨询信息 判断用户状态:登录:跳转信息录入信息;未登录:跳转登录
	 * 
	 * @param btn
	 */
	public void addInfo(View btn) {
		// A user id of "0" means no one is logged in. Because of the finish() call, pressing back
		// on the login screen does not return to this list.
		if (userId.equals("0")) {
			// 未登录用户
			intent = new Intent(getApplicationContext(), UserLoginActivity.class);
			startActivity(intent);
			finish();
		} else {
			// 已登录用户
			intent = new Intent(getApplicationContext(), AskAddActivitySecond.class);
			startActivity(intent);
		}
	}

	/**
	 * 头部链接: 用户中心
	 * 
	 * @param btn
	 */
	public void userMenu(View btn) {
		// Uses the same login test as addInfo, but a logged-in user goes to UserAskActivity
		// instead of the add form.
		if (userId.equals("0")) {
			// 未登录用户
			intent = new Intent(getApplicationContext(), UserLoginActivity.class);
			startActivity(intent);
			finish();
		} else {
			// 已登录用户
			intent = new Intent(getApplicationContext(), UserAskActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * The page number is appended as the p query value, so page 2 requests ...&p=2. The callback
	 * gets the same page number along with this activity.
	 */
	@Override
	public void loadPage(int page) {
		// 执行loadpage
		httpClient.get("http://www.jobs.example/site/index.php?m=api&c=ask&a=getAskList&p=" + page, new AskListCallBack(this, page));
	}

}

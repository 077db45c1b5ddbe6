/*
 * List screen of the current user's goods, set up like the feed screen. onCreate hides the
 * condition bar and the top-right button, reads the user id and loads the first page through
 * UserGoodsListCallBack. The add button always opens GoodsAddActivity. showDeleteDialog confirms
 * before deleteGoods sends the request handled by UserGoodsActionCallBack.
 */
package net.elnonix.main.find;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvino.common.AppActivity;

import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.main.UserLoginActivity;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;

public class UserGoodsActivity extends XListViewBase {

	@ViewInject(id = R.id.xlistview)
	XListView xListView;

	String userId;
	Intent intent;

	@ViewInject(id = R.id.app_title)
	TextView titleView;
	@ViewInject(id = R.id.t_right, click = "userMenu")
	ImageView menuButton;

	@ViewInject(id = R.id.condition)
	LinearLayout conditionLayout;

	@ViewInject(id = R.id.add, click = "addInfo")
	ImageView addButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_xlistview);
		titleView.setText("我的宝库");
		conditionLayout.setVisibility(View.GONE);
		menuButton.setVisibility(View.GONE);

		// 获取用户id
		userId = ((AppActivity) getApplication()).getCurrentUserId();

		// 设置是否下拉刷新，加载更多
		xListView.setXListViewListener(this);
		// 是否可以拉动
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);

		loadPage(page);
		// 将自身添加至退出活动列表中
		ExitApplication.getInstance().addActivity(this);
	}

	/**
	 * Unlike userMenu, this does not check for a user id of "0" and opens the add screen directly.
	 */
	public void addInfo(View view) {
		intent = new Intent(getApplicationContext(), GoodsAddActivity.class);
		startActivity(intent);
	}

	public void userMenu(View view) {
		// A user id of "0" goes to login and finishes this screen; any other id opens
		// GoodsAddActivity.
		if (this.userId.equals("0")) {
			intent = new Intent(getApplicationContext(), UserLoginActivity.class);
			startActivity(intent);
			finish();
		} else {
			intent = new Intent(getApplicationContext(), GoodsAddActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void loadPage(int page) {
		// Appends the user id and page unencoded, e.g. user 12 and page 3 end the URL with
		// user_id=12&p=3.
		String url = "http://www.jobsite.example/jobs/index.php?m=api&c=Goods&a=getGoodsListByUser&user_id=" + userId + "&p=" + page;
		httpClient.get(url, new UserGoodsListCallBack(this, page));
	}

	// 删除确认对话框
	public void showDeleteDialog(final String urlBase, final String id) {
		// Parameters are final so the positive listener can call deleteGoods after the builder has
		// returned.
		new AlertDialog.Builder(this).setTitle("删除该条我的宝贝？").setIcon(R.drawable.logo_32)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteGoods(id, urlBase);
					}

				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Closes the dialog without sending any request.
						dialog.cancel();
					}
				}).show();
	}

	// 删除宝贝
	public void deleteGoods(String id, String urlBase) {
		// The id is joined to urlBase with no separator, so the caller's base must already end
		// where the id belongs.
		String url = urlBase + id;
		httpClient.get(url, new UserGoodsActionCallBack(this));
	}

}

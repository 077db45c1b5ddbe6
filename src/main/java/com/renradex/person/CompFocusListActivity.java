/*
 * Lists the users who follow the logged-in company, paged through XListViewBase with
 * pull-to-refresh and pull-to-load-more. Before a follow is removed, showConfirmDialog asks for
 * confirmation, and only the positive button calls removeFocus. removeFocus issues a GET whose
 * reply goes to CompFocusListInfoCallback.
 */
package com.renradex.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alvino.common.AppActivity;

import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;

public class CompFocusListActivity extends XListViewBase {

	@ViewInject(id=R.id.app_title)
	TextView titleView;
	@ViewInject(id=R.id.xlistview)
	XListView listView;
	private String compId;
    Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_xlistview);
		titleView.setText("关注");
		compId = ((AppActivity) getApplication()).getCompId();
		listView.setXListViewListener(this);
		// enable pull up and pull down to reload data
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		loadPage(page);
		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	public void loadPage(int page) {
		httpClient.get(
						"http://www.jobs.example/app/index.php?m=api&c=CompAndUserFocus&a=getUserByCid&company_id="
								+ compId + "&p=" + page,
						new CompFocusListPageCallback(this, page));
	}
	
	/**
	 * The caller supplies the base url and the query separately, and they are joined only after
	 * confirmation.
	 */
	public void showConfirmDialog(final String url, final String query) {
		new AlertDialog.Builder(this)
				.setTitle("确定此操作？")
				.setIcon(R.drawable.logo_32)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The arguments are passed in swapped order, but removeFocus still
								// joins them as url followed by query. For example, url "a?" and
								// query "b=1" give "a?b=1".
								removeFocus(query, url);
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancelling only closes the dialog, and no request is sent.
						dialog.cancel();
					}
				}).show();
	}
	
	// remove focus or attention
  	public void removeFocus(final String query, final String url) {
		// The request is the plain concatenation of the two strings, with nothing added between
		// them.
		httpClient.get( url + query,
						new CompFocusListInfoCallback(this));
	}
}

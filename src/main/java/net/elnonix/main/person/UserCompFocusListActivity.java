/*
 * Shows a pageable list of companies for the current user, filtered by the u_agree launch extra,
 * and asks for confirmation before sending an action request. The paging counter, HTTP client and
 * pull-to-refresh hooks come from XListViewBase, which calls loadPage. Page responses go to
 * CompFocusListCallback and action results go to CompFocusCallback.
 */
package net.elnonix.main.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alvino.common.AppActivity;

import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;

public class UserCompFocusListActivity extends XListViewBase{
	
	@ViewInject(id=R.id.xlistview)
	XListView listView;

	private String userId;
	Intent launchIntent;
	public String agreeFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_goods_xlistview);

		userId = ((AppActivity)this.getApplication()).getCurrentUserId();
		Intent intent = getIntent();
		// UserCompFocusTabActivity passes "1" or "0" here, and the value is sent unchanged as the
		// u_agree query parameter.
		agreeFlag = intent.getStringExtra("u_agree");
		
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setAdapter(null);
		
		// page is inherited from XListViewBase.
		loadPage( page );
		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	public void loadPage(int page) {
		// Each request carries the user id, the u_agree flag and the page number, so every tab
		// instance pages through its own filtered list.
		httpClient.get(
				"http://www.jobs.example/app/index.php?m=api&c=CompAndUserFocus&a=getCompByUid&user_id="
				+ userId + "&u_agree=" + agreeFlag + "&p=" + page,
				new CompFocusListCallback(this, page));
		
	}
	
	/**
	 * Only the confirm button sends a request; cancel closes the dialog without any network call.
	 */
	public void postRequest(final String prefix, final String suffix) {
		new AlertDialog.Builder(this)
		.setTitle("确定此操作？")
		.setIcon(R.drawable.logo_32)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The arguments are swapped here to match submitAction's (suffix, prefix) order,
				// so the final URL is still prefix followed by suffix.
				submitAction(suffix, prefix);
			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		})
		.show();

	}
	
	public void submitAction(String suffix, String prefix) {
		httpClient.get( prefix + suffix,
				new CompFocusCallback(this));
	}

}

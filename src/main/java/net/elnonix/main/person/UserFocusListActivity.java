/*
 * Shows a generic pageable list whose endpoint comes entirely from launch extras, which lets
 * UserFocusTabActivity reuse it for both of its tabs. loadPage appends the current user id and the
 * page number to the url extra, and FocusListCallback handles the response. Confirmed actions are
 * sent through FocusActionCallback.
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

public class UserFocusListActivity extends XListViewBase {
	
	@ViewInject(id=R.id.xlistview)
	XListView listView;

	private String userId, baseUrl;
	public String focusUserId;
	Intent launchIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_goods_xlistview);

		userId = ((AppActivity)this.getApplication()).getCurrentUserId();
		Intent intent = getIntent();
		// Must end with a user_id= query parameter, because loadPage appends the id directly,
		// followed by "&p=".
		baseUrl = intent.getStringExtra("url");
		// Holds a field name, not an id: UserFocusTabActivity passes "refer_user_id" or "user_id".
		focusUserId = intent.getStringExtra("focus_user_id");
		
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		loadPage( page );
		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	public void loadPage(int page) {
		// Example: user "42" on page 2 gives the url extra + "42&p=2".
		httpClient.get(
				baseUrl + userId + "&p=" + page,
				new FocusListCallback(this, page));
		
	}
	
	public void postRequest(final String prefix, final String suffix) {
		new AlertDialog.Builder(this)
		.setTitle("确定此操作？")
		.setIcon(R.drawable.logo_32)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The swapped order matches submitAction's (suffix, prefix) signature, so the URL
				// is still prefix followed by suffix.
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
				new FocusActionCallback(this));
	}

}

/*
 * A list screen driven by two intent extras: "app_title" becomes the header and "url" is the data
 * source. XListViewBase calls loadPage for refresh and load-more, and UserEnrichListCallBack takes
 * this activity and the page number.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;

// Generic list screen; its title and data url come from the intent
public class UserEnrichActivity extends XListViewBase {

	@ViewInject(id = R.id.xlistview) XListView listView;
	@ViewInject(id = R.id.app_title) TextView titleView;
	private String title;
	private String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_xlistview);

		Intent intent = getIntent();
		title         = intent.getStringExtra("app_title");
		url           = intent.getStringExtra("url");
		
		titleView.setText(title);

		listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);//启动加载、刷新
        listView.setPullRefreshEnable(true);
        loadPage(page);

        // 将当前activity加入到容器
 		ExitApplication.getInstance().addActivity(this);
	}

	@Override
    public void loadPage(int page){
	
         // "&p=" is appended, so the url from the intent must already contain a query string.
         httpClient.get(url + "&p=" + page,
         		new UserEnrichListCallBack(this,page));
    }
   
}

/*
 * Paged list of the ratings companies have given the signed-in user. XListViewBase calls loadPage
 * with its page counter; the user id is posted, and CompCommentCallBack fills the list.
 */
package net.elnonix.main.person;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alvino.common.AppActivity;

import java.util.HashMap;
import java.util.Map;

import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.tool.ToastUtil;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class UserCommentFromCompActivity extends XListViewBase {
	
	@ViewInject(id=R.id.xlistview)
	XListView listView;
	@ViewInject(id=R.id.app_title)
	TextView title;
	Intent intent;
	
	private String userId; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_xlistview);
		title.setText("评价我的");
		
		// 读取user_id
		this.userId = ((AppActivity) getApplication()).getCurrentUserId();
		
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		loadPage(page);

		ExitApplication.getInstance().addActivity(this);		
	}
	//根据用户ID和页数加载数据
	@Override
	public void loadPage(int p) {
		// With user id "0" only a login toast is shown, and nothing is requested.
		if(this.userId.equals("0")){
			ToastUtil.showToast(getApplicationContext(), "请登录");
		}else{
			Map<String,String> postParams = new HashMap<String,String>();
			postParams.put("user_id", this.userId);
			AjaxParams ajaxParams = new AjaxParams(postParams);
			// Unlike the other list callbacks, CompCommentCallBack is not given the page number.
			httpClient.post("http://www.parttime.example/hijob/index.php?m=api&c=applyJob&a=applyJobCommentCompToUser&p="+p,ajaxParams ,new CompCommentCallBack(this));
			
		}
	}
}

/*
 * Paged list of jobs the user has saved, with pull-to-refresh, load-more and delete. Unlike the
 * other lists, it implements XListViewListener itself and keeps its own page counter. Refresh
 * resets the counter to 1, load-more increments it, and each value goes to loadPage. Pages are
 * posted with the user id to CollectJobCallBack, and deletes pass through a confirmation dialog to
 * CollectJobDeleteCallBack.
 */
package net.elnonix.main.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.alvino.common.AppActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.elnonix.xlistview.XListViewListener;
import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

public class UserCollectJobActivity extends FinalActivity implements ApiEndpoints,XListViewListener{
	
	@ViewInject(id=R.id.job_lv)
	XListView listView;
	
	Map<String, Object> item;
	List<Map<String, Object>> jobs = new ArrayList<Map<String, Object>>();// 职位列表
	
	private Map<String, String> requestParams;// 请求参数
	private Map<String, String> params;// 请求参数
	
	/**
	 * One-based page counter shared by onRefresh and onLoadMore.
	 */
	private int page = 1;
	// 读取user_id
	private String userId = "0";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_job_xlistview);
		
		// 读取user_id
		this.userId = ((AppActivity) getApplication()).getCurrentUserId();
		
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);		
		loadPage(page);// 默认请求第一页		

		ExitApplication.getInstance().addActivity(this);
	}
	
	//友盟统计分析
	@Override
	protected void onResume() {
		super.onResume();
		// 刷新页面
		this.onRefresh();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}		
	// 根据用户ID和页数加载数据
	public void loadPage(int page) {
		// A signed-out user (id "0") gets a toast and no request is sent.
		if(userId.equals("0")){
			Toast.makeText(getApplicationContext(),"请登录",Toast.LENGTH_SHORT).show();
		}else{
			params = new HashMap<String, String>();
			params.put("user_id", userId);
			
			AjaxParams ajaxParams = new AjaxParams(params);// 请求参数组装
			// The page travels in the query string while user_id goes as a POST field; the
			// callback is told which page it asked for.
			httpClient.post("http://www.parttime.example/hijob/index.php?m=api&c=JobCollect&a=getCollectJobListByUser&p=" + String.valueOf(page), ajaxParams,new CollectJobCallBack(this, page));			
		}
	}
	//职位收藏删除确认
	public void confirmDelete(final Map<String, Object> map){
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
							.setTitle("确定删除：")
							.setIcon(R.drawable.ic_launcher)
							.setMessage(map.get("title").toString()+"\t？")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									deleteJob(map.get("id").toString());
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							});
		builder.show();
	}
	//工作删除
	public void deleteJob(String id){
		httpClient.get("http://www.parttime.example/hijob/index.php?m=api&c=JobCollect&a=delCollectJob&id="+id,new CollectJobDeleteCallBack(this));
	}	
	@Override
	public void onRefresh() {
		this.page = 1;
		loadPage(page);
	}
	@Override
	public void onLoadMore() {
		// The counter is incremented before loading, so after page 1 a pull-up requests page 2. It
		// rises even when loadPage sends nothing.
		this.page++;
		loadPage(page);
	}
}

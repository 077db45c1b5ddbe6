/*
 * Paged list of the goods the user has saved, with delete support. Pages are fetched by GET with
 * the user id and page number, and CollectGoodsCallBack handles them. confirmDelete, given a list
 * item's map, asks for confirmation; deleteGoods then sends the removal, whose reply goes to
 * CollectGoodsDeleteCallBack.
 */
package net.elnonix.main.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alvino.common.AppActivity;

import java.util.Map;

import net.elnonix.base.XListViewBase;
import net.elnonix.main.R;
import net.elnonix.tool.ExitApplication;
import net.elnonix.xlistview.XListView;
import net.tsz.afinal.annotation.view.ViewInject;

public class UserCollectGoodsActivity extends XListViewBase{
	
	Intent intent;
	private String userId;
	
	@ViewInject(id=R.id.xlistview)
	XListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_goods_xlistview);
		
		// 读取user_id
		this.userId = ((AppActivity) getApplication()).getCurrentUserId();
		
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		loadPage(page);

		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	public void loadPage(int page) {	
		httpClient.get("http://www.parttime.example/hijob/index.php?m=api&c=Goods&a=getGoodsCollectList&user_id="+userId+"&p="+page, new CollectGoodsCallBack(this, page));
	}
	//收藏删除确认
	public void confirmDelete(final Map<String, Object> map){
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
							.setTitle("确定删除：")
							.setIcon(R.drawable.ic_launcher)
							.setMessage(map.get("title").toString()+"\t？")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									deleteGoods(map.get("id").toString());	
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
	//收藏删除
	public void deleteGoods(String id){
		// Only the collection entry id is sent; nothing in this method reloads the list.
		httpClient.get("http://www.parttime.example/hijob/index.php?m=api&c=Goods&a=delGoodsCollect&id="+id,new CollectGoodsDeleteCallBack(this));
	}
}

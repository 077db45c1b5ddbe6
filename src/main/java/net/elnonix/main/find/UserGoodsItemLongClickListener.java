/*
 * Handles a long press on a row of the user's goods list. The row map is read at the pressed
 * position. If the activity's userId is "0" a sign-in toast is shown. Otherwise a dialog lets the
 * user edit the row in GoodsEditActivity or pass the delete URL and row id to the activity's
 * showDeleteDialog.
 */
package net.elnonix.main.find;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.Map;

import net.elnonix.main.R;

/**
 * A long press offers edit and delete for a goods row. Edit (index 0) opens GoodsEditActivity, delete (index 1) asks before deleting.
 */
class UserGoodsItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final UserGoodsListCallBack callback;
	
	UserGoodsItemLongClickListener(UserGoodsListCallBack callback) {
		this.callback = callback;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		// final so the anonymous dialog listener can read the row when an option is picked.
		final Map goods = (Map) callback.activity.xListView.getItemAtPosition(position);
		
        String dialogItem[] = new String[] {"编辑宝贝", "删除宝贝"};
		// A userId of "0" gets the sign-in toast instead of the dialog.
		if (callback.activity.userId.equals("0")) {
			Toast.makeText(callback.activity.getApplicationContext(), "请先去个人中心登录！", Toast.LENGTH_SHORT).show();
		} else {
			new AlertDialog.Builder(callback.activity)
					.setTitle("请选择")
					.setIcon(R.drawable.logo_32)
			        .setItems(dialogItem, new DialogInterface.OnClickListener() {
			 
			            public void onClick(DialogInterface dialog, int which) {
			            	switch (which) {
			            	
			            	// 编辑宝贝
			  				case 0:
			  					// The goods id is passed as the "goods_id" extra. The row must
			  					// contain "id" or toString throws.
			  					callback.activity.startActivity(new Intent(callback.activity.getApplicationContext(), GoodsEditActivity.class).putExtra("goods_id", goods.get("id").toString()));
			  					break;
			  				// 删除宝贝
			  				case 1:
			  					// The URL and id are passed as separate arguments. How they are
			  					// combined is left to showDeleteDialog.
			  					callback.activity.showDeleteDialog("http://www.jobsite.example/jobs/index.php?m=api&c=Goods&a=delGoods&id=", goods.get("id").toString());
			  					break;
			  				default:
			  					break;
			  	            }
			            }
			        }).show();
		}
		
		// Returns true in both branches, so the long press is consumed and no item click follows
		// it.
		return true;
	}
}

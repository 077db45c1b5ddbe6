/*
 * Opens JobDetailActivity for a tapped row of IndexLoveActivity's list and passes the row's id and
 * title. It also keeps that row in the activity's clickedItem field.
 */
package net.elnonix.main.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class IndexLoveItemClickListener implements AdapterView.OnItemClickListener {
	final IndexLoveLoadCallBack loveCallBack;
	
	IndexLoveItemClickListener(IndexLoveLoadCallBack loveCallBack) {
		this.loveCallBack=loveCallBack;
	}
	
	/**
	 * 单项点击事件监听
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {

		// The row is stored on the activity before the intent is built. It must contain both id
		// and title, since toString is called on each.
		loveCallBack.activity.clickedItem = (Map<String, Object>) loveCallBack.activity.listView
				.getItemAtPosition(position);
		// 跳转到兼职详情页
		Intent intent = new Intent(loveCallBack.activity.getApplicationContext(),
				JobDetailActivity.class);
		intent.putExtra("id", loveCallBack.activity.clickedItem.get("id").toString());
		intent.putExtra("title", loveCallBack.activity.clickedItem.get("title").toString());
		loveCallBack.activity.startActivity(intent);
	}

}

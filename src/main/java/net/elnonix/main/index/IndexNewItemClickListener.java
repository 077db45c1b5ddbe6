/*
 * Opens JobDetailActivity for a tapped row of IndexNewActivity's list, passing only the row's id.
 * It also records the row in the activity's clickedItem field.
 */
package net.elnonix.main.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class IndexNewItemClickListener implements AdapterView.OnItemClickListener {
	final IndexNewActivity activity;

	IndexNewItemClickListener(IndexNewActivity activity) {
		this.activity=activity;
	}
	/** 单项点击事件监听 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// 获取点击的单项中的数据
		activity.clickedItem = (Map<String, Object>) activity.listView.getItemAtPosition(position);
		// 跳转到兼职详情页
		Intent intent = new Intent(activity.getApplicationContext(),
				JobDetailActivity.class);
		// The row must hold an id entry; its toString value becomes the "id" extra.
		intent.putExtra("id", activity.clickedItem.get("id").toString());
		activity.startActivity(intent);
	}

}

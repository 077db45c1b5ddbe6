/*
 * Opens JobDetailActivity for the tapped row of IndexAcpActivity's list and passes the row's
 * job_id as the "id" extra.
 */
package net.elnonix.main.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * @类名 IndexAcpItemClickListener
 * @描述 精品招聘界面单项点击事件
 */
class IndexAcpItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Only its listView and startActivity are used. Every row in that list must be a map with a
	 * job_id entry, because toString is called on it.
	 */
	final IndexAcpActivity activity;
	
	IndexAcpItemClickListener(IndexAcpActivity activity) {
		this.activity=activity;
	}

	//点击事件回调实现
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 获得当前项
		Map<String, Object> item = (Map<String, Object>) activity.listView.getItemAtPosition(position);
		//跳转到兼职详情页
		Intent intent = new Intent(activity.getApplicationContext(), JobDetailActivity.class);
		//传递当前工作ID
		intent.putExtra("id", item.get("job_id").toString());
		//启动Activity
		activity.startActivity(intent);
	}

}

/*
 * Opens FeedDetailActivity for the tapped feed row, passing the row's "id" as the "feed_id" extra.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class FeedItemClickListener implements AdapterView.OnItemClickListener {
	
	final FeedListCallBack callback;
	
	FeedItemClickListener(FeedListCallBack callback) {
		this.callback = callback;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) callback.activity.listView.getItemAtPosition(position);
		
		// 跳转到详情
		callback.activity.intent = new Intent(callback.activity.getApplicationContext(), FeedDetailActivity.class);
		// The row must have "id", otherwise toString throws.
		callback.activity.intent.putExtra("feed_id", row.get("id").toString());
		callback.activity.startActivity(callback.activity.intent);
	}

}

/*
 * Opens the detail screen for a tapped saved goods row, passing the row's "goods_id" as the extra
 * of the same name.
 */
package net.elnonix.main.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.Map;

import net.elnonix.main.find.GoodsDetailActivity;

class CollectGoodsItemClickListener implements OnItemClickListener {

	final CollectGoodsCallBack callback;

	CollectGoodsItemClickListener(CollectGoodsCallBack callback) {
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Map<String, String> map = (Map<String, String>) callback.activity.listView
				.getItemAtPosition(position);
		Intent intent = new Intent(callback.activity.getApplicationContext(),
				GoodsDetailActivity.class);
		// The row must contain "goods_id", since toString is called on its value.
		intent.putExtra("goods_id", map.get("goods_id").toString());
		callback.activity.startActivity(intent);
	}

}

/*
 * Opens GoodsDetailActivity for the tapped goods row, passing the row's "id" as the "goods_id"
 * extra.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class UserGoodsItemClickListener implements AdapterView.OnItemClickListener {
	
	final UserGoodsListCallBack callback;
	
	UserGoodsItemClickListener(UserGoodsListCallBack callback) {
		this.callback = callback;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) callback.activity.xListView.getItemAtPosition(position);
		Intent intent = new Intent(callback.activity.getApplicationContext(), GoodsDetailActivity.class);
		// The row map must contain "id", otherwise toString throws.
		intent.putExtra("goods_id", row.get("id").toString());
		callback.activity.startActivity(intent);
	}

}

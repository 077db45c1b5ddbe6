/*
 * Handles a long press on a saved goods row by reading that row's map from the list and passing it
 * to the screen's confirmDelete.
 */
package net.elnonix.main.person;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import java.util.Map;

class CollectGoodsItemLongClickListener implements OnItemLongClickListener {

	final CollectGoodsCallBack callback;

	CollectGoodsItemLongClickListener(CollectGoodsCallBack callback) {
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		Map<String, Object> map = (Map<String, Object>) callback.activity.listView
				.getItemAtPosition(position);
		callback.activity.confirmDelete(map);
		// Returning true consumes the long press, so the tap handler does not fire too.
		return true;
	}

}

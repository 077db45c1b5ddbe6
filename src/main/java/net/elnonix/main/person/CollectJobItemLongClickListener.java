/*
 * Handles a long press on a saved job row by storing the row's map in the screen's item field and
 * then passing it to confirmDelete.
 */
package net.elnonix.main.person;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import java.util.Map;

class CollectJobItemLongClickListener implements OnItemLongClickListener {

	final CollectJobCallBack callback;

	CollectJobItemLongClickListener(CollectJobCallBack callback) {
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		Map<String, Object> map = (Map<String, Object>) callback.activity.listView
				.getItemAtPosition(position);
		callback.activity.item = map;
		callback.activity.confirmDelete(callback.activity.item);
		// Returning true consumes the long press, so the tap handler does not fire too.
		return true;
	}

}

package net.elnonix.main.person;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import java.util.Map;

/**
 * A long press marks the row as the activity's current item and asks to delete it.
 */
class CollectJobItemLongClickListener implements OnItemLongClickListener {

	final CollectJobCallBack callback;

	CollectJobItemLongClickListener(CollectJobCallBack callback) {
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		Map<String, String> map = (Map<String, String>) callback.activity.listView
				.getItemAtPosition(position);
		callback.activity.item = map;
		callback.activity.confirmDelete(callback.activity.item);
		// Returning false leaves the long press unconsumed.
		return false;
	}

}

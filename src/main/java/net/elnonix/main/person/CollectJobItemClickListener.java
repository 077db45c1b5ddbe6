/*
 * Opens the job detail screen for a tapped saved job, passing the row's "job_id" as "id" along
 * with its "title". Both keys must be present in the row, since toString is called on each value.
 */
package net.elnonix.main.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.Map;

import net.elnonix.main.index.JobDetailActivity;

class CollectJobItemClickListener implements OnItemClickListener {

	final CollectJobCallBack callback;

	CollectJobItemClickListener(CollectJobCallBack callback) {
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Map<String, Object> map = (Map<String, Object>) callback.activity.listView
				.getItemAtPosition(position);
		// The tapped row is kept in the screen's item field, the same field the long-press handler
		// sets.
		callback.activity.item = map;
		Intent intent = new Intent(callback.activity.getApplicationContext(),
				JobDetailActivity.class);
		intent.putExtra("id", map.get("job_id").toString());
		intent.putExtra("title", map.get("title").toString());
		callback.activity.startActivity(intent);
	}

}

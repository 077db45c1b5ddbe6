/*
 * Opens the job detail screen for a tapped comment row, passing the row's "job_id" as the "id"
 * extra.
 */
package net.elnonix.main.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.Map;

import net.elnonix.main.index.JobDetailActivity;

class CompCommentItemClickListener implements OnItemClickListener {

	final CompCommentCallBack callback;

	CompCommentItemClickListener(CompCommentCallBack callback) {
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Map<String, String> item = (Map<String, String>) callback.activity.listView
				.getItemAtPosition(position);
		// The intent is stored in the screen's intent field before it is started.
		callback.activity.intent = new Intent(callback.activity.getApplicationContext(),
				JobDetailActivity.class);
		// The row must hold "job_id", since toString is called on its value.
		callback.activity.intent.putExtra("id", item.get("job_id").toString());
		callback.activity.startActivity(callback.activity.intent);
	}

}

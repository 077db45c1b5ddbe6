package com.renradex.person;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/***
 * listener to long click item, to show job operations
 * 
 * 
 */
class JobItemLongClickListener implements AdapterView.OnItemLongClickListener {
	/**
	 * Long press shows job operations whether or not isApplyList is set.
	 */
	final CompJobListPageCallback callback;

	JobItemLongClickListener(CompJobListPageCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		Map<String, Object> job = (Map<String, Object>) this.callback.activity.jobList.getItemAtPosition(position);
		// consume the event, return true
		this.callback.activity.showJobOperations(job);
		// Returning true keeps a click from also being delivered for the same press.
		return true;
	}

}

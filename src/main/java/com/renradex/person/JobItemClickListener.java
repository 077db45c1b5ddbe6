/*
 * Handles a tap on a row of CompJobActivity's job list. On the apply list it opens UserLookTeam
 * with a fixed title, the job's id and a base request address for that screen; otherwise it passes
 * the row map to the activity's showJobOperations, the same action the long-click listener takes.
 */
package com.renradex.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import net.elnonix.main.person.UserLookTeam;

/***
 * click list item to do next step
 * 
 * 
 */
class JobItemClickListener implements AdapterView.OnItemClickListener {
	final CompJobListPageCallback callback;

	JobItemClickListener(CompJobListPageCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// get the job item
		Map<String, Object> job = (Map<String, Object>) this.callback.activity.jobList
				.getItemAtPosition(position);
		if (this.callback.activity.isApplyList) {
			// if in apply list, open the applicant list of the job
			Intent intent = new Intent(
					this.callback.activity.getApplicationContext(),
					UserLookTeam.class);
			intent.putExtra("app_title", "报名名单");
			// The id is sent as a string in its own extra; the url extra ends with "job_id=" and
			// carries no id itself.
			intent.putExtra("job_id", job.get("id").toString());
			intent.putExtra("url",
					"http://www.jobs.example/app/index.php?m=api&c=ApplyJob&a=lookTeam&job_id=");

			this.callback.activity.startActivity(intent);
		} else {
			this.callback.activity.showJobOperations(job);
		}
	}

}

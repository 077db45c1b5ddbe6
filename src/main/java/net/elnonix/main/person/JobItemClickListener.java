/*
 * Opens a detail screen for a tapped row of the job list owned by the callback's activity. The
 * activity's isComment flag picks the target: "1" goes to JobDetailActivity, and anything else
 * goes to UserApplyJobCommentActivity with the row's id as comment_id. Both targets get the row's
 * job_id as id and its title.
 */
package net.elnonix.main.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import net.elnonix.main.index.JobDetailActivity;

// 列表项点击监听
	class JobItemClickListener implements AdapterView.OnItemClickListener {
		final JobCommentCallback owner;

		JobItemClickListener(JobCommentCallback owner) {
			this.owner = owner;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The selected row and the built intent are kept in activity fields, so they outlive
			// this click.
			owner.activity.selectedItem = (Map<String, Object>) owner.activity.listView.getItemAtPosition(position);

			if (owner.activity.isComment.equals("1")) {
				owner.activity.intent = new Intent(owner.activity.getApplicationContext(), JobDetailActivity.class);
			} else {
				owner.activity.intent = new Intent(owner.activity.getApplicationContext(), UserApplyJobCommentActivity.class);
				owner.activity.intent.putExtra("comment_id", owner.activity.selectedItem.get("id").toString());
			}
			owner.activity.intent.putExtra("id", owner.activity.selectedItem.get("job_id").toString());
			owner.activity.intent.putExtra("title", owner.activity.selectedItem.get("title").toString());
			owner.activity.startActivity(owner.activity.intent);
		}
	}

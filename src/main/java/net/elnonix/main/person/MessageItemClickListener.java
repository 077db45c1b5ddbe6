/*
 * Routes a tapped message row to the screen for the item it refers to. The row's feed_id, ask_id
 * and job_id are tested in that order, and the first that is not "0" wins, so a row with both a
 * feed and an ask opens only the feed. A row with all three at "0" does nothing.
 */
package net.elnonix.main.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import net.elnonix.main.find.AskDetailActivity;
import net.elnonix.main.find.FeedDetailActivity;

// 消息项点击监听
	class MessageItemClickListener implements AdapterView.OnItemClickListener {
		final MessageListCallBack owner;

		MessageItemClickListener(MessageListCallBack owner) {
			this.owner = owner;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Map<String, Object> selectedItem = (Map<String, Object>) owner.activity.listView.getItemAtPosition(position);

			if (!selectedItem.get("feed_id").toString().equals("0")) {
				Intent feedIntent = new Intent(owner.activity.getApplicationContext(), FeedDetailActivity.class);
				feedIntent.putExtra("feed_id", selectedItem.get("feed_id").toString());
				owner.activity.startActivity(feedIntent);
			} else if (!selectedItem.get("ask_id").toString().equals("0")) {
				Intent askIntent = new Intent(owner.activity.getApplicationContext(), AskDetailActivity.class);
				askIntent.putExtra("ask_id", selectedItem.get("ask_id").toString());
				owner.activity.startActivity(askIntent);
			} else if (!selectedItem.get("job_id").toString().equals("0")) {
				// Job messages open UserLookTeam with a fixed title and a fixed API URL prefix
				// ending in job_id=. The job id itself goes in as its own separate extra.
				Intent jobIntent = new Intent(owner.activity.getApplicationContext(), UserLookTeam.class);
				jobIntent.putExtra("app_title", "报名列表");
				jobIntent.putExtra("job_id", selectedItem.get("job_id").toString());
				jobIntent.putExtra("url", "http://www.jobs.example/api/index.php?m=api&c=ApplyJob&a=lookApplyUser&job_id=");
				owner.activity.startActivity(jobIntent);
			}
		}
	}

/*
 * Opens a follow-up screen for a tapped row in CompJobCommentActivity's comment list, keeping the
 * row in the activity's data field and the built intent in its intent field. When isComment is "1"
 * the target is PersonResume with the row's company_id; otherwise it is
 * CompApplyJobCommentActivity with the comment id, user name and job title. Both paths add the
 * row's user_id under "userId" before starting the activity.
 */
package com.renradex.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import net.elnonix.main.person.PersonResume;

class JobCommentItemClickListener implements AdapterView.OnItemClickListener {

	final CompJobCommentListCallback callback;
	
	JobCommentItemClickListener(CompJobCommentListCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.callback.activity.data = (Map<String, Object>) this.callback.activity.listView.getItemAtPosition(position);
		
		// isComment is compared as a string, so only the exact value "1" chooses the resume
		// screen.
		if(this.callback.activity.isComment.equals("1")) {
			// go to person detail information
			this.callback.activity.intent = new Intent(this.callback.activity.getApplicationContext(), PersonResume.class);
			this.callback.activity.intent.putExtra("company_id", this.callback.activity.data.get("company_id").toString());
		} else {
			// go to comment user activity
			this.callback.activity.intent = new Intent(this.callback.activity.getApplicationContext(), CompApplyJobCommentActivity.class);
			this.callback.activity.intent.putExtra("comment_id", this.callback.activity.data.get("id").toString());
			this.callback.activity.intent.putExtra("user_name", this.callback.activity.data.get("name").toString());
			this.callback.activity.intent.putExtra("job_title", this.callback.activity.data.get("title").toString());
		}
		
		this.callback.activity.intent.putExtra("userId", this.callback.activity.data.get("user_id").toString());
		
		this.callback.activity.startActivity(this.callback.activity.intent);
	}

}

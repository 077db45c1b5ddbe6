package net.elnonix.main.adapter;

import android.content.Intent;
import android.view.View;

import java.util.Map;

import net.elnonix.main.person.PersonResume;

class JobCommentListAdapter$4 implements View.OnClickListener {
	final JobCommentAdapter2 adapter;
	final int position;

	JobCommentListAdapter$4(JobCommentAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, PersonResume.class);
		intent.putExtra("userId", ((Map) adapter.items.get(position)).get("user_id").toString());
		adapter.activity.startActivity(intent);
	}
}

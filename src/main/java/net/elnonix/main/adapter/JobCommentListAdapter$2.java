package net.elnonix.main.adapter;

import android.view.View;

import java.util.Map;

class JobCommentListAdapter$2 implements View.OnClickListener {
	final JobCommentAdapter2 adapter;
	final int position;

	JobCommentListAdapter$2(JobCommentAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.replyLayout.setVisibility(View.VISIBLE);
		adapter.activity.commentId = ((Map) adapter.items.get(position)).get("id").toString();
		adapter.activity.answerUserId = ((Map) adapter.items.get(position)).get("user_id").toString();
		adapter.activity.targetId = ((Map) adapter.items.get(position)).get(adapter.activity.targetKey).toString();
		adapter.activity.replyInput.setHint("@"
				+ ((Map) adapter.items.get(position)).get("nickname").toString());
	}
}

package net.elnonix.main.adapter;

import android.view.View;

import java.util.Map;

class JobCommentListAdapter$1 implements View.OnClickListener {
	final JobCommentAdapter2 adapter;
	final int position;

	JobCommentListAdapter$1(JobCommentAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.postRequest(
				"http://www.portal.example/site/index.php?m=api&c=ask&a=setAskBest",
				"&user_id=" + adapter.activity.getUserId() + "&answer_user_id="
						+ ((Map) adapter.items.get(position)).get("user_id").toString() + "&comment_id="
						+ ((Map) adapter.items.get(position)).get("id").toString());
	}
}

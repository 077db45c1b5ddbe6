package net.elnonix.main.adapter;

import android.content.Intent;
import android.view.View;

import java.util.Map;

import net.elnonix.main.find.AskDetailActivity;
import net.elnonix.main.find.FeedDetailActivity;

class JobCommentListAdapter$3 implements View.OnClickListener {
	final JobCommentAdapter2 adapter;
	final int position;

	JobCommentListAdapter$3(JobCommentAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.activity.targetKey.equals("feed_id")) {
			Intent intent = new Intent(adapter.activity, FeedDetailActivity.class);
			intent.putExtra("feed_id", ((Map) adapter.items.get(position)).get("feed_id").toString());
			adapter.activity.startActivity(intent);
		} else {
			if (adapter.activity.targetKey.equals("ask_id")) {
				Intent intent = new Intent(adapter.activity, AskDetailActivity.class);
				intent.putExtra("ask_id", ((Map) adapter.items.get(position)).get("ask_id").toString());
				adapter.activity.startActivity(intent);
			}
		}

	}
}

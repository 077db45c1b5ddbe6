package net.elnonix.main.adapter;

import android.content.Intent;
import android.view.View;

import com.renradex.person.CompDetailActivity;

import java.util.Map;

class UserChatCompListAdapter$1 implements View.OnClickListener {
	final ChatUserListAdapter2 adapter;
	final int position;

	UserChatCompListAdapter$1(ChatUserListAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, CompDetailActivity.class);
		intent.putExtra("company_id", ((Map) adapter.items.get(position)).get("company_id").toString());
		adapter.activity.startActivity(intent);
	}
}

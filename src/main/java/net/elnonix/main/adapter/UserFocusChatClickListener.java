/*
 * Opens ChatStartActivity for one UserFocusAdapter row, passing the row's name as refer_name
 * together with its refer_user_id. Both are read with toString, so a missing key throws when
 * tapped.
 */
package net.elnonix.main.adapter;

import android.content.Intent;
import android.view.View;

import net.elnonix.main.find.ChatStartActivity;

class UserFocusChatClickListener implements View.OnClickListener {
	final UserFocusAdapter adapter;
	final int position;

	UserFocusChatClickListener(UserFocusAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ChatStartActivity.class);
		intent.putExtra("refer_name", adapter.items.get(position).get("name").toString());
		intent.putExtra("refer_user_id", adapter.items.get(position).get("refer_user_id").toString());
		adapter.activity.startActivity(intent);
	}
}

package net.elnonix.main.adapter;

import android.content.Intent;
import android.view.View;

import java.util.Map;

import net.elnonix.main.person.PersonResume;

class UserFocusListAdapter$5 implements View.OnClickListener {
	final UserFocusAdapter adapter;
	final int position;

	UserFocusListAdapter$5(UserFocusAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, PersonResume.class);
		intent.putExtra("userId", ((Map) adapter.items.get(position)).get(adapter.activity.focusUserId).toString());
		adapter.activity.startActivity(intent);
	}
}

package net.elnonix.main.adapter;

import android.content.Intent;
import android.view.View;

import java.util.Map;

import net.elnonix.main.person.PersonResume;

class JobAcpListAdapter$1 implements View.OnClickListener {
	final IndexAcpAdapter adapter;
	final int position;

	JobAcpListAdapter$1(IndexAcpAdapter adapter, int position) {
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

package com.renradex.main.adapter;

import android.content.Intent;
import android.view.View;

import net.elnonix.main.person.PersonResume;

/**
 * Opens PersonResume for the row. The extra keys differ in style, "userId" and "company_id", and
 * must keep exactly this spelling.
 */
class CompFocusListAdapter$5 implements View.OnClickListener {

	final CompFocusListAdapter adapter;
	final int position;

	CompFocusListAdapter$5(CompFocusListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				adapter.activity,
				PersonResume.class);
		intent.putExtra(
				"userId",
				adapter.items.get(position)
						.get("user_id").toString());
		intent.putExtra("company_id", adapter.items
				.get(position).get("company_id")
				.toString());
		adapter.activity.startActivity(intent);
	}

}

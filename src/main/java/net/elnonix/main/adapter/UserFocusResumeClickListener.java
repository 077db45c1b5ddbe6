/*
 * Opens PersonResume for one UserFocusAdapter row. The userId extra is the row's value under the
 * key held in activity.focusUserId, so the column it reads depends on that field at click time.
 */
package net.elnonix.main.adapter;

import android.content.Intent;
import android.view.View;

import net.elnonix.main.person.PersonResume;

class UserFocusResumeClickListener implements View.OnClickListener {
	final UserFocusAdapter adapter;
	final int position;

	UserFocusResumeClickListener(UserFocusAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, PersonResume.class);
		intent.putExtra("userId", adapter.items.get(position).get(adapter.activity.focusUserId).toString());
		adapter.activity.startActivity(intent);
	}
}

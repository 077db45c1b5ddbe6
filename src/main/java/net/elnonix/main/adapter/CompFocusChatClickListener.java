/*
 * Opens CompUserChatActivity for one CompFocusListAdapter row, started from the adapter's
 * activity. The intent carries speaker "1" and the row's name and company_id as string extras, all
 * read at click time from the entry at the index captured on construction.
 */
package net.elnonix.main.adapter;

import android.content.Intent;
import android.view.View;

import com.alvino.common.chat.CompUserChatActivity;

class CompFocusChatClickListener implements View.OnClickListener {
	final CompFocusListAdapter adapter;
	final int position;

	CompFocusChatClickListener(CompFocusListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, CompUserChatActivity.class);
		intent.putExtra("speaker", "1");
		intent.putExtra("name", adapter.items.get(position).get("name").toString());
		intent.putExtra("company_id", adapter.items.get(position).get("company_id").toString());
		adapter.activity.startActivity(intent);

	}
}

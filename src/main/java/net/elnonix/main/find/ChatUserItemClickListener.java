/*
 * Opens the chat screen for the tapped user. The row map is read from the list, and its "user_id"
 * and "name" are passed as the "refer_user_id" and "refer_name" extras.
 */
package net.elnonix.main.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class ChatUserItemClickListener implements AdapterView.OnItemClickListener {
	
	final ChatUserListCallBack callback;
	
	ChatUserItemClickListener(ChatUserListCallBack callback) {
		this.callback = callback;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) callback.activity.listView.getItemAtPosition(position);
		Intent intent = new Intent(callback.activity.getApplicationContext(), ChatStartActivity.class);
		// Both keys must be present in the row. A missing one makes toString throw.
		intent.putExtra("refer_user_id", row.get("user_id").toString());
		intent.putExtra("refer_name", row.get("name").toString());
		callback.activity.startActivity(intent);
	}

}

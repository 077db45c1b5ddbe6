/*
 * Opens a chat with the company in a tapped row of the chat list. The row map's "company_id" and
 * "name" go into the CompUserChatActivity intent along with a "speaker" value of "1".
 */
package net.elnonix.main.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.alvino.common.chat.CompUserChatActivity;

import java.util.Map;

class ChatCompItemClickListener implements OnItemClickListener {

	final ChatCompListCallBack callback;

	ChatCompItemClickListener(ChatCompListCallBack callback) {
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Map<String, String> map = (Map<String, String>) callback.activity.listView
				.getItemAtPosition(position);
		Intent intent = new Intent(callback.activity.getApplicationContext(),
				CompUserChatActivity.class);
		intent.putExtra("speaker", "1");
		// Both keys must be present in the row, since toString is called on each value.
		intent.putExtra("company_id", map.get("company_id").toString());
		intent.putExtra("name", map.get("name").toString());
		callback.activity.startActivity(intent);
	}

}

/*
 * Accepts a focus request for one UserFocusAdapter row. It passes the agreeFocus URL, which ends
 * in id=, and the row's id followed by &agree=1 to the activity's postRequest.
 */
package net.elnonix.main.adapter;

import android.view.View;

class UserFocusAgreeClickListener implements View.OnClickListener {
	final UserFocusAdapter adapter;
	final int position;

	UserFocusAgreeClickListener(UserFocusAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.postRequest("http://www.portal.example/site/index.php?m=api&c=Focus&a=agreeFocus&id=",
				adapter.items.get(position).get("id").toString() + "&agree=1");
	}
}

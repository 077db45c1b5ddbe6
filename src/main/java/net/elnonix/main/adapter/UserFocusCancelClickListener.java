/*
 * Removes a focus for one UserFocusAdapter row. It passes the delFocus URL, which ends in
 * user_id=, together with the row's user_id followed by &refer_user_id= and the row's
 * refer_user_id.
 */
package net.elnonix.main.adapter;

import android.view.View;

class UserFocusCancelClickListener implements View.OnClickListener {
	final UserFocusAdapter adapter;
	final int position;

	UserFocusCancelClickListener(UserFocusAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.postRequest("http://www.portal.example/site/index.php?m=api&c=Focus&a=delFocus&user_id=",
				adapter.items.get(position).get("user_id").toString() + "&refer_user_id="
						+ adapter.items.get(position).get("refer_user_id").toString());
	}
}

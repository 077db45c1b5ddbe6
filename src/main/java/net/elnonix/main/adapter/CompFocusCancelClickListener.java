/*
 * Click handler for one CompFocusListAdapter row. It posts the row's company_id and user_id with
 * u_agree=2 to the userDealRequest action. Both values are read with toString, so a missing key
 * throws when the button is tapped.
 */
package net.elnonix.main.adapter;

import android.view.View;

class CompFocusCancelClickListener implements View.OnClickListener {
	final CompFocusListAdapter adapter;
	final int position;

	CompFocusCancelClickListener(CompFocusListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity
				.postRequest(
						"http://www.portal.example/site/index.php?m=api&c=CompAndUserFocus&a=userDealRequest",
						"&company_id=" + adapter.items.get(position).get("company_id").toString()
								+ "&user_id=" + adapter.items.get(position).get("user_id").toString() + "&u_agree=2");
	}
}

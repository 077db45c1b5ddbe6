package net.elnonix.main.adapter;

import android.view.View;

import java.util.Map;

class UserCompFocusListAdapter$3 implements View.OnClickListener {
	final CompFocusListAdapter adapter;
	final int position;

	UserCompFocusListAdapter$3(CompFocusListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity
				.postRequest(
						"http://www.portal.example/site/index.php?m=api&c=CompAndUserFocus&a=userDealRequest",
						"&company_id=" + ((Map) adapter.items.get(position)).get("company_id").toString()
								+ "&user_id=" + ((Map) adapter.items.get(position)).get("user_id").toString() + "&u_agree=1");
	}
}

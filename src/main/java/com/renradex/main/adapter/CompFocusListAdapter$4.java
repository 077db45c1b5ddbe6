package com.renradex.main.adapter;

import android.view.View;

/**
 * Sends the same body as CompFocusListAdapter$2, with c_agree=2. The row needs both company_id and
 * user_id values.
 */
class CompFocusListAdapter$4 implements View.OnClickListener {

	final CompFocusListAdapter adapter;
	final int position;

	CompFocusListAdapter$4(CompFocusListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 公司拒绝
		adapter.activity.sendRequest(
				"http://www.jobsite.example/api/index.php?m=api&c=CompAndUserFocus&a=cpDealRequest",
				"&company_id="
						+ adapter.items.get(position).get("company_id")
								.toString() + "&user_id="
						+ adapter.items.get(position).get("user_id").toString()
						+ "&c_agree=2");
	}

}

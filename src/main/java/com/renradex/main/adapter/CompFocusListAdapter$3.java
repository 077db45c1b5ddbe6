package com.renradex.main.adapter;

import android.view.View;

/**
 * Sends the same request with c_agree=1. A company_id of 5 and a user_id of 9 give
 * "&company_id=5&user_id=9&c_agree=1".
 */
class CompFocusListAdapter$3 implements View.OnClickListener {

	final CompFocusListAdapter adapter;
	final int position;

	CompFocusListAdapter$3(CompFocusListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 公司同意求职者请求
		adapter.activity.sendRequest(
				"http://www.jobsite.example/api/index.php?m=api&c=CompAndUserFocus&a=cpDealRequest",
				"&company_id="
						+ adapter.items.get(position).get("company_id")
								.toString() + "&user_id="
						+ adapter.items.get(position).get("user_id").toString()
						+ "&c_agree=1");
	}

}

package net.elnonix.main.adapter;

import android.view.View;

import java.util.Map;

class UserFocusListAdapter$3 implements View.OnClickListener {
	final UserFocusAdapter adapter;
	final int position;

	UserFocusListAdapter$3(UserFocusAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.postRequest("http://www.portal.example/site/index.php?m=api&c=Focus&a=agreeFocus&id=",
				((Map) adapter.items.get(position)).get("id").toString() + "&agree=1");
	}
}

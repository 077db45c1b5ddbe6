/*
 * Opens CompDetailActivity for one CompFocusListAdapter row. Only the row's company_id goes along
 * as a string extra, and the row index is fixed when the listener is created.
 */
package net.elnonix.main.adapter;

import android.content.Intent;
import android.view.View;

import com.renradex.person.CompDetailActivity;

class CompFocusDetailClickListener implements View.OnClickListener {
	final CompFocusListAdapter adapter;
	final int position;

	CompFocusDetailClickListener(CompFocusListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, CompDetailActivity.class);
		intent.putExtra("company_id", adapter.items.get(position).get("company_id").toString());
		adapter.activity.startActivity(intent);
	}
}

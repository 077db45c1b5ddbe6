/*
 * Opens PersonResume for the tapped row of the resume list. It passes that row's "id" as userId
 * and a fixed company_id.
 */
package com.renradex.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import net.elnonix.main.person.PersonResume;

class ResumeItemClickListener implements AdapterView.OnItemClickListener {
	
	final ResumeListCallback callback;
	
	ResumeItemClickListener(ResumeListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//读取当前点击的项
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) callback.activity.listView.getItemAtPosition(position);
		//从ResumeListActivity跳转到PersonResume
		Intent intent = new Intent(callback.activity.getApplicationContext(), PersonResume.class);
		//同时传递简历id和公司id.
		intent.putExtra("userId", map.get("id").toString());
		// The company id sent is always the constant "0", whatever the logged-in company is.
		intent.putExtra("company_id", "0");
		//开始跳转
		callback.activity.startActivity(intent);
	}
}

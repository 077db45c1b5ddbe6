/*
 * Opens PersonResume for a tapped team list row, passing the row's user_id as userId along with
 * its company_id.
 */
package net.elnonix.main.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

// 成员点击监听
	class TeamMemberClickListener implements AdapterView.OnItemClickListener {
		final TeamListCallBack owner;

		TeamMemberClickListener(TeamListCallBack owner) {
			this.owner = owner;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Map<String, Object> selectedItem = (Map<String, Object>) owner.activity.listView.getItemAtPosition(position);
			Intent intent = new Intent(owner.activity.getApplicationContext(), PersonResume.class);
			intent.putExtra("userId", selectedItem.get("user_id").toString());
			// ResumeLoadCallBack compares this company_id with PersonResume's compId to decide
			// what the viewer may see.
			intent.putExtra("company_id", selectedItem.get("company_id").toString());
			owner.activity.startActivity(intent);
		}
	}

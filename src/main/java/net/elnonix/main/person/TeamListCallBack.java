/*
 * Loads one page of entries into UserLookTeam's list. Page 1 clears the shared items, and an error
 * key on the first element shows that element's info text. Otherwise the rows are appended and the
 * list is rebuilt with its scroll position kept. The refresh and load-more indicators are stopped
 * after any reply.
 */
package net.elnonix.main.person;

import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.adapter.UserLookTeamAdapter;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class TeamListCallBack extends AjaxCallBack<String> {
	final UserLookTeam activity;
	final int pageNum;

	TeamListCallBack(UserLookTeam activity, int pageNum) {
		this.activity = activity;
		this.pageNum = pageNum;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {
			List<Map<String, Object>> members = ApiEndpoints.jsonMapper.readValue(t, List.class);
			if (pageNum == 1) {
				activity.items.clear();
			}

			if (!members.isEmpty() && members.get(0).get("error") != null) {
				Toast.makeText(activity.getApplicationContext(),
						members.get(0).get("info").toString(), Toast.LENGTH_SHORT).show();
				// On an error for page 1, the adapter is reset over the now empty items so the old
				// rows disappear. On later pages the current rows stay.
				if (pageNum == 1) {
					activity.listView.setAdapter(new UserLookTeamAdapter(activity, activity.items));
				}
			} else {
				activity.items.addAll(members);
				UserLookTeamAdapter adapter = new UserLookTeamAdapter(activity, activity.items);
				int lastPos = activity.listView.getFirstVisiblePosition();
				activity.listView.setAdapter(adapter);
				activity.listView.setSelection(lastPos);
				// A new TeamMemberClickListener is attached after each successful load and reaches
				// the activity through this callback.
				activity.listView.setOnItemClickListener(new TeamMemberClickListener(this));
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}
}

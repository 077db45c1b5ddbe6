/*
 * Parses a JSON reply for UserLookTeam into a map, refreshes the list through the activity's
 * onRefresh and shows the reply's info text as a toast.
 */
package net.elnonix.main.person;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class TeamActionCallBack extends AjaxCallBack<String> {
	final UserLookTeam activity;

	TeamActionCallBack(UserLookTeam activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {
			Map<String, Object> resultMap = ApiEndpoints.jsonMapper.readValue(t, Map.class);
			// The refresh runs before the toast whatever the reply says. Only a reply that fails
			// to parse skips both.
			activity.onRefresh();
			Toast.makeText(activity.getApplicationContext(), (CharSequence) resultMap.get("info"),
					Toast.LENGTH_SHORT).show();
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Handles the server reply after a job application is deleted: it parses the JSON body into a map,
 * toasts its "info" text on the adapter's activity and asks that activity to refresh.
 */
package net.elnonix.main.adapter;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;

import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class DeleteApplyCallBack extends AjaxCallBack<String> {
	private final UserJobListAdapter adapter;

	DeleteApplyCallBack(UserJobListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(String t){
		super.onSuccess(t);
		// If parsing fails, the exception is only printed, so no toast appears and the list is not
		// refreshed; "info" must be a JSON string for the CharSequence cast to succeed.
		try {
			Map map = ApiEndpoints.jsonMapper.readValue(t, Map.class);
			Toast.makeText(this.adapter.activity, (CharSequence)map.get("info") ,Toast.LENGTH_SHORT).show();
			this.adapter.activity.onRefresh();
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

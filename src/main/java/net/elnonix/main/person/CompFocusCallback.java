/*
 * Handles the server reply to an action taken from the company focus list: on success it first
 * asks the activity to reload its list, then parses the reply as a JSON object and shows its
 * "info" text as a short toast.
 */
package net.elnonix.main.person;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class CompFocusCallback extends AjaxCallBack<String> {
	
	final UserCompFocusListActivity activity;

	CompFocusCallback(UserCompFocusListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String jsonStr) {
		super.onSuccess(jsonStr);
		// The list is reloaded once the server has done the action.
		activity.onRefresh();
		try {
			Map<String, String> dataMap = ApiEndpoints.jsonMapper.readValue(jsonStr, Map.class);
			// The toast appears only when the reply has an "info" key. Malformed JSON is only
			// printed to the log, and by then the list refresh has already been started.
			if (dataMap.get("info") != null) {
				// 弹出返回的提示消息
				Toast.makeText(activity.getApplicationContext(),
						dataMap.get("info"), Toast.LENGTH_SHORT).show();
			}
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}

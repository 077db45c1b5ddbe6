/*
 * Reacts to the server reply after an action on the user focus list: it asks UserFocusListActivity
 * to reload first, then reads the reply as a JSON object and shows any "info" message in a short
 * toast.
 */
package net.elnonix.main.person;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class FocusActionCallback extends AjaxCallBack<String> {
	final UserFocusListActivity activity;

	FocusActionCallback(UserFocusListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String jsonStr) {
		super.onSuccess(jsonStr);
		// The list is reloaded once the server has done the action.
		activity.onRefresh();
		try {
			Map<String, String> dataMap = ApiEndpoints.jsonMapper.readValue(jsonStr, Map.class);
			// Without an "info" key nothing is shown. A reply that fails to parse is logged, but
			// the reload above has still run.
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

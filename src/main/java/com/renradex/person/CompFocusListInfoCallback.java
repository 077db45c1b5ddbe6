package com.renradex.person;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/***
 * shows the result message of a focus list request
 * 
 *
 */
class CompFocusListInfoCallback extends AjaxCallBack<String> {

	/**
	 * Shows the toast, then reloads the list once the server has applied the action.
	 */
	final CompFocusListActivity activity;

	CompFocusListInfoCallback(CompFocusListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);

		// json
		try {
			// result message
			Map<String, String> result = ApiEndpoints.jsonMapper.readValue(t, Map.class);
			
			// A reply without "info", or one that fails to parse, shows nothing.
			if(result.get("info")!=null) {
				Toast.makeText(this.activity.getApplicationContext(), result.get("info"), Toast.LENGTH_SHORT).show();
			}
			this.activity.onRefresh();
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}

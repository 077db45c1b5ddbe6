/*
 * Handles the reply to an edit request. It parses the JSON body, shows its "info" value in a short
 * toast, then finishes the activity.
 */
package net.elnonix.main.find;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class AskEditCallBack extends AjaxCallBack<String> {
	
	final AskEditActivity activity;
	
	AskEditCallBack(AskEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		
		try {
			Map<String, String> map = ApiEndpoints.jsonMapper.readValue(result, Map.class);
			
			Toast.makeText(activity.getApplicationContext(), map.get("info"), Toast.LENGTH_SHORT).show();
			// Only reached when parsing succeeds. A JSON or read error prints the trace and leaves
			// the edit screen open.
			activity.finish();
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}

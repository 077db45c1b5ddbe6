/*
 * Handles the server's reply to a new question. The JSON body is parsed into a map, its "info"
 * value is shown in a long toast, and the activity is closed.
 */
package net.elnonix.main.find;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class AskAddCallBack extends AjaxCallBack<String> {
	
	final AskAddActivity activity;
	
	AskAddCallBack(AskAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		
		try {
			Map<String, String> map = ApiEndpoints.jsonMapper.readValue(result, Map.class);
			
			Toast.makeText(activity.getApplicationContext(), map.get("info"), Toast.LENGTH_LONG).show();

			// finish runs only after parsing succeeds. A malformed reply prints a stack trace and
			// leaves the form on screen.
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

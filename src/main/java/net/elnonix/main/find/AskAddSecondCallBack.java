/*
 * Handles the server's reply for the second ask form. It parses the JSON body into a map, shows
 * its "info" value in a long toast and then closes the activity.
 */
package net.elnonix.main.find;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class AskAddSecondCallBack extends AjaxCallBack<String> {
	
	final AskAddActivitySecond activity;
	
	AskAddSecondCallBack(AskAddActivitySecond activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		
		try {
			Map<String, String> map = ApiEndpoints.jsonMapper.readValue(result, Map.class);
			
			Toast.makeText(activity.getApplicationContext(), map.get("info"), Toast.LENGTH_LONG).show();

			// Closing happens only after a successful parse. On a JSON or read error the stack
			// trace is printed and the form stays open.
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

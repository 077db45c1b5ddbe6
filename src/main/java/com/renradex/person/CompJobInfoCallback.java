/*
 * Handles a reply to a job action sent from CompJobActivity. When the parsed map has an "info"
 * message, the activity reloads its job list through onRefresh and the message is toasted. A reply
 * without "info", or one that fails to parse, changes nothing on screen, and network failures go
 * to the base AjaxCallBack.
 */
package com.renradex.person;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class CompJobInfoCallback extends AjaxCallBack<String> {

	final CompJobActivity activity;
	
	CompJobInfoCallback(CompJobActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {
			// job information
			Map<String, String> info = ApiEndpoints.jsonMapper.readValue(t, Map.class);
			
			if(info.get("info")!=null) {
				// reload job lists
				this.activity.onRefresh();
				Toast.makeText(this.activity.getApplicationContext(), 
						info.get("info"), Toast.LENGTH_SHORT).show();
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

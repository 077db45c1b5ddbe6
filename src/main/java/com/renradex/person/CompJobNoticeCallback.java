/*
 * Handles a reply for CompJobActivity in the same way as CompJobInfoCallback: when the parsed map
 * carries "info", the job list is reloaded through onRefresh and the message is toasted. Replies
 * without "info" and unparseable bodies leave the screen unchanged, and network failures fall to
 * the base AjaxCallBack.
 */
package com.renradex.person;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class CompJobNoticeCallback extends AjaxCallBack<String> {

	final CompJobActivity activity;

	CompJobNoticeCallback(CompJobActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {
			// job information
			Map<String, String> info = ApiEndpoints.jsonMapper.readValue(t, Map.class);

			if (info.get("info") != null) {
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

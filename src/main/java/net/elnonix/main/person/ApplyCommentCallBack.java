/*
 * Handles the server's reply to a submitted job-application comment. The JSON body is read as a
 * map, its "info" text is shown as a short toast, and the comment screen is closed.
 */
package net.elnonix.main.person;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class ApplyCommentCallBack extends AjaxCallBack<String> {

	final UserApplyJobCommentActivity activity;

	ApplyCommentCallBack(UserApplyJobCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {
			@SuppressWarnings("unchecked")
			Map<String, String> map = ApiEndpoints.jsonMapper.readValue(t, Map.class);
			Toast.makeText(activity.getApplicationContext(), map.get("info"),
					Toast.LENGTH_SHORT).show();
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

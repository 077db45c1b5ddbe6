/*
 * Handles submission from the second feed form. While the request runs the button shows a wait
 * label. A parsed reply has its "info" toasted, the label reset and the activity finished. A
 * failed request shows a network toast and a retry label.
 */
package net.elnonix.main.find;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class FeedAddSecondCallBack extends AjaxCallBack<String> {
	
	final FeedAddActivitySecond activity;
	
	FeedAddSecondCallBack(FeedAddActivitySecond activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// This label remains after a malformed reply, since the reset is in the try block.
		activity.submitButton.setText("请稍后");
	}
	
	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		
		try {
			Map<String, String> responseInfo = ApiEndpoints.jsonMapper.readValue(result, Map.class);
			
			Toast.makeText(activity.getApplicationContext(), responseInfo.get("info"), Toast.LENGTH_SHORT).show();
			activity.submitButton.setText("发布");
			
			// Reached only when the JSON reply was parsed.
			activity.finish();
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		Toast.makeText(activity.getApplicationContext(), "请检查网络", Toast.LENGTH_SHORT).show();
		// Keeps the form open so the post can be resubmitted.
		activity.submitButton.setText("重新发布");
	}
}

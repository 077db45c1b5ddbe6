/*
 * Loads a question's detail. onStart shows a loading title, and onSuccess restores the normal
 * title, parses the JSON reply into a map and hands it to the activity.
 */
package net.elnonix.main.find;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class AskDetailLoadCallBack extends AjaxCallBack<String> {
	
	final AskDetailActivity activity;
	
	AskDetailLoadCallBack(AskDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		activity.titleView.setText("正在加载...");
	}
	
	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		// The title is reset before parsing, so it changes back even when the reply cannot be
		// parsed.
		activity.titleView.setText("Hi知道");
		
		try {
			// The parsed map is kept in activity.detail and that same map is then passed to
			// showDetail.
			activity.detail = ApiEndpoints.jsonMapper.readValue(result, Map.class);
			System.out.println("------------" + activity.detail);
			activity.showDetail(activity.detail);
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}

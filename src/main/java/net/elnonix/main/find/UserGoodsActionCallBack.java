/*
 * Handles the reply to an action on one of the user's goods. When the parsed map has an "info"
 * value, the goods list is reloaded and the message is toasted.
 */
package net.elnonix.main.find;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class UserGoodsActionCallBack extends AjaxCallBack<String> {
	
	final UserGoodsActivity activity;
	
	UserGoodsActionCallBack(UserGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		
		try {
			Map<String, String> map = ApiEndpoints.jsonMapper.readValue(t, Map.class);
			// A reply without "info" does nothing, with no refresh and no toast. A parse error
			// only prints the trace.
			if (map.get("info") != null) {
				// 重新获取用户宝贝列表
				activity.onRefresh();
				
				Toast.makeText(activity.getApplicationContext(), map.get("info"), Toast.LENGTH_SHORT).show();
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

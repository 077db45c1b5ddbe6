/*
 * Handles the server's reply to an agreement request. The JSON body is parsed into a string map. A
 * code of "1" hands the whole map to the activity to show, and any other code shows the server's
 * info text as a toast.
 */
package com.alvino.common;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class AgreementCallback extends AjaxCallBack<String> {
	
	final AgreementActivity activity;
	
	AgreementCallback(AgreementActivity activity)
	{
		this.activity=activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {
			Map<String, String> body=ApiEndpoints.jsonMapper.readValue(t, Map.class);
			if(body.get("code").equals("1")){
				activity.showAgreement(body);
			}else{
				ToastUtil.showToast(activity.getApplicationContext(), body.get("info"));
			}
		} catch (JsonParseException e) {
			// Parse failures are only printed, so the activity gets no call and nothing appears on
			// screen.
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

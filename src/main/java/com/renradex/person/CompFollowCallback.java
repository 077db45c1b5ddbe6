/*
 * Reflects a follow request from CompDetailActivity on its focus button: the button shows a
 * waiting label while the request runs and gets its follow label back on both success and failure.
 * On success the server's "info" message is toasted; a failure toasts a network-error text
 * instead.
 */
package com.renradex.person;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class CompFollowCallback extends AjaxCallBack<String> {
	
	final CompDetailActivity activity;

	CompFollowCallback(CompDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		
		this.activity.focusButton.setText("请稍候...");
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		
		// recover button
		this.activity.focusButton.setText("一键关注");
		
		// json
		try {
			// follow result
			Map<String, String> result = ApiEndpoints.jsonMapper.readValue(t, Map.class);
			
			// The label was restored before parsing, so an unparseable reply still frees the
			// button but shows no toast.
			ToastUtil.showToast(activity.getApplicationContext(), result.get("info"));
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
		
		this.activity.focusButton.setText("一键关注");
		
		ToastUtil.showToast(activity.getApplicationContext(), "网络错误");
	}

}

/*
 * Drives CompDetailActivity's title and content from the company-detail request: a waiting title
 * while it runs, a reply whose "code" is "1" passed to fillDetail, any other code answered with a
 * not-found toast, and a network failure shown in both the title and a toast.
 */
package com.renradex.person;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.tool.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class CompDetailCallback extends AjaxCallBack<String> {

	final CompDetailActivity activity;

	CompDetailCallback(CompDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		
		activity.titleView.setText("稍后...");
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		// parse json
		try {
			// The heading is set before parsing, so it changes even when the body is not valid
			// JSON and the handlers below only print the stack trace.
			activity.titleView.setText("公司资料");
			
			Map<String, String> comp = ApiEndpoints.jsonMapper.readValue(t, Map.class);
			if (comp.get("code").equals("1")){
				//show company information
				this.activity.fillDetail(comp);
			} else {
				ToastUtil.showToast(activity.getApplicationContext(), "公司不存在");
			}
			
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
		activity.titleView.setText("网络错误");
		ToastUtil.showToast(activity.getApplicationContext(), "网络错误");
	}

}

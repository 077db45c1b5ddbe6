/*
 * Reflects a share request for JobAcpShare on its button: the label changes while the request runs
 * and is restored on success. A successful reply is parsed as a JSON object, and its info text is
 * toasted before the activity finishes. A network failure shows a toast and keeps the screen open.
 */
package net.elnonix.main.index;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * @类名 JobShareCallBack
 * @描述 工作分享界面，用户提交分享的请求回调事件
 */
class JobShareCallBack extends AjaxCallBack<String> {
	final JobAcpShare activity;

	JobShareCallBack(JobAcpShare activity) {
		super();
		this.activity = activity;
	}

	// 开始加载
	@Override
	public void onStart() {
		super.onStart();
		activity.acpButton.setText("请稍后");
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		activity.acpButton.setText("分享至一起吧");
		Map<String, String> result = null;
		//JSON数据处理
		try {
			result = ApiEndpoints.jsonMapper
			.readValue(t, Map.class);
			Toast.makeText(activity.getApplicationContext(),
					result.get("info"), Toast.LENGTH_SHORT).show();
			// Reached only if parsing succeeded; a parse error leaves the screen open with just a
			// printed stack trace.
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
		Toast.makeText(activity.getApplicationContext(), "请检查网络！",
				Toast.LENGTH_SHORT).show();
	}

}

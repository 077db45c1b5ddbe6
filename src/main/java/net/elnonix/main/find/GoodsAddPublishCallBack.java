/*
 * Reports the publish request of GoodsAddActivity through the submit button's text. On start the
 * button shows a waiting label. On success it shows a success label, toasts the server's info
 * field and finishes the activity. On failure it shows a retry label and toasts a network message.
 */
package net.elnonix.main.find;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class GoodsAddPublishCallBack extends AjaxCallBack<String> {
	final GoodsAddActivity activity;

	GoodsAddPublishCallBack(GoodsAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.submitButton.setText("\u8BF7\u7A0D\u540E");
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		Map map;
		try {
			// If the body does not parse, the exception is only printed: the button keeps its
			// waiting label and the activity stays open.
			map = ApiEndpoints.jsonMapper.readValue(result, Map.class);
			activity.submitButton.setText("\u53D1\u5E03\u6210\u529F");
			Toast.makeText(activity.getApplicationContext(), map.get("info").toString(), Toast.LENGTH_SHORT).show();
			System.out.println(map.get("info").toString());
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
		activity.submitButton.setText("\u91CD\u65B0\u53D1\u5E03");
		Toast.makeText(activity.getApplicationContext(), "\u53D1\u5E03\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC", Toast.LENGTH_SHORT).show();
	}
}

/*
 * Drives a chat message send. The send button shows a wait label while the request runs. On
 * success the reply's "info" is toasted, the conversation is reloaded, the list jumps to its top
 * and the input is cleared. On failure a network toast is shown.
 */
package net.elnonix.main.find;

import android.widget.Toast;

import java.io.IOException;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.tsz.afinal.http.AjaxCallBack;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class ChatSendCallBack extends AjaxCallBack<String> {
	
	final ChatStartActivity activity;
	
	ChatSendCallBack(ChatStartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		activity.sendButton.setText("稍后");
	}
	
	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		
		// The label is restored before parsing, so it returns even if the reply is malformed.
		activity.sendButton.setText("发送");
		try {
			Map<String, String> map = ApiEndpoints.jsonMapper.readValue(result, Map.class);
			Toast.makeText(activity.getApplicationContext(), map.get("info"), Toast.LENGTH_SHORT).show();
			
			// 重新防问聊天界面
			activity.onRefresh();
			// 将刚刚发送的聊天内容浮现
			activity.listView.setSelection(0);
			// 清空输入内容
			activity.messageInput.setText("");
			// The input is cleared and its hint reset only when the reply parses. A parse error
			// keeps the typed message.
			activity.messageInput.setHint("请输入内容");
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
		// The button label is not touched here.
		Toast.makeText(activity.getApplicationContext(), "请检查网络！", Toast.LENGTH_SHORT).show();
	}
}

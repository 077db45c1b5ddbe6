/*
 * Turns a CS address reply into AppState. The cs array becomes the address list that
 * CredentialLoginTask later checks, and the servers array is kept as its JSON text. Connecting and
 * pinging then each run on a new thread of their own.
 */
package com.lanlevio.service;

import com.lanlevio.config.AppState;
import com.lanlevio.listener.ErrorBuilder;
import com.lanlevio.listener.RequestCallback;
import com.lanlevio.message.CallbackDispatcher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CS 地址的回调: 保存 CS 地址与 UDP 服务器列表, 然后连接 TCP 并测速.
 * 获取失败报 300209.
 */
public class GetCsCallback implements RequestCallback {

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(JSONObject result, Exception exception) {
		// A missing result field counts as -1, so it also fails. When there is no exception, the
		// message is the text "null".
		if (exception != null || result == null || result.optInt("result", -1) != 0) {
			CallbackDispatcher.dispatchError(new ErrorBuilder(300209).setMessage(String.valueOf(exception)));
			return;
		}
		ArrayList<String> addresses = new ArrayList<String>();
		JSONArray cs = result.optJSONArray("cs");
		// A missing cs array stores an empty list.
		for (int i = 0; cs != null && i < cs.length(); i++) {
			addresses.add(cs.optString(i));
		}
		AppState.setCsAddresses(addresses);
		JSONArray servers = result.optJSONArray("servers");
		AppState.setServerList(servers == null ? "" : servers.toString());
		new Thread(new ConnectTask(this)).start();
		// The ping task is skipped when no service instance exists.
		if (ConnectionControllerService.getInstance() != null) {
			new Thread(new NetworkPingTask(ConnectionControllerService.getInstance())).start();
		}
	}

	/**
	 * Does nothing; failures are handled inside onComplete.
	 */
	@Override
	public void onError(JSONObject result, Exception exception) {
	}
}

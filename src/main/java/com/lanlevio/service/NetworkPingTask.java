/*
 * Measures UDP round trips to each server in AppState's server list and keeps the fastest. Each
 * host:port entry gets five datagrams "pong m", each waiting at most one second for an echo.
 * Missed echoes give a loss percentage, and elapsed time per attempt gives the delay. Servers are
 * sorted by delay, at most five are kept, and the JSON array's text and length go into the object
 * from w.a().br.
 */
package com.lanlevio.service;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.gl.softphone.t;
import com.gl.softphone.w;
import com.lanlevio.config.AppState;

final class NetworkPingTask implements Runnable {
	final ConnectionControllerService service;

	NetworkPingTask(ConnectionControllerService service) {
		this.service = service;
	}

	@Override
	public final void run() {

		t pingInfo = w.a().br;
		String serverList = AppState.getServerList();
		
		JSONArray servers;
		JSONArray selectedServers = new JSONArray();//选择后的服务器列表
		Map<Integer,JSONObject> serverInfoByIndex = new HashMap<Integer, JSONObject>(); //按序号保存服务器信息
		List<Integer> serverIndexes = new ArrayList<Integer>();//保存服务器序号, 按延迟排序
		boolean isOk,isForwardOk;

		// An empty list skips all probing, leaving selectedServers as [], so the fields become 2
		// and "[]".
		if (serverList.length() > 0) {//Ping服务器
			try {
				servers = new JSONArray(serverList);
				for (int i = 0; i < servers.length(); i++) {
					int lost = 0;
					String cs = servers.getString(i);
					if (cs.indexOf(":") > 0) {
						List<JSONObject> replys = new ArrayList<JSONObject>();
						cs = cs.replace("http://", "");
						String host = cs.split(":")[0];
						String port = cs.split(":")[1];
						long start = System.currentTimeMillis();
						for (int m = 0; m < 5; m++) {
							// 实例化客户端套接字
							DatagramSocket client = new DatagramSocket();
							isOk = false;
							isForwardOk = false;

							try {
								StringBuilder pongMsg = new StringBuilder("pong").append(' ').append(m);
								byte[] reqMessage = pongMsg.toString().getBytes();
								// 服务器地址
								client.setSoTimeout(1000);
								InetAddress serverAddress = InetAddress.getByName(host);
								int serverPort = Integer.parseInt(port);
								DatagramPacket sendPacket = new DatagramPacket(reqMessage, reqMessage.length,
										serverAddress, serverPort);
								// The receive buffer is exactly as long as the request, so a
								// longer echo is cut to that length before the comparison.
								DatagramPacket receivePacket = new DatagramPacket(new byte[reqMessage.length],
										reqMessage.length);
								// 向指定的服务器发送数据包
								client.send(sendPacket);
								// 接收服务器响应数据包
								client.receive(receivePacket);
								String result = new String(receivePacket.getData());
								// The reply must equal the sent text once spaces are removed. A
								// different reply or a timeout leaves isOk false, and the attempt
								// counts as lost.
								isOk = result.length() > 0 && pongMsg.toString().length() > 0
										&& result.replace(" ", "").equals(pongMsg.toString().replace(" ", ""));
								if (isOk) {
									isForwardOk = true;
								}
							} catch (SocketException e) {
								e.printStackTrace();
								isOk = false;
							} catch (UnknownHostException e) {
								e.printStackTrace();
								isOk = false;
							} catch (IOException e) {
								e.printStackTrace();
								isOk = false;
							} finally {
								client.close();
								if (isOk) {
									isForwardOk = true;
								}
							}

							if (isForwardOk) {
								replys.add(new JSONObject());
							}
						}

						long end = System.currentTimeMillis();
						JSONObject jsonObject;
						int delay = 0;
						// Loss is a whole percentage. With 3 of 5 echoes, (5-3)/5.0*100 = 40.0,
						// which formats as "40" and parses as 40; with all five answered it is 0.
						lost = Integer.parseInt(new DecimalFormat("00").format((5 - replys.size()) / 5.0 * 100).toString());
						// When every attempt is lost, the delay is fixed at 1000. Otherwise it is
						// the total elapsed time divided by 5, timeouts included. For example, one
						// timeout of about 1000 ms plus four 50 ms echoes gives about 1200 / 5 =
						// 240.
						if (lost >= 100)
							delay = 1000;
						else
							delay = (int) ((end - start) / 5.0);
						jsonObject = new JSONObject();
						try {
							jsonObject.put("delay", delay);
							jsonObject.put("lost", lost);
							jsonObject.put("ip", host);

							serverInfoByIndex.put(i, jsonObject);
							serverIndexes.add(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						replys.clear();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Bubble sort of the indexes by ascending delay. Only a strictly greater delay swaps, so
		// equal delays keep their list order.
		int k = 0;
		for (int i=0;i<serverIndexes.size();i++)
		{
			for(int j=0;j<serverIndexes.size()-i-1;j++){
				if(serverInfoByIndex.get(serverIndexes.get(j)).optInt("delay")>serverInfoByIndex.get(serverIndexes.get(j+1)).optInt("delay"))
				{
					k=serverIndexes.get(j+1);
					serverIndexes.set(j+1, serverIndexes.get(j));
					serverIndexes.set(j, k);
				}
			}
		}
		//服务器最多提取5
		for(int i=0;i<serverIndexes.size();i++)
		{
			if(i<5)
				selectedServers.put(serverInfoByIndex.get(serverIndexes.get(i)));
		}
		pingInfo.a = selectedServers.toString().length();
		pingInfo.b = selectedServers.toString();
	}
}

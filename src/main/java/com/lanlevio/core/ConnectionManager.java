/*
 * Owns the single TCP socket to the server. open connects, starts a reader thread bound to that
 * socket and writes the login line. Only the server's login reply with result 0 sets loggedIn,
 * which send checks. Writes may come from any thread and are serialized per socket, while replies
 * arrive on the reader thread and go to the service or CallbackDispatcher.
 */
package com.lanlevio.core;

import com.lanlevio.listener.ConnectionListener;
import com.lanlevio.listener.ErrorBuilder;
import com.lanlevio.message.Actions;
import com.lanlevio.message.BaseMessage;
import com.lanlevio.message.CallbackDispatcher;
import com.lanlevio.message.ChatMessage;
import com.lanlevio.service.ConnectionControllerService;
import com.lanlevio.tools.DebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与 CS 服务器的 TCP 长连接. 每条消息是一行 JSON: {"type","action","body"}.
 * 连上后先发 TCP 登录(uid, session), 服务器回 login 且 result 为 0 才算已连接.
 */
public class ConnectionManager {
	private static ConnectionManager instance = new ConnectionManager();
	private static ArrayList<ConnectionListener> connectionListeners = new ArrayList<ConnectionListener>();
	private Socket socket;
	/**
	 * Written by the reader thread and read by senders, hence volatile.
	 */
	private volatile boolean loggedIn;

	public static ConnectionManager getInstance() {
		return instance;
	}

	public static ArrayList<ConnectionListener> getConnectionListeners() {
		return connectionListeners;
	}

	public boolean isConnected() {
		return loggedIn && socket != null && !socket.isClosed();
	}

	public synchronized void open(String host, int port, String uid, String session) throws IOException {
		disconnect();
		final Socket s = new Socket();
		// Blocks for up to 10 seconds. A failure throws after the old socket is already closed,
		// which leaves socket null.
		s.connect(new InetSocketAddress(host, port), 10000);
		socket = s;
		// The reader holds its own reference s, so after a later open replaces socket, it keeps
		// reading and closing only the old one.
		new Thread(new Runnable() {
			@Override
			public void run() {
				read(s);
			}
		}).start();
		JSONObject login = new JSONObject();
		try {
			login.put("action", Actions.LOGIN);
			login.put("uid", uid);
			login.put("session", session);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		write(s, login.toString());
	}

	/** 已连接时发出, 否则交给 CallbackDispatcher 报错 */
	public boolean send(BaseMessage message) {
		Socket s = socket;
		if (isConnected()) {
			try {
				write(s, message.encode());
				return true;
			} catch (IOException e) {
				DebugLog.log("SEND FAILURE ... " + e);
				// The broken socket is closed, and the message falls through to the same report as
				// when not connected.
				close(s);
			}
		}
		CallbackDispatcher.dispatch(message);
		return false;
	}

	public synchronized void disconnect() {
		if (socket != null) {
			close(socket);
			socket = null;
		}
	}

	private void write(Socket s, String line) throws IOException {
		// Locking on the socket keeps lines from concurrent senders from interleaving.
		synchronized (s) {
			OutputStream out = s.getOutputStream();
			out.write((line + "\n").getBytes("UTF-8"));
			out.flush();
		}
	}

	private void close(Socket s) {
		// Only the current socket clears loggedIn, so a stale reader that ends late doesn't mark a
		// newer connection down.
		if (s == socket) {
			loggedIn = false;
		}
		try {
			s.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void read(Socket s) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				JSONObject json = new JSONObject(line);
				String action = json.optString("action");
				ConnectionControllerService service = ConnectionControllerService.getInstance();
				if (Actions.LOGIN.equals(action)) {
					if (json.optInt("result", -1) == 0) {
						// A login reply that arrives on a replaced socket leaves loggedIn false.
						loggedIn = s == socket;
						if (service != null) {
							service.onConnected();
						}
					} else {
						CallbackDispatcher.dispatchError(new ErrorBuilder(json.optInt("result")).setMessage("tcp login"));
					}
				} else if (Actions.PONG.equals(action)) {
					if (service != null) {
						service.onPong();
					}
				} else if (Actions.MESSAGE.equals(action)) {
					CallbackDispatcher.dispatch(new ChatMessage(json.optString("body")));
				}
			}
		} catch (IOException e) {
			DebugLog.log("CONNECTION CLOSED ... " + e);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached at end of stream, on an I/O error, or on a line that isn't valid JSON.
		close(s);
	}
}

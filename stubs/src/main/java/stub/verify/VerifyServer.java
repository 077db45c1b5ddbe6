/*
 * Stand-in for the verification-code service that com.lorverel calls over HTTPS
 * (https://mid.ucpaas.com/vfs/verify/version1.1.0/requestverify.do and checkcode.do).
 * It is reached as the JVM's HTTPS proxy (https.proxyHost=127.0.0.1, https.proxyPort=<port>):
 * each CONNECT is tunnelled, whatever host it names, to a local HTTPS server whose certificate
 * (for mid.ucpaas.com) the build makes in target/verify/ (verify-server.p12), with the trust
 * store the client needs (verify-trust.p12, password changeit).
 * requestverify.do makes a 6-digit code per phone and keeps it for the "seconds" asked;
 * checkcode.do checks it. Nothing is sent: the code is printed to the log, and sentCode(phone)
 * returns it for tests.
 */
package stub.verify;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class VerifyServer {
	public static final String KEYSTORE = "target/verify/verify-server.p12";
	public static final String TRUSTSTORE = "target/verify/verify-trust.p12";
	public static final String PASSWORD = "changeit";

	private final Map<String, Sent> codes = new ConcurrentHashMap<String, Sent>();
	private final SecureRandom random = new SecureRandom();
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private HttpsServer https;
	/** When set, the next checkcode.do answers this body instead of checking (for tests). */
	public volatile String nextCheckReply;
	private ServerSocket proxy;

	/** Starts the proxy front on the given loopback port (0: a free one). */
	public static VerifyServer start(int port) throws Exception {
		VerifyServer server = new VerifyServer();
		server.open(port);
		return server;
	}

	public int getPort() {
		return proxy.getLocalPort();
	}

	/** The code last "sent" to the phone and still kept, or null. */
	public String sentCode(String phone) {
		Sent sent = codes.get(phone);
		return sent == null ? null : sent.code;
	}

	static class Sent {
		final String code;
		final long expiry;

		Sent(String code, long expiry) {
			this.code = code;
			this.expiry = expiry;
		}
	}

	public void stop() {
		https.stop(0);
		try {
			proxy.close();
		} catch (IOException e) {
		}
		pool.shutdownNow();
	}

	private void open(int port) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(System.getProperty("verify.keystore", KEYSTORE));
		keyStore.load(in, PASSWORD.toCharArray());
		in.close();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, PASSWORD.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		InetAddress loopback = InetAddress.getLoopbackAddress();
		https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(context));
		https.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		https.setExecutor(pool);
		https.start();
		proxy = new ServerSocket(port, 50, loopback);
		Thread acceptor = new Thread(new Runnable() {
			public void run() {
				while (!proxy.isClosed()) {
					try {
						final Socket client = proxy.accept();
						pool.execute(new Runnable() {
							public void run() {
								tunnel(client);
							}
						});
					} catch (IOException e) {
						return;
					}
				}
			}
		}, "verify-proxy");
		acceptor.setDaemon(true);
		acceptor.start();
		System.out.println("[verify] proxy on 127.0.0.1:" + getPort());
	}

	/** Reads the CONNECT request, answers 200 and pipes the bytes to the local HTTPS server. */
	private void tunnel(Socket client) {
		try {
			InputStream in = client.getInputStream();
			StringBuilder head = new StringBuilder();
			while (!head.toString().endsWith("\r\n\r\n")) {
				int b = in.read();
				if (b < 0) {
					client.close();
					return;
				}
				head.append((char) b);
			}
			OutputStream out = client.getOutputStream();
			if (!head.toString().startsWith("CONNECT ")) {
				out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				client.close();
				return;
			}
			final Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
			out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			out.flush();
			pool.execute(new Runnable() {
				public void run() {
					pipe(server, client);
				}
			});
			pipe(client, server);
		} catch (IOException e) {
			close(client);
		}
	}

	private static void pipe(Socket from, Socket to) {
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
				out.flush();
			}
		} catch (IOException e) {
		}
		close(from);
		close(to);
	}

	private static void close(Socket socket) {
		try {
			socket.close();
		} catch (IOException e) {
		}
	}

	private void answer(HttpExchange exchange) throws IOException {
		Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
		String path = exchange.getRequestURI().getPath();
		String body;
		if (path.endsWith("/requestverify.do")) {
			body = requestVerify(q);
		} else if (path.endsWith("/checkcode.do")) {
			body = checkCode(q);
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	/** result 0 with verfiytype 1 (SMS); 1: no appid/sid; 6: not a mobile number. */
	private String requestVerify(Map<String, String> q) {
		String phone = q.get("phone");
		if (empty(q.get("appid")) || empty(q.get("sid"))) {
			return "{\"result\":1}";
		}
		if (phone == null || !phone.matches("^1\\d{10}$")) {
			return "{\"result\":6}";
		}
		int seconds;
		try {
			seconds = Integer.parseInt(q.get("seconds"));
		} catch (NumberFormatException e) {
			seconds = 60;
		}
		String code = String.valueOf(100000 + random.nextInt(900000));
		codes.put(phone, new Sent(code, System.currentTimeMillis() + seconds * 1000L));
		System.out.println("[verify] code " + code + " sent to " + phone + ", valid " + seconds + " s");
		return "{\"result\":0,\"verfiytype\":1}";
	}

	/** result 0: right (the code is used up); 2: wrong or none; 3: expired; 1, 6 as above. */
	private String checkCode(Map<String, String> q) {
		String reply = nextCheckReply;
		if (reply != null) {
			nextCheckReply = null;
			return reply;
		}
		String phone = q.get("phone");
		if (empty(q.get("appid")) || empty(q.get("sid"))) {
			return "{\"result\":1}";
		}
		if (phone == null || !phone.matches("^1\\d{10}$")) {
			return "{\"result\":6}";
		}
		Sent sent = codes.get(phone);
		if (sent != null && sent.expiry < System.currentTimeMillis()) {
			codes.remove(phone);
			return "{\"result\":3}";
		}
		if (sent == null || !sent.code.equals(q.get("verifycode"))) {
			return "{\"result\":2}";
		}
		codes.remove(phone);
		return "{\"result\":0}";
	}

	private static boolean empty(String value) {
		return value == null || value.length() == 0;
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		if (raw == null) {
			return map;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return map;
	}

	/** java stub.verify.VerifyServer [port]: runs until killed. */
	public static void main(String[] args) throws Exception {
		VerifyServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("[verify] run the app with -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort="
				+ server.getPort() + " -Djavax.net.ssl.trustStore=" + TRUSTSTORE
				+ " -Djavax.net.ssl.trustStorePassword=" + PASSWORD);
		// the proxy's threads are daemons: keep the JVM up
		Thread.currentThread().join();
	}
}

/*
 * Stand-in for afinal's FinalHttp (afinal is served by no registry).
 * Sends GET and POST requests with HttpURLConnection on background threads (the JVM's proxy
 * settings apply) and reports to the AjaxCallBack on the main thread. A POST with files goes
 * out as multipart/form-data, otherwise as a UTF-8 form.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FinalHttp {
	private static final ExecutorService workers = Executors.newFixedThreadPool(4);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public <T> void get(String url, AjaxCallBack<T> callBack) {
		get(url, null, callBack);
	}

	public <T> void get(String url, AjaxParams params, AjaxCallBack<T> callBack) {
		String full = url;
		if (params != null && !params.fields.isEmpty()) {
			full += (url.contains("?") ? "&" : "?") + encodeForm(params.fields);
		}
		send("GET", full, null, callBack);
	}

	public <T> void post(String url, AjaxCallBack<T> callBack) {
		post(url, new AjaxParams(), callBack);
	}

	public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
		send("POST", url, params == null ? new AjaxParams() : params, callBack);
	}

	private <T> void send(final String method, final String url, final AjaxParams params,
			final AjaxCallBack<T> callBack) {
		callBack.onStart();
		workers.execute(new Runnable() {
			public void run() {
				try {
					final String body = request(method, url, params);
					mainHandler.post(new Runnable() {
						@SuppressWarnings("unchecked")
						public void run() {
							callBack.onSuccess((T) body);
						}
					});
				} catch (final HttpStatusException e) {
					fail(callBack, e, e.status);
				} catch (final Exception e) {
					fail(callBack, e, 0);
				}
			}
		});
	}

	private void fail(final AjaxCallBack<?> callBack, final Throwable t, final int code) {
		mainHandler.post(new Runnable() {
			public void run() {
				callBack.onFailure(t, code, String.valueOf(t.getMessage()));
			}
		});
	}

	static String request(String method, String url, AjaxParams params) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(escape(url)).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		conn.setRequestMethod(method);
		if (params != null) {
			conn.setDoOutput(true);
			byte[] payload;
			if (params.files.isEmpty()) {
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				payload = encodeForm(params.fields).getBytes(StandardCharsets.UTF_8);
			} else {
				String boundary = "----afinal" + System.nanoTime();
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				payload = multipart(params, boundary);
			}
			OutputStream out = conn.getOutputStream();
			out.write(payload);
			out.close();
		}
		int status = conn.getResponseCode();
		if (status >= 300) {
			throw new HttpStatusException(status);
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		copy(in, bytes);
		in.close();
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	private static byte[] multipart(AjaxParams params, String boundary) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (Map.Entry<String, String> field : params.fields.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
					+ field.getKey() + "\"\r\n\r\n" + (field.getValue() == null ? "" : field.getValue())
					+ "\r\n").getBytes(StandardCharsets.UTF_8));
		}
		for (Map.Entry<String, File> file : params.files.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
					+ "\"; filename=\"" + file.getValue().getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
					.getBytes(StandardCharsets.UTF_8));
			InputStream in = new FileInputStream(file.getValue());
			copy(in, out);
			in.close();
			out.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		return bytes.toByteArray();
	}

	private static String encodeForm(Map<String, String> fields) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> field : fields.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=');
				sb.append(URLEncoder.encode(field.getValue() == null ? "" : field.getValue(), "UTF-8"));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/** The app appends raw values to its URLs: spaces and non-ASCII characters go out percent-encoded. */
	static String escape(String url) {
		StringBuilder sb = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
			int c = b & 0xff;
			if (c <= 0x20 || c >= 0x7f) {
				sb.append(String.format("%%%02X", c));
			} else {
				sb.append((char) c);
			}
		}
		return sb.toString();
	}

	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
	}

	static class HttpStatusException extends IOException {
		final int status;

		HttpStatusException(int status) {
			super("HTTP " + status);
			this.status = status;
		}
	}
}

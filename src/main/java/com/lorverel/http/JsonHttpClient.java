/*
 * Sends an HTTP or HTTPS GET and turns a 200 response body into a JSONObject. requestJson opens
 * the connection, sets ten-second connect and read timeouts and headers, and reads the body
 * through readStream. It then closes the stream and disconnects before parsing. Any status other
 * than 200 yields null rather than an exception. A set-cookie header, when present, is added to
 * the parsed object under the key cookie.
 */
package com.lorverel.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import com.lorverel.device.DeviceInfo;

public final class JsonHttpClient {

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1, closes it, and decodes the
	 * bytes with the platform default charset. Being static synchronized, concurrent calls run one
	 * at a time.
	 */
	private static synchronized String readStream(InputStream inputStream)
			throws IOException {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		while (true) {
			int count = inputStream.read(buffer);
			if (count == -1) {
				break;
			}
			byteArrayOutputStream.write(buffer, 0, count);
		}
		byteArrayOutputStream.flush();
		byteArrayOutputStream.close();
		inputStream.close();
		return byteArrayOutputStream.toString();
	}

	public static JSONObject requestJson(StringBuffer url) throws IOException,
			JSONException {
		URL requestUrl = new URL(url.toString());
		HttpURLConnection httpURLConnection;
		if (requestUrl.getProtocol().toLowerCase().equals("https")) {
			// the platform's default certificate and host name checks apply
			httpURLConnection = (HttpsURLConnection) requestUrl.openConnection();
		} else {
			httpURLConnection = (HttpURLConnection) requestUrl.openConnection();
		}
		httpURLConnection.setConnectTimeout(10000);
		httpURLConnection.setReadTimeout(10000);
		httpURLConnection.setRequestMethod("GET");
		httpURLConnection.setDoInput(true);
		httpURLConnection.setRequestProperty("Accept-Charset", "utf-8");
		httpURLConnection.setRequestProperty("Connection", "close");
		httpURLConnection.setRequestProperty("SecurityFlag", DeviceInfo.getSecurityFlag());

		String jsonString = null;
		String cookieString = "";
		InputStream inputStream = null;
		if (httpURLConnection.getResponseCode() == 200) {
			// getHeaderField gives null when the response has no set-cookie header, and the null
			// check before the put covers that case.
			cookieString = httpURLConnection.getHeaderField("set-cookie");
			inputStream = httpURLConnection.getInputStream();
			jsonString = readStream(inputStream);
		}
		if (inputStream != null) {
			inputStream.close();
		}
		if (httpURLConnection != null) {
			httpURLConnection.disconnect();
		}
		JSONObject jsonObject = null;
		if (jsonString != null) {
			// A body that is not a JSON object throws JSONException to the caller, after the
			// connection has already been released.
			jsonObject = new JSONObject(jsonString);
			if (cookieString != null && cookieString.length() > 0) {
				jsonObject.put("cookie", cookieString);
			}
		}
		return jsonObject;
	}
}

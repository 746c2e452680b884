/*
 * Builds a URL-encoded form from alternating name/value strings, POSTs it with HttpURLConnection,
 * and returns the whole response body when the status is 2xx. makeRequest wraps that post in a
 * Runnable: the body goes to listener.onSuccess, and any exception goes to onFailure as its
 * toString text. The Runnable runs either on a new thread or inline in the caller's thread.
 */
package com.h.a.z.u.u;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts a form to a URL and hands the response body, or the failure as text, to a listener.
 */
public final class HttpUtils {

	/**
	 * onSuccess may throw, and makeRequest's catch then reports that exception through onFailure,
	 * so one request can reach both methods.
	 */
	public interface IReceiveListener {
		void onSuccess(byte[] data) throws Exception;

		void onFailure(String e);
	}

	private HttpUtils() {
	}

	/**
	 * Posts params, read as name/value pairs, to url; with async true on a new thread, else in
	 * the caller's.
	 */
	public static void makeRequest(boolean async, final String url, final IReceiveListener listener,
			final String... params) {
		Runnable request = new Runnable() {
			@Override
			public void run() {
				try {
					listener.onSuccess(post(url, params));
				} catch (Exception ex) {
					listener.onFailure(ex.toString());
				}
			}
		};
		if (async) {
			new Thread(request).start();
		} else {
			request.run();
		}
	}

	private static byte[] post(String url, String... params) throws Exception {
		StringBuilder form = new StringBuilder();
		// The i + 1 < length bound drops an unpaired trailing name: ("a", "count", "x") encodes as
		// a=count.
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(params[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		byte[] body = form.toString().getBytes("UTF-8");

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// Fixed-length streaming sends Content-Length up front, so exactly body.length bytes
			// must be written.
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();

			int status = connection.getResponseCode();
			// Any status outside 200-299, such as 404 or 500, becomes an exception, which
			// makeRequest hands to onFailure.
			if (status < 200 || status >= 300) {
				throw new Exception("HTTP " + status + " from " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				data.write(buffer, 0, n);
			}
			in.close();
			return data.toByteArray();
		} finally {
			connection.disconnect();
		}
	}
}

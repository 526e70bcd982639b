/*
 * Sends one form-encoded POST per send() and delivers the outcome on the main looper. addParam
 * builds the body in a StringBuilder that send reads, so every parameter must be added before
 * send(). send runs post() on a new thread, then posts onFinish followed by onSuccess with the
 * body, or onFailure when post returned null.
 */
package com.jaltelio.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts form parameters to the server (ServerConfig base + path) on a background thread and
 * answers on the main thread: onSuccess with the reply body, or onFailure when the server
 * cannot be reached or does not answer 200.
 */
public abstract class BaseHttpClient {

	protected Context context;
	protected String url;
	private final StringBuilder params = new StringBuilder();

	public BaseHttpClient(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	public void addParam(String name, String value) {
		try {
			// Pairs are joined with '&'; for example, addParam("uid", "a b") followed by
			// addParam("type", "1") gives "uid=a+b&type=1". A null value is sent as an empty
			// string.
			if (params.length() > 0)
				params.append('&');
			params.append(URLEncoder.encode(name, "UTF-8")).append('=')
					.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public void send() {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String body = post();
				handler.post(new Runnable() {
					@Override
					public void run() {
						onFinish();
						if (body != null)
							onSuccess(body);
						else
							onFailure();
					}
				});
			}
		}).start();
	}

	/** Called on the main thread before the result callback. */
	protected void onFinish() {
	}

	private String post() {
		// Drops one leading slash because the base URL already ends in '/', so "/app/x" and
		// "app/x" both become base + "app/x".
		String path = url.startsWith("/") ? url.substring(1) : url;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(ServerConfig.getBaseUrl() + path).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(params.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 is reported through onFailure, the same way as a network
			// error.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				bytes.write(buf, 0, n);
			in.close();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	public abstract void onSuccess(String content);

	public abstract void onFailure();
}

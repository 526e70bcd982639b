package com.jaltelio.http;

/**
 * The one server setting: the base address of the app's server, ending in "/". Read by the HTTP
 * clients and by every WebView URL. The system property "qdjournal.server" overrides the default.
 */
public class ServerConfig {

	public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

	public static String getBaseUrl() {
		String url = System.getProperty("qdjournal.server", DEFAULT_BASE_URL);
		return url.endsWith("/") ? url : url + "/";
	}
}

package com.jaltelio.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;

import server.StubServer;

/** The stand-in server's account rules: the codes the app's callbacks branch on. */
public class StubServerTest {
	private final StubServer server = StubServer.start(0);

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void registerAndLoginAnswerTheirCodes() {
		JsonObject registered = post("apppersoninfo/regist.ph", "account", "13800000001", "password", "abc123");
		assertEquals("40000", registered.get("code").getAsString());
		String uid = JsonParser.parseString(registered.get("resobj").getAsString()).getAsJsonObject().get("uid").getAsString();
		assertNotNull(uid);

		assertEquals("40004", post("apppersoninfo/regist.ph", "account", "13800000001", "password", "x").get("code").getAsString());
		assertEquals("40005", post("apppersoninfo/login.ph", "account", "13800000001", "password", "wrong").get("code").getAsString());
		assertEquals("40007", post("/apppersoninfo/login.ph", "account", "13900000000", "password", "abc123").get("code").getAsString());

		JsonObject login = post("apppersoninfo/login.ph", "account", "13800000001", "password", "abc123");
		assertEquals("40000", login.get("code").getAsString());
		assertEquals(uid, JsonParser.parseString(login.get("resobj").getAsString()).getAsJsonObject().get("uid").getAsString());
	}

	@Test
	public void passwordResetChangesTheLogin() {
		post("apppersoninfo/regist.ph", "account", "13800000002", "password", "old");
		assertEquals("40007", post("apppersoninfo/findbackpassword.ph", "shoujihaoma", "13900000000", "type", "1", "password", "new").get("code").getAsString());
		assertEquals("40000", post("apppersoninfo/findbackpassword.ph", "shoujihaoma", "13800000002", "type", "1", "password", "new").get("code").getAsString());
		assertEquals("40005", post("apppersoninfo/login.ph", "account", "13800000002", "password", "old").get("code").getAsString());
		assertEquals("40000", post("apppersoninfo/login.ph", "account", "13800000002", "password", "new").get("code").getAsString());
	}

	private JsonObject post(String path, String... params) {
		return post(server, path, params);
	}

	/** Registers an account on the server; gives its uid. */
	static String register(StubServer server, String account, String password) {
		JsonObject reply = post(server, "apppersoninfo/regist.ph", "account", account, "password", password);
		return JsonParser.parseString(reply.get("resobj").getAsString()).getAsJsonObject().get("uid").getAsString();
	}

	/** A form post as the app's client sends it; gives the JSON reply. */
	static JsonObject post(StubServer server, String path, String... params) {
		try {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i < params.length; i += 2)
				form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
			HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/" + path).openConnection();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			return JsonParser.parseString(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

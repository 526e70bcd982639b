package com.jaltelio.messages;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.PersonInfoEntity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The stand-in server for a test, an account on it as the logged-in user, and waiting for replies. */
class Server {
	final StubServer stub = StubServer.start(0);
	final String base = "http://127.0.0.1:" + stub.getPort() + "/";

	Server() {
		System.setProperty("qdjournal.server", base);
	}

	/** Registers an account on the server and makes it the app's current person. */
	String login(String account) throws Exception {
		JsonObject reply = post("apppersoninfo/regist.ph", "account", account, "password", "abc123");
		PersonInfoEntity person = new PersonInfoEntity();
		person.setUid(JsonParser.parseString(reply.get("resobj").getAsString()).getAsJsonObject().get("uid").getAsString());
		person.setAccount(account);
		QiDianApplication.currentPerson = person;
		return person.getUid();
	}

	JsonObject post(String path, String... params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < params.length; i += 2)
			form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		return JsonParser.parseString(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	/** The days the server counted for this user (statistics such as shares). */
	int activeDays(String uid) throws Exception {
		JsonObject reply = post("apppersoninfo/selectAtiveday.ph", "uid", uid);
		return JsonParser.parseString(reply.get("resobj").getAsString()).getAsJsonObject().get("activeday").getAsInt();
	}

	void stop() {
		stub.stop();
		System.clearProperty("qdjournal.server");
		QiDianApplication.currentPerson = null;
	}

	/** Runs the main looper until the condition holds (a reply came back), at most 30 s. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!condition.getAsBoolean())
			throw new AssertionError("no answer in time");
	}
}

package com.jaltelio.messages;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltelio.QiDianApplication;
import com.jaltelio.Screens;
import com.jaltelio.entitys.PersonInfoEntity;

import server.StubServer;

/** The stand-in server for a test and an account on it as the logged-in user. */
class Server {
	final StubServer stub = StubServer.start(0);
	final String base = "http://127.0.0.1:" + stub.getPort() + "/";

	Server() {
		System.setProperty("qdjournal.server", base);
	}

	/** Registers an account on the server and makes it the app's current person. */
	String login(String account) {
		PersonInfoEntity person = new PersonInfoEntity();
		person.setUid(Screens.register(stub, account, "abc123"));
		person.setAccount(account);
		QiDianApplication.currentPerson = person;
		return person.getUid();
	}

	/** The days the server counted for this user (statistics such as shares). */
	int activeDays(String uid) {
		JsonObject reply = Screens.post(stub, "apppersoninfo/selectAtiveday.ph", "uid", uid);
		return JsonParser.parseString(reply.get("resobj").getAsString()).getAsJsonObject().get("activeday").getAsInt();
	}

	void stop() {
		stub.stop();
		System.clearProperty("qdjournal.server");
		QiDianApplication.currentPerson = null;
	}
}

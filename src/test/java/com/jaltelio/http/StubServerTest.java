package com.jaltelio.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltelio.Screens;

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
		return Screens.post(server, path, params);
	}
}

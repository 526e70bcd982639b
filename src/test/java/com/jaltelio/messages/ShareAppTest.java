/*
 * Opens the 推荐好友 screen the way a user does: it clicks the drawer entry on MainActivity and
 * launches the intent that click started. It then presses the three share buttons. The QQ share is
 * read back from Tencent.sharedParams, and the WeChat shares from WXAPIFactory.sentRequests, where
 * the scene tells a friend from the circle. Each share is made under a newly registered account on
 * Server, so that account's active-day count shows that share alone. until() polls because the
 * server is only updated after the click returns.
 */
package com.jaltelio.messages;

import static com.jaltelio.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jaltelio.activity.MainActivity;
import com.jaltelio.activity.TuiJianHaoYouActivity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.qdjournal.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Drawer 推荐好友: the app shared to QQ, a WeChat friend and the WeChat circle; a done share is counted. */
@RunWith(RobolectricTestRunner.class)
public class ShareAppTest {
	private final Server server = new Server();

	/**
	 * After each test the server stops, and the server property and current person are reset, so
	 * the next test starts logged out.
	 */
	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void shareToQqAndWeChat() throws Exception {
		String qqUser = server.login("13800000021");
		Activity screen = open();
		screen.findViewById(R.id.tuijianhaoyou_shareToQQ).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// sharedParams keeps growing across shares, so the newest entry is the last one.
		assertEquals("得力日志", Tencent.sharedParams.get(Tencent.sharedParams.size() - 1).getString("title"));
		// Waits for the server to report one active day for the QQ account.
		until("the QQ share is counted", () -> server.activeDays(qqUser) == 1);

		// A second account keeps the WeChat count apart from the QQ share counted above.
		String wxUser = server.login("13800000022");
		// The count is taken before the click so the check is relative, whatever earlier requests
		// are still in the list.
		int sent = WXAPIFactory.sentRequests.size();
		screen.findViewById(R.id.tuijianhaoyou_shareToWx).performClick();
		assertEquals(sent + 1, WXAPIFactory.sentRequests.size());
		assertEquals(SendMessageToWX.Req.WXSceneSession, lastScene());
		screen.findViewById(R.id.tuijianhaoyou_shareToFriend).performClick();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, lastScene());
		// WeChat answers through the app's WXEntryActivity, which counts the share
		shadowOf(screen).getNextStartedActivity();
		// The first started intent was skipped; the next one must be WeChat's answer addressed to
		// WXEntryActivity.
		Intent answer = shadowOf(screen).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		// Running the entry activity with that answer intent is what shows the 分享成功 toast and
		// counts the share.
		Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		until("the WeChat share is counted", () -> server.activeDays(wxUser) == 1);
	}

	private Activity open() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_ll_tuijianhaoyou).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(TuiJianHaoYouActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(TuiJianHaoYouActivity.class, intent).setup().get();
	}

	/**
	 * The scene of the last sent request; the cast holds because both share buttons send
	 * SendMessageToWX.Req.
	 */
	private static int lastScene() {
		return ((SendMessageToWX.Req) WXAPIFactory.sentRequests.get(WXAPIFactory.sentRequests.size() - 1)).scene;
	}
}

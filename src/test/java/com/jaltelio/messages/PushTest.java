/*
 * Drives the app's push handling the way a push broadcast would. push() sends a MESSAGE_RECEIVED
 * intent carrying the given extra JSON, then idles the main looper so the receiver and anything it
 * posts have run before the assertions read the NotificationManager shadow. The tests check four
 * things: a type 1 payload posts one notification that takes its title and text from noticeTitle
 * and noticeContent and opens NewsAndIdeaActivity on tap; type 2 posts nothing; a null extra posts
 * nothing; updateAlias hands the user id to JPushInterface.
 */
package com.jaltelio.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jaltelio.QiDianApplication;
import com.jaltelio.activity2.NewsAndIdeaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** Pushes: a notice (type 1) becomes a notification that opens 消息反馈; other types are dropped. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@Test
	public void aNoticeOpensTheMessages() {
		push("{\"type\":1,\"noticeTitle\":\"新消息\",\"noticeContent\":\"身份认证上线\",\"noticeSmallTitle\":\"起点日志\"}");
		// Exactly one notification is expected, so index 0 below is the one this push posted.
		assertEquals(1, shadowOf(notifications).size());
		Notification n = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("新消息", shadowOf(n).getContentTitle().toString());
		assertEquals("身份认证上线", shadowOf(n).getContentText().toString());
		// getSavedIntent unwraps the PendingIntent, giving the Intent that a tap would start.
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(NewsAndIdeaActivity.class.getName(), tap.getComponent().getClassName());
	}

	@Test
	public void otherTypesPostNothing() {
		push("{\"type\":2,\"noticeTitle\":\"x\",\"noticeContent\":\"y\",\"noticeSmallTitle\":\"z\"}");
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void aMessageWithoutExtrasPostsNothing() {
		// The extra is absent, so the receiver has to cope with a missing payload without posting
		// anything.
		push(null);
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void theAliasIsTheUsersId() {
		// alias is a static field shared by every test, so it is cleared first; otherwise a value
		// left by an earlier run could satisfy the check.
		JPushInterface.alias = null;
		((QiDianApplication) app).updateAlias("10001");
		// Runs whatever updateAlias posted to the main looper before the recorded alias is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("10001", JPushInterface.alias);
	}

	private void push(String extra) {
		Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		intent.putExtra(JPushInterface.EXTRA_MESSAGE, "notice");
		intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}
}

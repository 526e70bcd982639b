/*
 * Handles JPush broadcasts: most actions are only logged, custom messages can become system
 * notifications, and tapping a notification brings the app forward. A custom message's EXTRA_EXTRA
 * JSON is parsed into a PushMessageBean, and type 1 posts a notification whose tap opens
 * NewsAndIdeaActivity. A notification-opened broadcast makes bringAppToFront look for an app task
 * among the running tasks and reorder its top activity to the front. When none is found, it starts
 * the package's launch activity.
 */
package com.jaltelio.activity;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.jaltelio.activity2.NewsAndIdeaActivity;
import com.jaltelio.entitys.beans.PushMessageBean;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.JsonUtils;

import java.util.List;

public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.i("JPush", "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.i("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			handleMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.i("JPush", "[MyReceiver] 接收到推送下来的通知");

			// Only logged; the id is not used further.
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.i("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.i("JPush", "[MyReceiver] 用户点击打开了通知");
			bringAppToFront(context, intent);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.i("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.i("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.i("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	private void bringAppToFront(Context context, Intent intent) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 20 running tasks.
        List<ActivityManager.RunningTaskInfo> appTaskList = am.getRunningTasks(20);
        boolean started = false;
        for (int i = 0; i < appTaskList.size(); i++) {
             //根据包名匹配
            if ("com.jaltelio.qdjournal".equals(appTaskList.get(i).topActivity.getPackageName())) {
                String activityName = appTaskList.get(i).topActivity.getClassName();
                //处理启动方式
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                try {
                    // If the class cannot be loaded, the intent keeps whatever component it
                    // arrived with.
                    intent.setComponent(new ComponentName(context, Class.forName(activityName)));
                    intent.setClass(context, Class.forName(activityName));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                //启动应用
                context.startActivity(intent);
                started = true;
            }
        }
        // No matching task: start the app from its launch intent, which is null when the package
        // has no launcher activity.
        if (!started) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.jaltelio.qdjournal");
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        }
	}
	
	private void handleMessage(Context context, Bundle bundle) {
		// The payload is read from EXTRA_EXTRA, not from the EXTRA_MESSAGE text logged in
		// onReceive.
		String text = bundle.getString(JPushInterface.EXTRA_EXTRA);
		Log.i(">>>>>>>>>>.", String.valueOf(text));
		// Without extras nothing is parsed or posted.
		if (text == null) {
			return;
		}
		PushMessageBean msg = JsonUtils.parseObject(text,
				PushMessageBean.class);
		dispatchMessage(context, msg);
	}

	private void dispatchMessage(Context context, PushMessageBean msg) {
		// Only type 1 produces a notification; other types are ignored.
		switch (msg.getType()) {
		case 1:
			Intent tabIntent = new Intent(context, NewsAndIdeaActivity.class);
			notifyWithIntent(context, msg, tabIntent);
			break;
		}
	}

	private void notifyWithIntent(Context context,
			PushMessageBean msg, Intent intent) {
		notifyWithLargeIcon(context, msg, intent);
	}

	private void postNotification(Context context,
			PushMessageBean msg, Intent intent, Bitmap largeicon) {
		// Request code 4096 and notification id 4096 are fixed, so each new notification replaces
		// the previous one, and FLAG_UPDATE_CURRENT makes the existing PendingIntent take this
		// intent's extras.
		PendingIntent pi = PendingIntent.getActivity(context, 4096, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		
		android.app.Notification.Builder nb = new android.app.Notification.Builder(
				context);
		
		// Title, text and ticker come straight from the message fields; auto-cancel removes the
		// notification once tapped.
		nb.setSmallIcon(R.drawable.ic_launcher)
				.setLargeIcon(largeicon)
				.setContentTitle(msg.getNoticeTitle())
				.setContentText(msg.getNoticeContent())
				.setWhen(System.currentTimeMillis())
				.setTicker(msg.getNoticeSmallTitle())
				.setAutoCancel(true).setContentIntent(pi);

		Notification n = nb.getNotification();
		// Assigning defaults replaces any other defaults, leaving only the default sound.
		n.defaults = Notification.DEFAULT_SOUND;
		nm.notify(4096, n);
	}

	private void notifyWithLargeIcon(Context context,
			PushMessageBean msg, Intent intent) {
		// The launcher icon is decoded again for every notification and used as the large icon.
		Bitmap bitmap = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.ic_launcher);
		postNotification(context, msg, intent, bitmap);
	}
	
}

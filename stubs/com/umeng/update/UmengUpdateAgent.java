// Stand-in for the Umeng update SDK (com.umeng.update), which cannot be had here. There is no
// update service: each check is counted in checks and answers "no update" (status 1) to the
// listener on the main thread.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UmengUpdateAgent {
    private static final int NO_UPDATE = 1;

    public static volatile int checks;
    public static volatile boolean autoPopup = true;
    private static UmengUpdateListener listener;

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        check();
    }

    public static void forceUpdate(Context context) {
        check();
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        Log.i("UmengUpdateAgent", "showUpdateDialog");
    }

    private static void check() {
        checks++;
        final UmengUpdateListener target = listener;
        if (target == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                target.onUpdateReturned(NO_UPDATE, null);
            }
        });
    }
}

// Stand-in for the Tencent QQ SDK (com.tencent.tauth), which cannot be had here. There is no QQ
// app: shareToQQ records the share's parameters in sharedParams and answers the listener with
// onComplete on the main thread, as QQ does after a share went through.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Tencent {
    /** The parameters of every share, oldest first. */
    public static final List<Bundle> sharedParams = new ArrayList<Bundle>();

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        sharedParams.add(new Bundle(params));
        Log.i("Tencent", "shareToQQ " + appId + " " + params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onComplete(new JSONObject());
            }
        });
    }
}

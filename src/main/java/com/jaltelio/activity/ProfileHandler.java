/*
 * Handles profile-screen messages: 1000 carries a JSONObject, and when its type is "2" its fileUrl
 * is saved through saveAvatarUrlToDb; 2000 calls refreshInfo; other codes do nothing.
 */
package com.jaltelio.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class ProfileHandler extends Handler {
    final GeRenXinXiActivity activity;

    ProfileHandler(GeRenXinXiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1000:
                JSONObject obj = (JSONObject) msg.obj;
                // A missing type or fileUrl key throws JSONException, which is caught and logged,
                // and the avatar is left unchanged.
                try {
                    if ("2".equals(obj.getString("type"))) {
                        String url = obj.getString("fileUrl");
                        activity.saveAvatarUrlToDb(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2000:
                activity.refreshInfo();
                break;
            default:
                break;
        }
    }
}

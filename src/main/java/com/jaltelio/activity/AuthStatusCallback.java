/*
 * Handles the reply to an authentication-status request and sets MainActivity's isPassIcon. A body
 * whose code is "40000" has its resobj parsed as an IsPassBean. An ispass of "2" picks the
 * yirenzheng drawable and every other value picks weirenzheng. Any other code, and any failure,
 * leaves the icon as it was.
 */
package com.jaltelio.activity;

import android.content.Context;

import com.jaltelio.entitys.beans.IsPassBean;
import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.JsonUtils;

class AuthStatusCallback extends ProgressHttpClient {
    final MainActivity activity;

    AuthStatusCallback(MainActivity activity, Context context, String progressMessage) {
        super(context, progressMessage);
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String resultJson) {
        ResBean bus = JsonUtils.parseObject(resultJson, ResBean.class);
        // The code is compared as a string, so only the exact text "40000" enters this branch; no
        // other code touches the icon.
        if ("40000".equals(bus.getCode())) {
            IsPassBean pass = JsonUtils.parseObject(bus.getResobj(), IsPassBean.class);
            // The "1", "3" and final else branches all set the same weirenzheng drawable.
            if ("1".equals(pass.getIspass())) {
                //未认证
                activity.isPassIcon.setImageResource(R.drawable.weirenzheng);
            } else if ("2".equals(pass.getIspass())) {
                //已认证
                activity.isPassIcon.setImageResource(R.drawable.yirenzheng);
            } else if ("3".equals(pass.getIspass())) {
                activity.isPassIcon.setImageResource(R.drawable.weirenzheng);
            } else if ("4".equals(pass)) {
                activity.isPassIcon.setImageResource(R.drawable.weirenzheng);
            } else {
                activity.isPassIcon.setImageResource(R.drawable.weirenzheng);
            }
        }
    }
};

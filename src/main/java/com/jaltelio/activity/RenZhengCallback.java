/*
 * Parses the verification-status response and sets isPassImage: only code "40000" is acted on, and
 * within it only ispass "2" shows the yirenzheng drawable while every other value shows
 * weirenzheng.
 */
package com.jaltelio.activity;

import android.content.Context;

import com.jaltelio.entitys.beans.IsPassBean;
import com.jaltelio.entitys.beans.ResBean;
import com.jaltelio.http.ProgressHttpClient;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.JsonUtils;

class RenZhengCallback extends ProgressHttpClient {
    final WeekAimActivity activity;

    RenZhengCallback(WeekAimActivity activity, Context context, String url) {
        super(context, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        ResBean rb = JsonUtils.parseObject(content, ResBean.class);
        // Any other response code leaves the image as it was.
        if ("40000".equals(rb.getCode())) {
            IsPassBean isPassBean = JsonUtils.parseObject(rb.getResobj(), IsPassBean.class);
            // e.g. ispass "3" gives weirenzheng and "2" gives yirenzheng; a null or unlisted
            // ispass falls through to the final else.
            if ("1".equals(isPassBean.getIspass())) {
                activity.isPassImage.setImageResource(R.drawable.weirenzheng);
            } else if ("2".equals(isPassBean.getIspass())) {
                activity.isPassImage.setImageResource(R.drawable.yirenzheng);
            } else if ("3".equals(isPassBean.getIspass())) {
                activity.isPassImage.setImageResource(R.drawable.weirenzheng);
            } else if ("4".equals(isPassBean)) {
                activity.isPassImage.setImageResource(R.drawable.weirenzheng);
            } else {
                activity.isPassImage.setImageResource(R.drawable.weirenzheng);
            }
        }
    }

    /**
     * A failed request leaves the image untouched.
     */
    @Override
    public void onFailure() {
    }
}

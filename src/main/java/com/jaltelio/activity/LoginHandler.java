/*
 * Turns login outcome codes into UI: 1005 is success, 1006 a network failure, 1007 an unknown user
 * and 1008 a wrong password. Each case closes the progress dialog and shows a toast.
 */
package com.jaltelio.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Intent intent;
        switch (message.what) {
            case 1005:
                activity.showToast("LoginActivity", "登录成功");
                activity.dismissProgressDialog();
                // On success the main screen is started, a result code is set for the caller and
                // this activity finishes, so Back does not return to login.
                intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.setResult(273);
                activity.finish();
                return;
            case 1006:
                activity.showToast("LoginActivity", "网络不给力……");
                activity.dismissProgressDialog();
                return;
            case 1007:
                activity.dismissProgressDialog();
                activity.showToast("LoginActivity", "用户不存在，请确认后输入！");
                return;
            case 1008:
                activity.dismissProgressDialog();
                activity.showToast("LoginActivity", "密码错误，登录失败");
                return;
            default:
                return;
        }
    }
}

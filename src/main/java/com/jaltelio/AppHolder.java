/*
 * Handler that registers the JPush alias: message code 4369 carries the alias string in obj, which
 * goes to JPushInterface.setAlias with an AliasResultCallback built from this handler and the
 * message.
 */
package com.jaltelio;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

class AppHolder extends Handler {
    final QiDianApplication application;

	AppHolder( QiDianApplication application ) {
      this.application = application;
    }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
      case 4369: 
        JPushInterface.setAlias(application.getApplicationContext(), (String)msg.obj, new AliasResultCallback(this, msg));
        break;
      }
    }
}

package com.jaltelio.share;

import android.os.Bundle;

  /**
   * Calls tencent.shareToQQ with the QQShare's activity, the params and a new listener. doShare posts it
   * to the main looper.
   */
  class QQShareRunnable implements Runnable {

      final QQShare qqShare;
      private final Bundle params;

      QQShareRunnable(QQShare qqShare, Bundle params) {
         this.qqShare = qqShare;
         this.params = params;
     }

  public void run() {
            qqShare.tencent.shareToQQ(qqShare.activity, this.params,
             qqShare.new QQShareListener());
  }

}

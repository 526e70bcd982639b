/*
 * No-op Runnable holding a QQShare; QQShare.postResult posts it.
 */
package com.jaltelio.share;

class EmptyRunnable implements Runnable {
     final QQShare qqShare;

     EmptyRunnable(QQShare qqShare) {
            this.qqShare = qqShare;
          }

          public void run() {
              }
}

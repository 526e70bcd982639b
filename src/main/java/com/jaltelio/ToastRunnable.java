/*
 * Shows a short toast for BaseActivity.showToast on the UI thread, reusing the activity's one
 * Toast and only replacing its text after the first call.
 */
package com.jaltelio;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final BaseActivity activity;
	private final String message;

	ToastRunnable( BaseActivity activity, String msg ) {
      this.activity = activity;
      this.message = msg;
    }

    @Override
    public void run() {
      if ( activity.toast == null ) {
          activity.toast = android.widget.Toast.makeText( activity.context,this.message, Toast.LENGTH_SHORT);
      } else {
          activity.toast.setText(this.message);
      }
      activity.toast.show();
    }
}

/*
 * A TimerTask that clears the static MainActivity.exitPending flag when it fires, without touching
 * any activity instance.
 */
package com.jaltelio.activity;

import java.util.TimerTask;

class ResetFlagTimerTask extends TimerTask {
    final MainActivity activity;

    ResetFlagTimerTask(MainActivity activity){
        this.activity = activity;
    }

    public void run() {
        MainActivity.exitPending = false;
    }
}

/*
 * Timer task that lets NoteLimitWatcher show its over-limit toast again; it runs on the Timer's
 * thread.
 */
package com.jaltelio.activity2;

import java.util.TimerTask;

class ResetInputTimerTask extends TimerTask {
	
	final NoteLimitWatcher	watcher;
	
	ResetInputTimerTask(NoteLimitWatcher watcher){
		this.watcher = watcher;
	}

	@Override
	public void run() {
		watcher.allowToast = true;
	}
	
}//end class ResetInputTimerTask

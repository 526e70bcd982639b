/*
 * Runs on a ClickTextView: ends its anim1 at once, then starts its anim2.
 */
package com.jaltelio.view;

class ClickTextForwardRunnable implements Runnable {
	final ClickTextView textView;
	
	ClickTextForwardRunnable(ClickTextView textView){
		this.textView = textView;
	}
	
	@Override
	public void run(){
		// anim1 is ended before anim2 starts, so the two never overlap.
		textView.anim1.end();
		textView.anim2.start();
	}
}

/*
 * Runs on a ClickTextView: ends its anim2 at once, then starts anim1.
 */
package com.jaltelio.view;

class ClickTextBackRunnable implements Runnable {
	final ClickTextView textView;
	
	ClickTextBackRunnable(ClickTextView textView){
		this.textView = textView;
	}
	@Override
	public void run(){
		// anim2 is ended before anim1 starts, so the two never overlap.
		textView.anim2.end();
		textView.anim1.start();
	}
}

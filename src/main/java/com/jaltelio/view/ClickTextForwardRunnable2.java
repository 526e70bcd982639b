package com.jaltelio.view;

class ClickTextForwardRunnable2 implements Runnable {
	final ClickTextView textView;
	
	ClickTextForwardRunnable2(ClickTextView textView){
		this.textView = textView;
	}
	@Override
	public void run(){
		// Same steps as ClickTextForwardRunnable: ends anim1, then starts anim2.
		textView.anim1.end();
		textView.anim2.start();
	}
}

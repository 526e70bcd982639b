/*
 * Runs on a ClickImageView: ends its anim1 at once, then starts its anim2.
 */
package com.jaltelio.view;

class ClickImageForwardRunnable implements Runnable {
	final ClickImageView imageView;
	
	ClickImageForwardRunnable(ClickImageView imageView){
		this.imageView = imageView;
	}
	
	@Override
	public void run(){
		// anim1 is ended before anim2 starts, so the two never run at the same time.
		imageView.anim1.end();
		imageView.anim2.start();
	}
}

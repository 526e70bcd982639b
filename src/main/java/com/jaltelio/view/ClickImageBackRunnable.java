/*
 * Runs on a ClickImageView: ends its anim2 at once, then starts its anim1.
 */
package com.jaltelio.view;

class ClickImageBackRunnable implements Runnable {
	final ClickImageView imageView;
	
	ClickImageBackRunnable(ClickImageView imageView){
		this.imageView = imageView;
	}
	@Override
	public void run(){
		// anim2 is ended before anim1 starts, so the two never run at the same time.
		imageView.anim2.end();
		imageView.anim1.start();
	}
}

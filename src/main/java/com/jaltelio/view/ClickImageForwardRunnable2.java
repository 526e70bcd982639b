package com.jaltelio.view;

class ClickImageForwardRunnable2 implements Runnable {
	final ClickImageView imageView;
	
	ClickImageForwardRunnable2(ClickImageView imageView){
		this.imageView = imageView;
	}
	@Override
	public void run(){
		// Same steps as ClickImageForwardRunnable: ends anim1, then starts anim2.
		imageView.anim1.end();
		imageView.anim2.start();
	}
}

/*
 * An ImageView that handles its own touches: press and release post back and forward runnables to
 * a Handler, and a click is reported only when the last touch position lies inside the box held in
 * mX, mY, mWidth and mHeight. The listener is kept in a private field, so clicks come only from
 * this touch path.
 */
package com.jaltelio.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class ClickImageView extends ImageView{
	private float mX;
	private float mY;
	private int mWidth;
	private int mHeight;
	/**
	 * Last touch position in view-local coordinates, updated on DOWN and MOVE; the UP check reads
	 * these, not the UP event's own position.
	 */
	private float uX;
	private float uY;
	/**
	 * Bound to the looper of the thread that constructs the view.
	 */
	private Handler mHandler=new Handler();
	private OnClickListener listener;
	public ClickImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		// Read once here, before any layout, and never refreshed; innerImageView compares
		// view-local touch points against this origin.
		mX = getX();
		mY = getY();
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Content size without padding, used as the width and height of the hit box.
		mHeight = getHeight()- getPaddingTop() - getPaddingBottom();
        mWidth = getWidth()-getPaddingLeft() - getPaddingRight();
	}
	Animator anim1;
	Animator anim2;
	private void init(){
		// anim1 shrinks both axes from 1 to 0.9 over 200 ms at a linear rate, and anim2 reverses
		// it.
		anim1 = ObjectAnimator.ofPropertyValuesHolder(this,PropertyValuesHolder.ofFloat("scaleX",1f,0.9f),PropertyValuesHolder.ofFloat("scaleY",1f,0.9f));
		anim1.setDuration(200);
		anim1.setInterpolator(new LinearInterpolator());
		
		anim2 = ObjectAnimator.ofPropertyValuesHolder(this,PropertyValuesHolder.ofFloat("scaleX",0.9f,1f),PropertyValuesHolder.ofFloat("scaleY",0.9f,1f));
		anim2.setDuration(200);
		anim2.setInterpolator(new LinearInterpolator());
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Not passed to super, so the View's own click handling never sees this listener.
		listener = l;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			 uX = event.getX();
		     uY = event.getY();
			mHandler.post(new ClickImageBackRunnable(ClickImageView.this));

			break;
		case MotionEvent.ACTION_MOVE:
			 uX = event.getX();
		     uY = event.getY();		
			break;
		case MotionEvent.ACTION_UP:
			mHandler.post(new ClickImageForwardRunnable(ClickImageView.this));
			if(listener!=null){

					if(innerImageView()){

						listener.onClick(this);
					}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			mHandler.post(new ClickImageForwardRunnable(ClickImageView.this));
		}
		// Consumes every event so that MOVE and UP keep arriving after DOWN.
		return true;
	}
	public boolean innerImageView(){
		if(uX>=mX&&uX<=mX+mWidth&&uY>=mY&&uY<=mY+mHeight){
			return true;
		}else
		{
			return false;
		}
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();	
	
	}

}

/*
 * A TextView that posts back and forward runnables on press and release, and reports a click only
 * when the release point, converted to parent coordinates, falls inside its box inset by padding.
 * It also hands the listener to super, so performClick reaches the same listener.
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
import android.widget.TextView;

public class ClickTextView extends TextView{
	private float mX;
	private float mY;
	private int mWidth;
	private int mHeight;
	/**
	 * Bound to the looper of the constructing thread; posted runnables run there after the current
	 * event.
	 */
	private Handler mHandler=new Handler();
	private OnClickListener listener;
	public ClickTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mHeight = getHeight()- getPaddingTop() - getPaddingBottom();
        mWidth = getWidth()-getPaddingLeft() - getPaddingRight();
        // Origin in parent coordinates, refreshed only when the size changes.
        mX = getX();
        mY = getY();
	}
	Animator anim1;
	Animator anim2;
	private void init(){
		anim1 = ObjectAnimator.ofPropertyValuesHolder(this,PropertyValuesHolder.ofFloat("scaleX",1f,0.9f),PropertyValuesHolder.ofFloat("scaleY",1f,0.9f));
		anim1.setDuration(200);
		anim1.setInterpolator(new LinearInterpolator());
		
		anim2 = ObjectAnimator.ofPropertyValuesHolder(this,PropertyValuesHolder.ofFloat("scaleX",0.9f,1f),PropertyValuesHolder.ofFloat("scaleY",0.9f,1f));
		anim2.setDuration(200);
		anim2.setInterpolator(new LinearInterpolator());
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		listener = l;
		// Also the view's own listener, so that performClick (keys, accessibility) reaches it.
		super.setOnClickListener(l);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mHandler.post(new ClickTextBackRunnable(ClickTextView.this));

			break;
		case MotionEvent.ACTION_UP:
			mHandler.post(new ClickTextForwardRunnable(ClickTextView.this));
			// Event coordinates are view-local; adding mX and mY puts them in the same frame as
			// the box. With mX 100 and mWidth 200, a release at local x 50 tests 150, which is
			// inside 100..300.
			if(listener!=null&&innerImageView(event.getX()+mX,event.getY()+mY)){
					listener.onClick(this);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			mHandler.post(new ClickTextForwardRunnable(ClickTextView.this));
		}
		// Every event is consumed without calling super.onTouchEvent, so touch clicks come only
		// from the check above.
		return true;
	}
	protected boolean innerImageView(float uX,float uY){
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

package com.jaltelio.view.slidelistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A list row that slides: the front view lies over a left back view (revealed by sliding the
 * front to the left, it sits at the row's right edge) and a right back view (revealed by sliding
 * to the right, at the left edge). Back views are invisible while the row is closed, so a closed
 * row's taps reach the list as item clicks. Action 0 (scroll) moves a back view in with the
 * front, action 1 (reveal) leaves it in place under the front.
 */
public class SlideItemView extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
	public static final int ACTION_SCROLL = 0;
	public static final int ACTION_REVEAL = 1;

	View frontView;
	View leftBackView;
	View rightBackView;
	int leftAction;
	int rightAction;
	int animationTime = 200;
	private int offset;
	private ValueAnimator animator;

	public SlideItemView(Context context) {
		super(context);
		// The row's buttons take taps but never focus, which would stop the list's item clicks.
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}

	public SlideItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}

	/** Back views may be null; views already in this row are kept in place. */
	protected void setViews(View front, View leftBack, View rightBack) {
		frontView = front;
		leftBackView = leftBack;
		rightBackView = rightBack;
		if (leftBack != null) {
			placeBack(leftBack, Gravity.END);
		}
		if (rightBack != null) {
			placeBack(rightBack, Gravity.START);
		}
		if (front.getParent() == null) {
			addView(front);
		}
		front.bringToFront();
		moveTo(0);
	}

	private void placeBack(View back, int gravity) {
		ViewGroup.LayoutParams params = back.getLayoutParams();
		LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params
				: new LayoutParams(params == null ? LayoutParams.WRAP_CONTENT : params.width, LayoutParams.MATCH_PARENT);
		lp.gravity = gravity | Gravity.CENTER_VERTICAL;
		if (back.getParent() == null) {
			addView(back, lp);
		} else {
			back.setLayoutParams(lp);
		}
	}

	void setActions(int leftAction, int rightAction, int animationTime) {
		this.leftAction = leftAction;
		this.rightAction = rightAction;
		this.animationTime = animationTime;
	}

	/** How far the front may go left (showing the left back view). */
	int leftWidth() {
		return leftBackView == null ? 0 : width(leftBackView);
	}

	int rightWidth() {
		return rightBackView == null ? 0 : width(rightBackView);
	}

	private static int width(View v) {
		return v.getWidth() > 0 ? v.getWidth() : v.getMeasuredWidth();
	}

	int getOffset() {
		return offset;
	}

	/** True when x (in this row's coordinates) falls on the front view where it lies now. */
	boolean isOverFront(float x) {
		return x >= frontView.getLeft() + offset && x < frontView.getRight() + offset;
	}

	/** Places the front x pixels from its rest place (negative: moved left). */
	void moveTo(int x) {
		offset = x;
		frontView.setTranslationX(x);
		if (leftBackView != null) {
			leftBackView.setVisibility(x < 0 ? VISIBLE : INVISIBLE);
			leftBackView.setTranslationX(leftAction == ACTION_SCROLL ? width(leftBackView) + x : 0);
		}
		if (rightBackView != null) {
			rightBackView.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
			rightBackView.setTranslationX(rightAction == ACTION_SCROLL ? x - width(rightBackView) : 0);
		}
	}

	void animateTo(int x) {
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofInt(offset, x);
		animator.setDuration(animationTime);
		animator.addUpdateListener(this);
		animator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		moveTo((Integer) animation.getAnimatedValue());
	}

	/** Closes at once, without animation (for a row that is reused). */
	public void reset() {
		if (animator != null) {
			animator.cancel();
		}
		moveTo(0);
	}

	public void close() {
		animateTo(0);
	}
}

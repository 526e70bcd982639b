/*
 * Divides its height into equal slots, one per entry of LETTERS, and draws each letter centred in
 * its slot, with the touched slot highlighted. selectIndex is shared by touch handling and
 * drawing: it holds the touched slot or -1, touch events set it, and invalidate redraws.
 */
package com.jaltelio.view.pinyinview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter bar beside a customer list: A to Z and #, top to bottom in equal slots. Touching
 * or dragging over a slot reports its letter (once per new slot); lifting the finger reports the
 * release.
 */
public class PinYinAssortView extends View {
	static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int selectIndex = -1;
	private OnLetterSelectListener onTouch;

	public PinYinAssortView(Context context) {
		super(context);
	}

	public PinYinAssortView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTouchAssortListener(OnLetterSelectListener onTouch) {
		this.onTouch = onTouch;
	}

	/** The slot under y (clamped to the bar). */
	int indexAt(float y) {
		// Maps y proportionally to a slot, e.g. a height of 540 gives 20 px slots, so y 105 is
		// slot 5, F; a y above or below the bar clamps to A or #.
		int index = (int) (y / getHeight() * LETTERS.length);
		return Math.max(0, Math.min(LETTERS.length - 1, index));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int height = getHeight();
		int width = getWidth();
		float slot = height / (float) LETTERS.length;
		// Text is 80% of the slot height, or 80% of the width when the bar is narrower than that.
		paint.setTextSize(Math.min(slot * 0.8f, width * 0.8f));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == selectIndex ? Color.parseColor("#0099e9") : Color.parseColor("#707C8C"));
			paint.setFakeBoldText(i == selectIndex);
			// The baseline is placed 80% of the way down each slot.
			canvas.drawText(LETTERS[i], width / 2f, slot * i + slot * 0.8f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			int index = indexAt(event.getY());
			// Dragging within one slot sends nothing more; only entering a new slot fires
			// onLetterSelected.
			if (index != selectIndex) {
				selectIndex = index;
				// A translucent dark background shows while the finger is down.
				setBackgroundColor(0x33000000);
				invalidate();
				if (onTouch != null) {
					onTouch.onLetterSelected(LETTERS[index]);
				}
			}
			break;
		// UP, CANCEL and every other action clear the selection and report the release.
		default:
			selectIndex = -1;
			setBackgroundColor(Color.TRANSPARENT);
			invalidate();
			if (onTouch != null) {
				onTouch.onLetterReleased();
			}
			break;
		}
		// Returning true keeps the gesture's later MOVE and UP events coming to this view.
		return true;
	}

	public interface OnLetterSelectListener {
		void onLetterSelected(String letter);

		void onLetterReleased();
	}
}

/*
 * Switches the calculator form between two modes when a radio button becomes checked: one mode
 * locks finalInput and computes a final value from the deposit, the other locks depositInput and
 * computes the principal from the final value.
 */
package com.jaltelio.activity;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.jaltelio.qdjournal.R;

class CounterModeListener implements CompoundButton.OnCheckedChangeListener {
	final FuLiJiSuanQiActivity activity;

	CounterModeListener(FuLiJiSuanQiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Unchecking events are ignored, so each switch is handled once, by the button that became
		// checked.
		if (isChecked) {
			switch (button.getId()) {
				// Final-value mode: finalInput becomes read-only and grey, while depositInput
				// becomes editable, white and focused.
				case R.id.counter_rb_counterFuLi -> {
					activity.finalInput.setFocusable(false);
					activity.finalInput.setFocusableInTouchMode(false);
					activity.finalInput.setBackgroundColor(Color.parseColor("#E9E9E9"));
					activity.depositInput.setFocusable(true);
					activity.depositInput.setFocusableInTouchMode(true);
					activity.depositInput.requestFocus();
					activity.depositInput.setBackgroundColor(Color.parseColor("#FFFFFF"));
					// All five inputs are cleared so that values typed in the other mode are not
					// carried over.
					activity.depositInput.setText("");
					activity.rateInput.setText("");
					activity.yearsInput.setText("");
					activity.timesInput.setText("");
					activity.finalInput.setText("");
					// setOnClickListener replaces the previous listener, so the start button runs
					// the calculation of the last checked mode.
					activity.startButton.setOnClickListener(new CounterFuLiClickListener(this));
				}
				case R.id.counter_rb_counterCapital -> {
					activity.depositInput.setFocusable(false);
					activity.depositInput.setFocusableInTouchMode(false);
					activity.depositInput.setBackgroundColor(Color.parseColor("#E9E9E9"));
					activity.finalInput.setFocusable(true);
					activity.finalInput.setFocusableInTouchMode(true);
					// Focus goes to rateInput here, not to the newly editable finalInput.
					activity.rateInput.requestFocus();
					activity.finalInput.setBackgroundColor(Color.parseColor("#FFFFFF"));
					activity.depositInput.setText("");
					activity.rateInput.setText("");
					activity.yearsInput.setText("");
					activity.timesInput.setText("");
					activity.finalInput.setText("");
					activity.startButton.setOnClickListener(new CounterCapitalClickListener(this));
				}
				default -> {
				}
			}
		}
	}
}

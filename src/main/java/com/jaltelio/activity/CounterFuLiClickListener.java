/*
 * Start-button handler for final-value mode: it reads the form inputs first, then runs
 * calculateFinalValue on them; CounterModeListener installs it.
 */
package com.jaltelio.activity;

import android.view.View;

class CounterFuLiClickListener implements View.OnClickListener {
	final CounterModeListener owner;

	CounterFuLiClickListener(CounterModeListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.readInputs();
		owner.activity.calculateFinalValue();
	}
}

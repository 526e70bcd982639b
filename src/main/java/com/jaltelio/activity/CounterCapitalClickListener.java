/*
 * Start-button handler for capital mode: it reads the form inputs first, then runs
 * calculatePrincipal on them; CounterModeListener installs it.
 */
package com.jaltelio.activity;

import android.view.View;

class CounterCapitalClickListener implements View.OnClickListener {
	final CounterModeListener owner;

	CounterCapitalClickListener(CounterModeListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.readInputs();
		owner.activity.calculatePrincipal();
	}
}

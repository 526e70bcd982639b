/*
 * Item listener for a plan-type action sheet: it logs the chosen label and calls
 * MainAdapter.savePlanByType with the tapped position and the captured type. It then dismisses the
 * sheet.
 */
package com.jaltelio.adapter;

import android.util.Log;
import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class PlanTypeItemListener implements ActionSheetDialog.ItemClickListener {

	private final String[] items;
	private final int type;
	private final ActionSheetDialog dialog;
	final MainAdapter owner;
	
	PlanTypeItemListener(MainAdapter owner,String[] items, int type, ActionSheetDialog dialog) {
		this.owner = owner;
		this.items = items;
		this.type = type;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(View v, int position) {
		Log.i("MainAdapter", items[position]);
		owner.savePlanByType(position, type);
		dialog.dismiss();
	}
}

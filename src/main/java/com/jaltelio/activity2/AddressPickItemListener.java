package com.jaltelio.activity2;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class AddressPickItemListener implements ActionSheetDialog.ItemClickListener{
	final VisitAddressActivity	activity;
	private final ActionSheetDialog dialog;
	private final String[] how;
	
	AddressPickItemListener(VisitAddressActivity activity, ActionSheetDialog dialog0, String[] array) {
		this.activity = activity;
		dialog = dialog0;
		how = array;
	}

	@Override
	public void onItemClick(View arg1, int position) {
		// position indexes how directly. It must be within the array passed in, or this throws
		// ArrayIndexOutOfBoundsException.
		dialog.dismiss();
		activity.businessCircleView.setText(how[position]);
		// The choice is also kept in a static field, shared across all VisitAddressActivity
		// instances.
		VisitAddressActivity.businessCircle = how[position];
	}

}//end class AddressPickItemListener

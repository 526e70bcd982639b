package com.jaltelio.activity2;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class AddressPickItemListener implements ActionSheetDialog.ItemClickListener{
	final VisitAddressActivity	activity;
	private final ActionSheetDialog dialog;
	private final String[] names;
	
	AddressPickItemListener(VisitAddressActivity activity, ActionSheetDialog dialog0, String[] array) {
		this.activity = activity;
		dialog = dialog0;
		names = array;
	}

	@Override
	public void onItemClick(View arg1, int position) {
		// position indexes names directly. It must be within the array passed in, or this throws
		// ArrayIndexOutOfBoundsException.
		dialog.dismiss();
		activity.businessCircleView.setText(names[position]);
		// The choice is also kept in a static field, shared across all VisitAddressActivity
		// instances.
		VisitAddressActivity.businessCircle = names[position];
	}

}//end class AddressPickItemListener

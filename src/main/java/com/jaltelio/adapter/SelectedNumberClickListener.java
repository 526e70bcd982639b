/*
 * Item listener for a number choice sheet: the chosen string goes to MainAdapter.saveAim. On
 * success, MainActivity reloads its diaries and the owner's choiceDialog closes.
 */
package com.jaltelio.adapter;

import android.util.Log;
import android.view.View;

import com.jaltelio.activity.MainActivity;
import com.jaltelio.view.ActionSheetDialog;

class SelectedNumberClickListener implements ActionSheetDialog.ItemClickListener {

	private final String[] phones;
	final MainAdapter owner;
	
	SelectedNumberClickListener(MainAdapter owner,String[] phones) {
		this.owner = owner;
		this.phones = phones;
	}

	@Override
	public void onItemClick(View v, int selectedNum) {
		Log.i("MainAdapter", selectedNum + "<<<<<<<<<<<selectedNum");
		boolean saveResult = owner.saveAim(phones[selectedNum]);
		// On failure the dialog stays open and a toast is shown, so another number can be picked.
		if (saveResult) {
			((MainActivity) owner.context).reloadDiaries();
			owner.choiceDialog.dismiss();
		} else {
			((MainActivity) owner.context).showToast("MainAdapter", "保存失败");
		}
	}
}

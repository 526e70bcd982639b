/*
 * Handles a pick in the target sheet opened by WeekAimAdapter.showTargetDialog. The chosen string
 * is saved as a new day aim; on success the activity list is refreshed and the sheet closes, and
 * otherwise a failure toast shows and the sheet stays open.
 */
package com.jaltelio.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jaltelio.activity.WeekAimActivity;
import com.jaltelio.view.ActionSheetDialog;

class AimSelectListener implements ActionSheetDialog.ItemClickListener {
	final WeekAimAdapter adapter;
    private final String[] choices;

	AimSelectListener(WeekAimAdapter weekaimadapter, String[] choices) {
		this.adapter = weekaimadapter;
		this.choices = choices;
	}

	@Override
	public void onItemClick(View view, int selectedNum) {
		Log.i(WeekAimAdapter.TAG, selectedNum + "<<<<<<<<<<<selectedNum");
		// selectedNum indexes the same choices array the sheet was built from.
		boolean isSuccess = this.adapter.addAim(this.choices[selectedNum]);
		if (isSuccess) {
			((WeekAimActivity) this.adapter.context).refreshList();
			this.adapter.dialog.dismiss();
		} else {
			Toast.makeText(this.adapter.context, "保存失败", Toast.LENGTH_SHORT)
					.show();
		}
	}
}

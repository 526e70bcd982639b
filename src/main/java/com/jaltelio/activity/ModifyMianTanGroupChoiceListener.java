package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ChoiceDialog;

class ModifyMianTanGroupChoiceListener implements ChoiceDialog.ListSelectListener {
    private final String[] options;
    final ModifyMianTanActivity activity;

    ModifyMianTanGroupChoiceListener(ModifyMianTanActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemSelected(View view, int position) {
        this.activity.resultValue.setText(this.options[position]);
        // resultValue is set first; updateFypVisibility then updateIntroduceVisibility run in that order, and
        // the dialog closes after both.
        this.activity.updateFypVisibility();
        this.activity.updateIntroduceVisibility();
        this.activity.popupDialog.dismiss();
    }
}

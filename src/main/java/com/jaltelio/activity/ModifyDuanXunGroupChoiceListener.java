package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ChoiceDialog;

class ModifyDuanXunGroupChoiceListener implements ChoiceDialog.ListSelectListener {
    private final String[] options;
    final ModifyDuanXunActivity activity;

    ModifyDuanXunGroupChoiceListener(ModifyDuanXunActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemSelected(View view, int position) {
        this.activity.resultText.setText(this.options[position]);
        // resultText is updated first, so refreshIntroduceVisibility runs with the new group; the dialog
        // closes only after that.
        this.activity.refreshIntroduceVisibility();
        this.activity.optionDialog.dismiss();
    }
}

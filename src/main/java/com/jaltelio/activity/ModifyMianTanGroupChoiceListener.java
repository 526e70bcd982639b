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
        this.activity.groupText.setText(this.options[position]);
        // groupText is set first; onSelectionChanged then onOptionChanged run in that order, and
        // the dialog closes after both.
        this.activity.onSelectionChanged();
        this.activity.onOptionChanged();
        this.activity.choiceDialog.close();
    }
}

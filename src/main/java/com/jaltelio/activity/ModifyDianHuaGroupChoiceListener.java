package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ChoiceDialog;

class ModifyDianHuaGroupChoiceListener implements ChoiceDialog.ListSelectListener {
    private final String[] options;
    final ModifyDianHuaActivity activity;

    ModifyDianHuaGroupChoiceListener(ModifyDianHuaActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemSelected(View view, int position) {
        this.activity.groupText.setText(this.options[position]);
        // Order matters: groupText is set before both callbacks, onSelectionChanged runs before
        // onGroupChanged, and the dialog closes only afterwards.
        this.activity.onSelectionChanged();
        this.activity.onGroupChanged();
        this.activity.choiceDialog.close();
    }
}

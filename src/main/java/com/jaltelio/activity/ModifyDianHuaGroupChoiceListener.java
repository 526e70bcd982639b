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
        this.activity.resultText.setText(this.options[position]);
        // Order matters: resultText is set before both callbacks, updateFypVisibility runs before
        // updateIntroduceVisibility, and the dialog closes only afterwards.
        this.activity.updateFypVisibility();
        this.activity.updateIntroduceVisibility();
        this.activity.listDialog.dismiss();
    }
}

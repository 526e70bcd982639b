/*
 * One list-dialog listener serves four fields of the add-family screen; type picks which text view
 * gets the chosen option.
 */
package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ChoiceDialog;

class FamilyFieldSelectListener implements ChoiceDialog.ListSelectListener {
    final KeHuAddFamilyActivity activity;
    private final String[] options;
    private final int type;

    FamilyFieldSelectListener(KeHuAddFamilyActivity keHuAddFamilyActivity, int i, String[] items) {
        activity = keHuAddFamilyActivity;
        type = i;
        options = items;
    }

    @Override
    public void onItemSelected(View view, int i) {
        // type 1 is gender, 2 social insurance, 3 medical and 4 commercial; any other value sets
        // nothing but still closes the dialog.
        if (type == 1) {
            activity.genderText.setText(options[i]);
        } else if (type == 2) {
            activity.socialInsuranceText.setText(options[i]);
        } else if (type == 3) {
            activity.medicalText.setText(options[i]);
        } else if (type == 4) {
            activity.commercialText.setText(options[i]);
        }
        activity.listDialog.dismiss();
    }
}

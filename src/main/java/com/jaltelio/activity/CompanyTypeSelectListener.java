/*
 * Applies a pick from a business-district action sheet: it closes the sheet it was built with,
 * shows the chosen text and stores it in KeHuGongSiDiZhiActivity.companyShangQuan.
 */
package com.jaltelio.activity;

import android.view.View;

import com.jaltelio.view.ActionSheetDialog;

class CompanyTypeSelectListener implements ActionSheetDialog.ItemClickListener {
    final KeHuGongSiDiZhiActivity activity;
    private final ActionSheetDialog popup;
    private final String[] options;

    CompanyTypeSelectListener(KeHuGongSiDiZhiActivity keHuGongSiDiZhiActivity,
            ActionSheetDialog actionSheetDialog, String[] items) {
        activity = keHuGongSiDiZhiActivity;
        popup = actionSheetDialog;
        options = items;
    }

    @Override
    public void onItemClick(View view, int i) {
        popup.dismiss();
        activity.companyTextView.setText(options[i]);
        // This is a static field, so the value is shared by every instance of the activity.
        KeHuGongSiDiZhiActivity.companyShangQuan = options[i];
    }
}

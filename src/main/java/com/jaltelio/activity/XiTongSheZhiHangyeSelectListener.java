/*
 * Receives the confirmed industry choice from the selector: it closes the dialog and shows first
 * and second joined with no separator in industryText, so "A" and "B" show "AB"; third is ignored.
 */
package com.jaltelio.activity;

import com.jaltelio.view.SelectHangyeDialogXT;
import com.jaltelio.view.SelectorBusinessViewXT;

class XiTongSheZhiHangyeSelectListener implements SelectorBusinessViewXT.OnEnsureListener {
    final XiTongSheZhiActivity activity;
    private final SelectHangyeDialogXT hangyedialog;

    XiTongSheZhiHangyeSelectListener(XiTongSheZhiActivity activity, SelectHangyeDialogXT hangyedialog) {
        this.activity = activity;
        this.hangyedialog = hangyedialog;
    }

    @Override
    public void onEnsure(String first, String second, String third) {
        hangyedialog.dismiss();
        activity.industryText.setText(first + second);
    }
}

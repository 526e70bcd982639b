/*
 * Drives the letter index of SelectedCustomerActivity: selecting a letter jumps expandableList to
 * that letter's group and shows the letter in a centred popup, and releasing closes it. The popup
 * view is inflated once and reused, and popupWindow stays null whenever no popup is showing.
 */
package com.jaltelio.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.view.pinyinview.PinYinAssortView;

class SelectedCustomerLetterListener implements PinYinAssortView.OnLetterSelectListener {
    final SelectedCustomerActivity activity;
    PopupWindow popupWindow;
    View view;

    SelectedCustomerLetterListener(SelectedCustomerActivity activity) {
        this.activity = activity;
        this.view = LayoutInflater.from(this.activity).inflate(R.layout.pinyin_alert_dialog_menu_layout, null);
        this.textView = ((TextView) this.view.findViewById(R.id.content));
    }

    TextView textView;

    @Override
    public void onLetterReleased() {
        if (this.popupWindow != null)
            this.popupWindow.dismiss();
        this.popupWindow = null;
    }

    @Override
    public void onLetterSelected(String letter) {
        // indexOfKey returns -1 for a letter with no section, and then the list is not moved.
        int groupPosition = this.activity.customerAdapter.getPinyinIndex().getSections().indexOfKey(letter);
        if (groupPosition != -1)
            this.activity.expandableList.setSelectedGroup(groupPosition);
        if (this.popupWindow != null) {
            this.textView.setText(letter);
        } else {
            // The popup is 80 by 80 dp and not focusable; gravity 17 is Gravity.CENTER, so it sits
            // in the middle of the window.
            this.popupWindow = new PopupWindow(this.view, CommonUtils.dpToPx(this.activity.context, 80.0F), CommonUtils.dpToPx(this.activity.context, 80.0F), false);
            this.popupWindow.showAtLocation(this.activity.getWindow().getDecorView(), 17, 0, 0);
        }
        this.textView.setText(letter);
    }
}

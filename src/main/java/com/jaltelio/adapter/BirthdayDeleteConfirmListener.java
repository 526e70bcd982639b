/*
 * On click, builds a CustomDialogView on the owning adapter's context and shows a delete prompt
 * whose confirm action is a BirthdayDeleteConfirmedListener holding this listener, the dialog and
 * the bean; nothing changes until that confirm fires.
 */
package com.jaltelio.adapter;

import android.view.View;

import com.jaltelio.entitys.beans.BirthdayEventBean;
import com.jaltelio.view.CustomDialogView;

class BirthdayDeleteConfirmListener implements View.OnClickListener {
    final EventRemindAdapter owner;
    private final BirthdayEventBean bean;

    BirthdayDeleteConfirmListener(EventRemindAdapter owner, BirthdayEventBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        CustomDialogView dialog = new CustomDialogView(owner.context);
        dialog.showDialog("提示", "确定删除该条提醒信息？", new BirthdayDeleteConfirmedListener(this, dialog, bean));
    }
}

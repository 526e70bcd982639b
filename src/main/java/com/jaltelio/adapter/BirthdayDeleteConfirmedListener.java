/*
 * Runs when the user confirms a birthday-reminder delete: it closes the dialog, hides the record
 * by writing false to one flag column instead of deleting a row, then reloads the
 * EventRemindActivity list. The context for the toast and the refresh comes through the owner
 * chain, this listener's owner and then its EventRemindAdapter.
 */
package com.jaltelio.adapter;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.EventRemindActivity;
import com.jaltelio.entitys.KeHuFamilyEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.beans.BirthdayEventBean;
import com.jaltelio.view.CustomDialogView;

class BirthdayDeleteConfirmedListener implements View.OnClickListener {
    final BirthdayDeleteConfirmListener owner;
    private final CustomDialogView dialog;
    private final BirthdayEventBean bean;

    BirthdayDeleteConfirmedListener(BirthdayDeleteConfirmListener owner, CustomDialogView dialog, BirthdayEventBean bean) {
        this.owner = owner;
        this.dialog = dialog;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
        // Customer birthdays clear the display column on the customer row keyed by kehuid;
        // family-member birthdays clear isshow on the family row keyed by familyid.
        if(bean.isIskehu()) {
            KeHuXiangQingEntity entity = new KeHuXiangQingEntity();
            entity.setId(bean.getKehuid());
            entity.setDisplay(false);
            try {
                QiDianApplication.dbUtils.update(entity, "display");
            } catch(DbException e) {
                e.printStackTrace();
                Toast.makeText(owner.owner.context, "删除失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            KeHuFamilyEntity entity = new KeHuFamilyEntity();
            entity.setKehuid(bean.getKehuid());
            entity.setId(bean.getFamilyid());
            entity.setIsshow(false);
            // In either branch a DbException is only printed and toasted, so the refresh below
            // still runs, and that context must be an EventRemindActivity or the cast throws.
            try {
                QiDianApplication.dbUtils.update(entity, "isshow");
            } catch(DbException e) {
                e.printStackTrace();
                Toast.makeText(owner.owner.context, "删除失败", Toast.LENGTH_SHORT).show();
            }
        }
        ((EventRemindActivity) owner.owner.context).refreshData();
    }
}

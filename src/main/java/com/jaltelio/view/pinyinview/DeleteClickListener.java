/*
 * Asks for confirmation before a customer is deleted; the delete itself runs in
 * DeleteConfirmListener once the user confirms.
 */
package com.jaltelio.view.pinyinview;

import android.view.View;

import com.jaltelio.view.CustomDialogView;

class DeleteClickListener implements View.OnClickListener {
    final PinyinListAdapter adapter;
    private final String[] rowItem;
    private final int groupPosition;
    private final int childPosition;
    private final String rawKey;

    DeleteClickListener(PinyinListAdapter adapter, String[] rowItem, int groupPosition, int childPosition, String rawKey) {
        this.adapter = adapter;
        this.rowItem = rowItem;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.rawKey = rawKey;
    }

    @Override
    public void onClick(View v) {

        final CustomDialogView dialog = new CustomDialogView(adapter.context);
        // The row positions and the unsplit row string are passed on unchanged, so the confirm
        // step can remove the same entry from the adapter's sections.
        dialog.showDialog("提示", "确定删除该客户？", new DeleteConfirmListener(this, dialog, rowItem, groupPosition, childPosition, rawKey));
    }
}

/*
 * Handles taps in SelectedCustomerActivity's search results and returns the tapped customer to the
 * caller. It sends the same "name" and "id" extras as SelectedCustomerExpandableItemClickListener,
 * so the caller can treat a pick from either list the same way.
 */
package com.jaltelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jaltelio.entitys.KeHuXiangQingEntity;

class SelectedCustomerSearchItemClickListener implements AdapterView.OnItemClickListener {
    final SelectedCustomerActivity activity;

    SelectedCustomerSearchItemClickListener(SelectedCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires every adapter item to be a KeHuXiangQingEntity; any other type throws
        // ClassCastException.
        KeHuXiangQingEntity keHuXiangQingEntity = (KeHuXiangQingEntity) parent.getAdapter().getItem(position);
        Intent intent = new Intent();
        intent.putExtra("name", keHuXiangQingEntity.getName());
        intent.putExtra("id", keHuXiangQingEntity.getId());
        // Result -1 is Activity.RESULT_OK; the caller receives the tapped customer's name and id
        // as extras, then this screen finishes.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}

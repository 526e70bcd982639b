/*
 * Returns the tapped customer to whoever started SelectedCustomerActivity: it puts the customer's
 * name and id into a result Intent with RESULT_OK and finishes.
 */
package com.jaltelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jaltelio.entitys.KeHuXiangQingEntity;

class SelectedCustomerExpandableItemClickListener implements AdapterView.OnItemClickListener {
    final SelectedCustomerActivity activity;

    SelectedCustomerExpandableItemClickListener(SelectedCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold KeHuXiangQingEntity items; any other item type throws
        // ClassCastException here.
        KeHuXiangQingEntity entity = (KeHuXiangQingEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("name", entity.getName());
        intent.putExtra("id", entity.getId());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

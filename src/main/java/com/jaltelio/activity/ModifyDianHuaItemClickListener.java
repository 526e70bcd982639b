/*
 * Routes a choice from ModifyDianHuaActivity's listDialog to a customer screen through the static
 * openForResult, logging the picked position first.
 */
package com.jaltelio.activity;

import android.util.Log;
import android.view.View;

import com.jaltelio.view.ChoiceDialog;

class ModifyDianHuaItemClickListener implements ChoiceDialog.ListSelectListener {
    final ModifyDianHuaActivity activity;

    ModifyDianHuaItemClickListener(ModifyDianHuaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View view, int position) {
        Log.i("DianHuaActivity", position + "<<<<<<<<<<<<<<position");
        // Only positions 0 and 1 are handled. Any other position opens nothing and leaves
        // listDialog showing.
        switch (position) {
            case 0:
                //新客户
                ModifyDianHuaActivity.openForResult(activity, NewCustomerActivity.class);
                activity.listDialog.dismiss();
                break;
            case 1:
                //已有客户
                ModifyDianHuaActivity.openForResult(activity, SelectedCustomerActivity.class);
                activity.listDialog.dismiss();
                break;
        }
    }
}

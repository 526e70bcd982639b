/*
 * Click handler for add actions on past dates: it only shows a short toast saying past dates
 * cannot be added and changes no data.
 */
package com.jaltelio.adapter;

import android.view.View;
import android.widget.Toast;

class PastDateAddBlockListener implements View.OnClickListener {
    final WeekAimAdapter owner;

    PastDateAddBlockListener(WeekAimAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(owner.context, "过去日期不可以添加", Toast.LENGTH_SHORT).show();
    }
}

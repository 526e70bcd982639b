/*
 * Opens the message detail screen for one row: it marks the message read by storing true under its
 * nmid in the adapter's preferences, then passes the time, title and raw HTML content as the
 * tztime, tztitle and tzinfo extras.
 */
package com.jaltelio.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.jaltelio.activity.XiaoXiZhongXinXqActivity;
import com.jaltelio.entitys.beans.XiaoXiZhongXinBean;

class MessageItemClickListener implements View.OnClickListener {
    final MessageCenterAdapter owner;
    private final int position;

    MessageItemClickListener(MessageCenterAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, XiaoXiZhongXinXqActivity.class);
        SharedPreferences.Editor editor = owner.preference.edit();
        editor.putBoolean(owner.items.get(position).getNmid(), true);
        // commit writes synchronously, so the flag is stored before the detail screen starts; this
        // listener does not refresh the list, so the marker clears when getView next binds the
        // row.
        editor.commit();

        intent.putExtra("tztime", owner.items.get(position).getCreatetime());
        intent.putExtra("tztitle", owner.items.get(position).getTitle());
        intent.putExtra("tzinfo", owner.items.get(position).getContent());

        owner.context.startActivity(intent);
    }
}

/*
 * List adapter for message-center entries: each row shows the creation time, the title, the
 * content rendered from HTML and an unread marker driven by the private "qidian"
 * SharedPreferences. A message counts as read when a boolean stored under its nmid is true.
 * MessageItemClickListener sets that flag and opens the detail screen, so both classes share the
 * items, context and preference fields.
 */
package com.jaltelio.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltelio.entitys.beans.XiaoXiZhongXinBean;
import com.jaltelio.qdjournal.R;

import java.util.List;

public class MessageCenterAdapter extends BaseAdapter {

    List<XiaoXiZhongXinBean> items;

    Context context;

    /**
     * Read flags are keyed by each message's nmid; a missing key reads as false, so a message
     * keeps the unread marker until it has been opened.
     */
    SharedPreferences preference;

    public MessageCenterAdapter(Context context, List<XiaoXiZhongXinBean> items) {
        this.context = context;
        this.items = items;
        preference = context.getSharedPreferences("qidian", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Each row is inflated once and its views are cached in a ViewHolder kept as the tag;
        // recycled rows skip findViewById and only rebind their text.
        if(convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_xiaoxizhongxin_listview, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.xiaoxizhongxin_txt_time);
            holder.titleView = (TextView) convertView.findViewById(R.id.xiaoxizhongxin_txt_tztitle);
            holder.contentView = (TextView) convertView.findViewById(R.id.xiaoxizhongxin_txt_tzcontent);
            holder.readFlagView = (TextView) convertView.findViewById(R.id.xiaoxizhongxin_txt_isread);
            holder.container = (LinearLayout) convertView.findViewById(R.id.xiaoxizhongxin_lin);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.timeView.setText(items.get(position).getCreatetime());
        holder.titleView.setText(items.get(position).getTitle());
        holder.contentView.setText(Html.fromHtml(items.get(position).getContent()));
        if(items.get(position).getNmid() == null) {
            System.out.println("");
        }
        if(preference.getBoolean(items.get(position).getNmid(), false)) {
            holder.readFlagView.setVisibility(View.GONE);
        } else {
            holder.readFlagView.setVisibility(View.VISIBLE);
        }

        // A new listener bound to this position is set on every bind, replacing the one a recycled
        // row still carried from its previous position.
        holder.container.setOnClickListener(new MessageItemClickListener(this, position));
        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Every row reports itself disabled, so the ListView's own item clicks and selection are off
     * and taps reach only the container listener set in getView.
     */
    @Override
    public boolean isEnabled(int i) {
        return false;
    }

    private class ViewHolder {
        public TextView timeView;
        public TextView titleView;
        public TextView contentView;
        public TextView readFlagView;
        public LinearLayout container;
    }
}

/*
 * Feeds an ExpandableListView with customers grouped by initial. rebuildIndex flattens each
 * KeHuXiangQingEntity into one comma-separated string and adds it to the resolver's SectionedList,
 * which files it under the initial of its first field; it then sorts the group keys and each group
 * with PinyinComparator. Every group and child method reads from that shared SectionedList rather
 * than from the entity list. getChildView splits a row string back into fields and gives the array
 * to per-button listeners; deletion comes back through updateItem, which drops the string from its
 * group and refreshes the list.
 */
package com.jaltelio.view.pinyinview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jaltelio.activity.itemview.CoustomerItemView;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.ActionSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PinyinListAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;

    /**
     * Owns the SectionedList that every group and child is read from; its initialOf also supplies
     * the group titles.
     */
    private PinyinInitialResolver converter = new PinyinInitialResolver();
    private PinyinComparator pinyinComparator = new PinyinComparator();
    /**
     * Package-visible so the click listeners can start activities and dialogs. Several of them
     * cast it to PinYinCustomListActivity, so the adapter must be created with that activity.
     */
    Context context;
    /**
     * Read only by rebuildIndex; deletions remove rows from the sections, not from this list.
     */
    private List<KeHuXiangQingEntity> entities;


    /**
     * 1 按名称分组并带拜访地址   2 按籍贯分组
     */
    private int mode = 0;

    /**
     * A null list is replaced with an empty one, so no groups are shown. The index is built once
     * here.
     */
    public PinyinListAdapter(Context context, List<KeHuXiangQingEntity> entities, int mode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.entities = entities;
        if (entities == null) {
            this.entities = new ArrayList<KeHuXiangQingEntity>();
        }
        this.mode = mode;
        rebuildIndex();
    }

    /**
     * Rows are appended to the sections already present. Nothing here clears them, so each call
     * adds every entity again. A mode other than 1 or 2 adds no rows.
     */
    public void rebuildIndex() {
        if (this.mode == 1) {
            for (KeHuXiangQingEntity rowItem : entities) {
                if (TextUtils.isEmpty(rowItem.getVisitshangquan())) {
                    // Mode 1 row: "name,id,phone,address ". The trailing space keeps the address
                    // as a field after split(","). With all address parts empty, "李四,7,138, "
                    // splits into 4 fields; without the space, split drops the empty last field,
                    // and the last field would be the phone.
                    this.converter.getSections().add(rowItem.getName() + "," + rowItem.getId() + "," + rowItem.getPhone()
                            + "," + rowItem.getVisitprovince() + rowItem.getVisitcity() + rowItem.getVisitdistrict() + " ");
                } else {
                    this.converter.getSections().add(rowItem.getName() + "," + rowItem.getId() + "," + rowItem.getPhone()
                            + "," + rowItem.getVisitprovince() + rowItem.getVisitcity() + rowItem.getVisitdistrict() + rowItem.getVisitshangquan() + " ");
                }
            }
        }
        if (this.mode == 2) {
            for (KeHuXiangQingEntity rowItem : entities) {
                // The visit address ends the row as in mode 1, for the address button.
                String address = rowItem.getVisitprovince() + rowItem.getVisitcity() + rowItem.getVisitdistrict()
                        + (TextUtils.isEmpty(rowItem.getVisitshangquan()) ? "" : rowItem.getVisitshangquan()) + " ";
                if (rowItem.getNativeplace() != null && !"".equals(rowItem.getNativeplace())) {

                    // Mode 2 row: "nativeplace,id,name,phone,address ", grouped by the native
                    // place's initial.
                    this.converter.getSections().add(rowItem.getNativeplace() + ","
                            + rowItem.getId() + "," + rowItem.getName() + "," + rowItem.getPhone() + "," + address);
                } else {
                    // An empty or null native place files the row under "#", since initialOf maps
                    // '#' to "#".
                    this.converter.getSections().add("#" + "," + rowItem.getId() + "," + rowItem.getName() + "," + rowItem.getPhone() + "," + address);
                }
            }

        }

        // Keys are single uppercase letters or "#", none of which has a pinyin reading.
        // PinyinComparator therefore orders them by char code, which puts "#" (35) before "A"
        // (65).
        this.converter.getSections().sortKeys(pinyinComparator);

        int groupsSize = this.converter.getSections().sectionCount();
        for (int i = 0; i < groupsSize; i++) {
            // getGroup returns the list stored in the sections, so sorting it reorders the
            // children in place. Whole row strings are compared, so mode 1 orders by name first
            // and mode 2 by native place first.
            List<String> groups = this.converter.getSections().getGroup(i);
            Collections.sort(groups, pinyinComparator);

        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return converter.getSections().getItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Positions double as ids, so a child's id changes when an earlier row in its group is
        // deleted; hasStableIds reports false to match.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row view still carries its old listeners. Each button that exists gets a new
        // listener bound to this row below, so a click acts on the customer now shown.
        if (convertView == null) convertView = new CoustomerItemView(this.context);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        ImageButton phone = (ImageButton) convertView.findViewById(R.id.side_phone);
        ImageButton message = (ImageButton) convertView.findViewById(R.id.side_message);
        ImageButton del = (ImageButton) convertView.findViewById(R.id.side_del);
        ImageButton atts = (ImageButton) convertView.findViewById(R.id.side_atts);


        String rowKey = converter.getSections().getItem(groupPosition, childPosition);
        // The field layout differs by mode: mode 1 is name, id, phone, address; mode 2 is native
        // place, id, name, phone, address. Only index 1 (the id) and the last index mean the same
        // in both, and those are the fields the listeners read.
        final String[] rowItem = rowKey.split(",");
        if (this.mode == 1) {
            name.setText(rowItem[0]);
        }
        if (this.mode == 2) {
            name.setText(rowItem[2]);
        }
        if (phone != null) {
            Log.d("PinyinAdapter", phone + "<<<<<<<<<");
            phone.setOnClickListener(new CallClickListener(this, rowItem));
        }
        if (message != null) {
            message.setOnClickListener(new SmsClickListener(this, rowItem));
        }
        if (atts != null) {
            atts.setOnClickListener(new AddressClickListener(this, rowItem));
        }
        if (del != null) {
            // The unsplit row string goes along so the section can recompute the group key if this
            // deletion empties the group.
            del.setOnClickListener(new DeleteClickListener(this, rowItem, groupPosition, childPosition, rowKey));
        }
        convertView.setOnClickListener(new VisitRecordClickListener(this, rowItem));
        return convertView;
    }

    /**
     * 获取分组的子项数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return converter.getSections().getGroup(groupPosition).size();

    }

    @Override
    public Object getGroup(int groupPosition) {
        return converter.getSections().getGroup(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return converter.getSections().sectionCount();
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pinyin_list_group_item, null);
        }
        // 这里设置顶部分组文字内容
        TextView groupTitle = (TextView) convertView.findViewById(R.id.list_group_item_name);
        // Groups are keyed by initialOf of their rows and empty groups are removed, so item 0
        // exists and its initial equals the group key.
        groupTitle.setText(converter.initialOf(converter.getSections().getItem(groupPosition, 0)));


        convertView.setClickable(true);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    public PinyinInitialResolver getConverter() {
        return converter;
    }

    /**
     * The positions are those captured when the row was bound. rawKey must be that row's string so
     * SectionedList can find the key to drop once the group is empty. The entity list is not
     * updated.
     */
    public void updateItem(int groupPosition, int childPosition, String rawKey) {
        this.converter.getSections().removeItem(groupPosition, childPosition, rawKey);
        notifyDataSetChanged();
    }

    /**
     * The sheet is shown before its title and listener are set. CallDialogItemListener receives
     * the same phones array, so the tapped index picks from it.
     */
    final void showCallDialog(String[] phones) {
        ActionSheetDialog sheetDialog = new ActionSheetDialog(context, phones);
        sheetDialog.show();
        sheetDialog.setTitle("拨打");
        sheetDialog.setOnItemClickListener(new CallDialogItemListener(this, phones));
    }

    /**
     * Same sheet for messaging. SmsDialogItemListener receives the phones array as its rowItem, so
     * the tapped index picks the number.
     */
    final void showSmsDialog(String[] phones) {
        ActionSheetDialog sheetDialog = new ActionSheetDialog(context, phones);
        sheetDialog.show();
        sheetDialog.setTitle("发送给");

        sheetDialog.setOnItemClickListener(new SmsDialogItemListener(this, phones));
    }

}

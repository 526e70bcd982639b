/*
 * Expandable-list adapter for picking a customer, with customers grouped by the pinyin initial of
 * their names. The constructor encodes each customer as "name,id" into the PinyinInitialResolver's
 * sections, then sorts the groups and each group's items with PinyinComparator. The views read
 * directly from those sections. A tapped child splits its string back into name and id and hands
 * them to CustomerPickClickListener.
 */
package com.jaltelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.pinyinview.PinyinComparator;
import com.jaltelio.view.pinyinview.PinyinInitialResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomerPinyinAdapter extends BaseExpandableListAdapter {

	/**
	 * Package-visible so CustomerPickClickListener can reach the host activity.
	 */
	Context context;
	private LayoutInflater inflater;
	private List<KeHuXiangQingEntity> entities;
	
	private PinyinInitialResolver pinyinIndex = new PinyinInitialResolver();
    private PinyinComparator pinyinComparator = new PinyinComparator();

    public CustomerPinyinAdapter(Context context, List<KeHuXiangQingEntity> entities) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.entities = entities;
        // A null list becomes an empty one, so the index is built with no sections instead of
        // throwing.
        if(entities == null){
        	this.entities = new ArrayList<>();
        }

        buildPinyinIndex();
    }

    private void buildPinyinIndex() {

    	for (KeHuXiangQingEntity keHuXiangQingEntity : entities) {
    		// getChildView splits on the comma and reads field 0 as the name and field 1 as the
    		// id; for example "Li Lei,42" gives name "Li Lei" and id "42".
    		pinyinIndex.getSections().add(keHuXiangQingEntity.getName()+","+keHuXiangQingEntity.getId());
		}
        // 首先对 大组 进行排序
        pinyinIndex.getSections().sortKeys(pinyinComparator);

        // 再对 每个组内的项 进行排序
        int size = pinyinIndex.getSections().sectionCount();
        for (int i = 0; i < size; i++) {
            Collections.sort(pinyinIndex.getSections().getGroup(i), pinyinComparator);
        }
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return pinyinIndex.getSections().getItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    	if(convertView == null) {
    		convertView = inflater.inflate(R.layout.select_custom_chat, null);
    	}
    	TextView customerName = (TextView) convertView.findViewById(R.id.select_custom_chat_name);
    	String nameid = pinyinIndex.getSections().getItem(groupPosition, childPosition);
    	String[] arr = nameid.split(",");
    	customerName.setText(arr[0]);
    	
    	// The id is also stored as the row's tag.
    	convertView.setTag(arr[1]);
    	
    	// Each bind creates a listener holding this row's split array.
    	convertView.setOnClickListener(new CustomerPickClickListener(this, arr));
    	
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return pinyinIndex.getSections().getGroup(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return pinyinIndex.getSections().getGroup(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return pinyinIndex.getSections().sectionCount();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pinyin_list_group_item, null);
            // A clickable header takes the touch itself, so tapping it does not reach the list's
            // group-expand handling.
            convertView.setClickable(true);
        }

        TextView alpha = (TextView) convertView.findViewById(R.id.list_group_item_name);
        // The header text is initialOf applied to the group's first stored "name,id" string.
        String name = pinyinIndex.getSections().getItem(groupPosition, 0);
        alpha.setText(pinyinIndex.initialOf(name));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions; buildPinyinIndex runs only from the constructor, so positions keep
        // pointing at the same items.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Exposes the built index so callers can read the same sections the list shows.
     */
    public PinyinInitialResolver getPinyinIndex() {
        return pinyinIndex;
    }

}

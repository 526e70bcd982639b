/*
 * Expandable-list adapter that shows customers grouped under string keys: groupNames fixes the
 * group order and childrenMap maps each key to that group's customers. Each child row shows a name
 * and wires call, SMS, navigation and delete buttons to small listener classes that call back into
 * this adapter (showCallChooser, showSmsChooser, showVisitAddress, refreshList). A row's phone
 * numbers are found by loading every KehuPhoneEntity and keeping those whose kehuid matches the
 * customer id. The type field picks which host activity refreshList asks to reload.
 */
package com.jaltelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.SortByAddress2Activity;
import com.jaltelio.activity.itemview.CoustomerItemView;
import com.jaltelio.activity2.SortByTagActivity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.NavigationHelper;
import com.jaltelio.util.TextUtil;
import com.jaltelio.util.ToastUtil;
import com.jaltelio.view.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地址分组栏adapter
 */
public class CustomerGroupAdapter extends BaseExpandableListAdapter {

	/**
	 * Package-visible so the sibling listeners can start intents and show dialogs from it.
	 */
	Context context;
	private List<String> groupNames;
	/**
	 * Every name in groupNames needs an entry here; a missing key makes get return null, and the
	 * size and get calls below then throw.
	 */
	private Map<String, List<KeHuXiangQingEntity>> childrenMap;
	/**
	 * 0 means the host is SortByAddress2Activity and 4 means SortByTagActivity; refreshList casts
	 * the context to match, and any other value reloads nothing.
	 */
	private int type;

	public CustomerGroupAdapter(Context context, List<String> groupNames,
                                Map<String, List<KeHuXiangQingEntity>> childrenMap, int type) {
		this.childrenMap = childrenMap;
		this.context = context;
		this.groupNames = groupNames;
		this.type = type;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		String key = groupNames.get(groupPosition);
		List<KeHuXiangQingEntity> entities = childrenMap.get(key);
		return entities.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions within the group, so they shift when data changes, which is why
		// hasStableIds returns false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		String key = groupNames.get(groupPosition);
		List<KeHuXiangQingEntity> entities = childrenMap.get(key);
		final KeHuXiangQingEntity entity = entities.get(childPosition);

		View view = convertView;
		
		if (view == null) {
			// A row is built only when there is no recycled view; recycled rows are fully re-bound
			// below, listeners included.
			view = new CoustomerItemView(context,R.layout.sort_address_child_item_view);
		}
		
		// 客户姓名
		TextView tv = (TextView) view.findViewById(R.id.child);
		tv.setText(entity.getName());
		// 绑定子项目点击监听
		view.setOnClickListener(new CustomerChildClickListener(this,entity));

		// 按钮操作
        ImageButton side_phone = (ImageButton) view.findViewById(R.id.side_phone);
        ImageButton side_message = (ImageButton) view.findViewById(R.id.side_message);
        ImageButton side_del = (ImageButton) view.findViewById(R.id.side_del);
        ImageButton side_atts = (ImageButton) view.findViewById(R.id.side_atts);

    	// One tmpPhones list is shared by the call and SMS listeners, so both act on the same
    	// numbers.
    	List<KehuPhoneEntity> allTmpPhones = new ArrayList<>();
    	List<String> tmpPhones = new ArrayList<>();
    	String customerId = entity.getId();
    	
		try {
			// The whole phone table is read on each child bind, ordered by kehuid, and filtered in
			// memory below; a DbException leaves the list empty, so both buttons report that no
			// number is set.
			allTmpPhones = QiDianApplication.dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(KehuPhoneEntity.class).orderBy("kehuid"));
		} catch (DbException e1) {
			e1.printStackTrace();
		}
    			
		for(int j=0;j<allTmpPhones.size();j++){
			KehuPhoneEntity entit = allTmpPhones.get(j);
			// Keeps only this customer's numbers: with rows (A,111), (B,222), (A,333) and customer
			// id A, tmpPhones becomes [111, 333].
			if(customerId.equals(entit.getKehuid())){
				tmpPhones.add(entit.getPhone());
			}
		}
    	
    	// 电话拨打
        side_phone.setOnClickListener(new PhoneCallClickListener(this, tmpPhones));
        
        // 短信操作
        side_message.setOnClickListener(new PhoneSmsClickListener(this,tmpPhones));

        // 拜访地址导航
        side_atts.setOnClickListener(new CustomerAddressClickListener(this, entity));
        
        // 删除标签下客户
        side_del.setOnClickListener(new CustomerDeleteClickListener(this, entity));
        
		return view;
	}
	
	/**
	 * Joins province, city, district and shangquan with no separator, skipping empty parts; with
	 * only city X and district Y set, the address is "XY". A null customer or an all-empty address
	 * shows a toast instead of navigating.
	 */
	void showVisitAddress(KeHuXiangQingEntity customer) {
		if (customer == null) {
           ToastUtil.showText(context,"未选择客户");
		} else {
			String address = "";
			if (TextUtil.isNotEmpty(customer.getVisitprovince()))
				address += customer.getVisitprovince();
			if (TextUtil.isNotEmpty(customer.getVisitcity()))
				address += customer.getVisitcity();
			if (TextUtil.isNotEmpty(customer.getVisitdistrict()))
				address += customer.getVisitdistrict();
			if (TextUtil.isNotEmpty(customer.getVisitshangquan()))
				address += customer.getVisitshangquan();
			
			if (TextUtil.isNotEmpty(address)) {
				NavigationHelper navigation = new NavigationHelper(context,
                        address);
				navigation.geocodeAddress();
			} else {
                ToastUtil.showText(context,"拜访地址未填写或不完整");
			}
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		String key = groupNames.get(groupPosition);
		List<KeHuXiangQingEntity> entities = childrenMap.get(key);

		return entities.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupNames.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupNames.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			LayoutInflater inflate = LayoutInflater.from(context);
			view = inflate.inflate(R.layout.sort_address_group_item_view,
					null);
		}

		TextView tvGroupName = (TextView) view.findViewById(R.id.group_name);
		TextView tvNum = (TextView) view
				.findViewById(R.id.group_num);
		ImageView imgIndicator = (ImageView) view
				.findViewById(R.id.group_indicator_img);

		String key = groupNames.get(groupPosition);
		List<KeHuXiangQingEntity> entities = childrenMap
				.get(key);

		// The count uses the same map lookup as getChildrenCount, so the badge matches the number
		// of child rows.
		int num = entities.size();
		// 显示组名
		tvGroupName.setText(key);
		// 显示组内数量
		tvNum.setText(num + "");

		// 设置展开/合拢视图
		if (isExpanded) {
			// icon_arrow2 marks an expanded group and icon_arrow a collapsed one.
			imgIndicator.setImageDrawable(context.getResources().getDrawable(
					R.drawable.icon_arrow2));
		} else {
			imgIndicator.setImageDrawable(context.getResources().getDrawable(
					R.drawable.icon_arrow));
		}

		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Calls the host's reload first, then notifyDataSetChanged; the cast throws ClassCastException
	 * if the context is not the activity that matches type.
	 */
	final void refreshList() {
		if (type == 0) {
			((SortByAddress2Activity) context).loadAddressGroups();
		} else if (type == 4) {
			((SortByTagActivity) context).loadTags();
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Copies the numbers into an array so that sheet positions line up with the indices
	 * CallPhoneItemListener reads; the title is set after show().
	 */
	void showCallChooser(List<String> tmpPhones) {
		String[] items = new String[tmpPhones.size()];
		for(int j=0;j<tmpPhones.size();j++) {
			items[j] = tmpPhones.get(j);
		}
		ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context,
				items);
		actionSheetDialog.show();
		actionSheetDialog.setTitle("拨打");
		actionSheetDialog.setOnItemClickListener(new CallPhoneItemListener(this,items));
	}
	
	/**
	 * Same as showCallChooser, but the tapped number goes to SendSmsItemListener under the title
	 * "发送给".
	 */
	final void showSmsChooser(List<String> tmpPhones) {
		String[] items = new String[tmpPhones.size()];
		for(int j=0;j<tmpPhones.size();j++) {
			items[j] = tmpPhones.get(j);
		}
		ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context,
				items);
		actionSheetDialog.show();
		actionSheetDialog.setTitle("发送给");
		actionSheetDialog.setOnItemClickListener(new SendSmsItemListener(this,items));
	}
}

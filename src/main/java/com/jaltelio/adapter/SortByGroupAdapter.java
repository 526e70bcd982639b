/*
 * Feeds an expandable list of customers grouped by name. groupNames fixes the order of the groups,
 * and childrenByGroup supplies the customers for each name. Each child row gets fresh listeners
 * for visit records, address, call, SMS and delete, and those listeners call back into
 * showAddress, dial, sendSms and refresh here. refresh and the listeners' toasts cast the context
 * to SortByGroupActivity, so the adapter must be created with that activity.
 */
package com.jaltelio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltelio.activity.SortByGroupActivity;
import com.jaltelio.activity.itemview.CoustomerItemView;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.NavigationHelper;
import com.jaltelio.util.TextUtil;
import com.jaltelio.util.ToastUtil;
import com.jaltelio.view.ActionSheetDialog;

import java.util.List;
import java.util.Map;

public class SortByGroupAdapter extends BaseExpandableListAdapter {
	Context context;
	/**
	 * Every name in groupNames needs an entry here. A missing key makes get return null, and the
	 * child lookups then throw.
	 */
	private Map<String, List<KeHuXiangQingEntity>> childrenByGroup;
	private List<String> groupNames;

	public SortByGroupAdapter(Context context, List<String> groupNames, Map<String, List<KeHuXiangQingEntity>> childrenByGroup) {
		this.childrenByGroup = childrenByGroup;
		this.context = context;
		this.groupNames = groupNames;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		String groupName = groupNames.get(groupPosition);
		return childrenByGroup.get(groupName).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are just positions within their group.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		String groupName = groupNames.get(groupPosition);
		final KeHuXiangQingEntity entity = childrenByGroup.get(groupName).get(childPosition);
		// Only a missing view is built as a new CoustomerItemView. The name and all listeners are
		// rebound on every call, so a recycled row acts on the customer now at its position.
		if (convertView == null)
			convertView = new CoustomerItemView(context, R.layout.sort_address_child_item_view);
		TextView childTextView = (TextView) convertView.findViewById(R.id.child);
		childTextView.setText(entity.getName());

		convertView.setOnClickListener(new GroupVisitRecordListener(this,entity));
		ImageButton phoneButton = (ImageButton) convertView.findViewById(R.id.side_phone);
		ImageButton messageButton = (ImageButton) convertView.findViewById(R.id.side_message);
		ImageButton deleteButton = (ImageButton) convertView.findViewById(R.id.side_del);
		ImageButton attsButton = (ImageButton)convertView.findViewById(R.id.side_atts);
		
		attsButton.setOnClickListener(new GroupShowAddressListener(this,entity));
		phoneButton.setOnClickListener(new GroupCallPhoneClickListener(this,entity));
		messageButton.setOnClickListener(new GroupSendSmsClickListener(this,entity));
		deleteButton.setOnClickListener(new GroupDeleteClickListener(this,entity));
		return convertView;
	}
	/**
	 * Joins the non-empty visit province, city, district and shangquan with no separator. For
	 * example "A", empty, "C", empty gives "AC". A null customer, or a result with no filled
	 * field, ends in a toast and never reaches NavigationHelper.
	 */
	void showAddress(KeHuXiangQingEntity entity){
		if(entity==null){
			ToastUtil.showText(context, "未选择客户");
			return; 
		}
		
		String address = "";
		if(TextUtil.isNotEmpty(entity.getVisitprovince())){
			address+=entity.getVisitprovince();
		}
		if(TextUtil.isNotEmpty(entity.getVisitcity())){
			address+=entity.getVisitcity();
		}
		if(TextUtil.isNotEmpty(entity.getVisitdistrict())){
			address+=entity.getVisitdistrict();
		}
		if(TextUtil.isNotEmpty(entity.getVisitshangquan())){
			address+=entity.getVisitshangquan();
		}
		
		if(TextUtil.isNotEmpty(address)){
			NavigationHelper navi = new NavigationHelper(context,address);
			navi.geocodeAddress();
		}
		else{
			ToastUtil.showText(context, "拜访地址未填写或不完整");
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		String groupName = groupNames.get(groupPosition);
		// Uses the same map lookup as getChild, so the count matches the list that getChild
		// indexes.
		return childrenByGroup.get(groupName).size();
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
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.sort_address_group_item_view, null);
		TextView groupNameView = (TextView) convertView.findViewById(R.id.group_name);
		TextView groupNumView = (TextView) convertView.findViewById(R.id.group_num);
		ImageView indicatorImg = (ImageView) convertView.findViewById(R.id.group_indicator_img);
		
		String groupName = groupNames.get(groupPosition);
		int childNum = childrenByGroup.get(groupName).size();

		groupNameView.setText(groupName);
		// Appending "" turns the count into a String, because setText with a bare int would be
		// read as a string resource id.
		groupNumView.setText(childNum + "");
		
		if (isExpanded) {
			Drawable d = context.getResources().getDrawable(R.drawable.icon_arrow2);
			indicatorImg.setImageDrawable(d);
		} else {
			Drawable d = context.getResources().getDrawable(R.drawable.icon_arrow);
			indicatorImg.setImageDrawable(d);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which shift when groups are reloaded, so they are reported as
		// unstable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	/**
	 * The group delete confirm listener calls this after both the refused case and the deleted
	 * case. It asks the activity to reload and then notifies the list.
	 */
	final void refresh() {
		((SortByGroupActivity) context).reloadGroups();
		notifyDataSetChanged();
	}
	/**
	 * Splits the stored phone text on dashes and lists the pieces in an action sheet titled for
	 * calling. A GroupCallPhoneItemListener gets the same array, so the tapped index picks the
	 * matching number; for example "138-139" gives two choices.
	 */
	void dial(String phoneText) {
		final String[] phones=phoneText.split("-");
        final ActionSheetDialog actionSheet=new ActionSheetDialog(context, phones);
        actionSheet.show();
        actionSheet.setTitle("拨打");
        actionSheet.setOnItemClickListener(new GroupCallPhoneItemListener(this,phones));
	}
	/**
	 * Works like dial, except the sheet is titled for sending and a GroupSendSmsItemListener opens
	 * the SMS screen for the chosen number.
	 */
	final void sendSms(String phoneText) {
		final String[] phones=phoneText.split("-");
        final ActionSheetDialog actionSheet=new ActionSheetDialog(context, phones);
        actionSheet.show();
        actionSheet.setTitle("发送给");
        actionSheet.setOnItemClickListener(new GroupSendSmsItemListener(this,phones));
	}

}

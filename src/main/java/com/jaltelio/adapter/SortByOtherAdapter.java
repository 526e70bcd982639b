/*
 * Backs a slide list that mixes title rows and customer rows in one flat list of BaseMessage
 * items. Each item's type picks its view type, its front and back layouts, and whether it can
 * slide. getView binds titles from TipMessage and customers from KeHuXiangQingEntity. The delete
 * path on a customer row ends in refresh, which asks SortCustomerByOther to rerun the sort it is
 * showing.
 */
package com.jaltelio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jaltelio.activity.SortCustomerByOther;
import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.activity.message.TipMessage;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.NavigationHelper;
import com.jaltelio.util.TextUtil;
import com.jaltelio.util.ToastUtil;
import com.jaltelio.view.ActionSheetDialog;
import com.jaltelio.view.slidelistview.SlideBaseAdapter;
import com.jaltelio.view.slidelistview.SlideListView;

import java.util.List;

// Item types: 68 is a customer row, 3 is a title row
public class SortByOtherAdapter extends SlideBaseAdapter 
{
	Context context;
	private List<BaseMessage> items;
	public SortByOtherAdapter(Context context,
			List<BaseMessage> items) {
		super(context);
		this.context = context;
		this.items = items;
	}
	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public int getItemViewType(int position) 
	{
		// Maps type 3 to view type 0 and every other type to 1. This keeps values within the two
		// types declared by getViewTypeCount, so a recycled view is only handed back for a row of
		// the same kind.
		return items.get(position).getType() == 3?0:1;
	}

	@Override
	public int getViewTypeCount() 
	{
		return 2;
	}
	
	
	
	@Override
	public int getFrontLayout(int position) 
	{
		// Only type 68 gets the customer front layout, and any other type gets the title layout.
		// The back-layout methods below test for 3 instead.
		return items.get(position).getType() ==68?
				   R.layout.sort_by_other_item
				  :R.layout.title_item_view;
	}
	@Override
	public int getLeftBackLayout(int position) 
	{
		return items.get(position).getType() ==3?
				   R.layout.title_left_layout
				  :R.layout.sort_by_other_item_left;
	}
	@Override
	public int getRightBackLayout(int position) 
	{
		return items.get(position).getType() ==3?
				   R.layout.title_left_layout
				  :R.layout.row_right_back_view;
	}
	@Override
	public SlideListView.SlideMode getSlideMode(int position) 
	{
		return items.get(position).getType() ==3?
				SlideListView.SlideMode.NONE:super.getSlideMode(position);
	}
	
	/**
	 * Reruns the activity's current sort: 1 calls refreshOftenSort, 2 calls refreshAddTimeSort and
	 * 3 calls sortByNone, while any other value does nothing. Unlike the grouped adapter, it does
	 * not call notifyDataSetChanged itself.
	 */
	final void refresh() {
		SortCustomerByOther activity = (SortCustomerByOther) context;
		int sortType= activity.getSortType();
		if(sortType==1){
			activity.refreshOftenSort();
		}
		if(sortType==2){
			activity.refreshAddTimeSort();
		}
		if(sortType==3){
			activity.sortByNone();
		}
	}
	
	/**
	 * Cached in the row view's tag. Title rows fill only nameView and leftView, and customer rows
	 * fill the name and four buttons.
	 */
	class ViewHolder {
		TextView nameView;
		TextView leftView;
		ImageButton deleteButton;
		ImageButton messageButton;
		ImageButton phoneButton;
		ImageButton attsButton;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		BaseMessage msg = items.get(position);
		int type = msg.getType();
		View rootView = null;
		ViewHolder holder = null;
		// A view is built only when none is recycled. Titles and customers use separate recycling
		// pools, so a recycled view's tag holds the fields this branch needs.
		if(type == 3){
			if (view == null) {
					 holder = new ViewHolder();
					 rootView = createConvertView(position);
					 holder.nameView = (TextView) rootView.findViewById(R.id.title_name);
					 holder.leftView = (TextView) rootView.findViewById(R.id.title_left);
					 rootView.setTag(holder);
				} 
			else {
					 holder = (ViewHolder) view.getTag();
					 rootView = view;
				}
			
	 	    // Items of type 3 must be TipMessage and items of type 68 must be KeHuXiangQingEntity,
	 	    // or these casts throw ClassCastException.
	 	    TipMessage tip = (TipMessage) items.get(position);
	 	    holder.leftView.setVisibility(View.INVISIBLE);
	 	    holder.nameView.setText(tip.getText());
		}
		else if(type==68){
				if (view == null) {
						 holder = new ViewHolder();
						 rootView = createConvertView(position);
						 holder.nameView = (TextView) rootView.findViewById(R.id.name);
						 holder.deleteButton = (ImageButton) rootView.findViewById(R.id.side_del);
						 holder.phoneButton = (ImageButton)rootView.findViewById(R.id.side_phone);
						 holder.messageButton = (ImageButton) rootView.findViewById(R.id.side_message);
						 holder.attsButton = (ImageButton) rootView.findViewById(R.id.side_atts);
						 rootView.setTag(holder);
					} 
				else {
						 holder = (ViewHolder) view.getTag();
						 rootView = view;
					}
		 	    final KeHuXiangQingEntity customer = (KeHuXiangQingEntity) items.get(position);
		 	    holder.nameView.setText(customer.getName());
		 	    // Listeners are replaced on every bind so that a recycled row acts on the customer
		 	    // now at this position.
		 	    rootView.setOnClickListener(new OtherVisitRecordListener(this, customer));
		 	    holder.deleteButton.setOnClickListener(new OtherDeleteClickListener(this, customer));
		 	    holder.messageButton.setOnClickListener(new CustomerPhoneListener(this, customer));
		 	    holder.attsButton.setOnClickListener(new CustomerDetailListener(this, customer));
		 	    holder.phoneButton.setOnClickListener(new CustomerCallListener(this, customer));
		}
		return rootView;
	}
	
	
	/**
	 * Builds the address the same way as SortByGroupAdapter.showAddress, joining the non-empty
	 * province, city, district and shangquan with no separator. An empty result gives a toast
	 * instead of reaching NavigationHelper.
	 */
	void showAddress(KeHuXiangQingEntity entity) {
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
	
	
	/**
	 * Splits the phone text on dashes, so "138-139" becomes two entries, and lists them in a sheet
	 * titled for calling. PhoneCallItemListener gets the same array, so the tapped index maps to
	 * its number.
	 */
	void dial(String phoneText) {
		final String[] phones=phoneText.split("-");
        final ActionSheetDialog actionSheet=new ActionSheetDialog(context, phones);
        actionSheet.show();
        actionSheet.setTitle("拨打");
        actionSheet.setOnItemClickListener(new PhoneCallItemListener(this,phones));
	}
	
	/**
	 * Works like dial, except the sheet is titled for sending and PhoneSmsItemListener receives
	 * the array.
	 */
	void sendSms(String phoneText) {
		final String[] phones=phoneText.split("-");
        final ActionSheetDialog actionSheet=new ActionSheetDialog(context, phones);
        actionSheet.show();
        actionSheet.setTitle("发送给");
        actionSheet.setOnItemClickListener(new PhoneSmsItemListener(this,phones));
	}
}

/*
 * Supplies a sliding list with five reminder groups in a fixed order: birthdays, policy renewals,
 * then the three day-plan lists held in planLists, each group led by a title row. getCount,
 * getItemViewType and getView each work out a row's group from running sums of the list sizes, so
 * the lists must not change size without a call to notifyDataSetChanged. Item rows get four
 * buttons whose listeners are built with this adapter and the row's bean. The package-visible show
 * methods query phone rows through the shared dbUtils and then dial, write a message, navigate or
 * confirm a delete.
 */
package com.jaltelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.EventRemindActivity;
import com.jaltelio.customer.detail.CustomerDetailImpl;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.entitys.beans.BirthdayEventBean;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.DateUtils;
import com.jaltelio.util.DensityUtil;
import com.jaltelio.util.NavigationHelper;
import com.jaltelio.util.TextUtil;
import com.jaltelio.util.ToastUtil;
import com.jaltelio.view.ActionSheetDialog;
import com.jaltelio.view.CustomDialogView;
import com.jaltelio.view.slidelistview.SlideBaseAdapter;
import com.jaltelio.view.slidelistview.SlideListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventRemindAdapter extends SlideBaseAdapter {

	/**
	 * Birthday rows; each birthday string is split on 年 and only the part after it is shown.
	 */
	private List<BirthdayEventBean> birthdayList;
	/**
	 * The constructor replaces this empty list with its argument, so passing null makes getCount
	 * throw NullPointerException.
	 */
	private List<KeHuChengJiaoBaoDanEntity> policyList = new ArrayList<KeHuChengJiaoBaoDanEntity>();
	/**
	 * Must hold at least three lists: index 0 feeds the 再联系 group, 1 the 保全 group and 2 the 核保
	 * group, matching the titles set in getView.
	 */
	List<List<DayPlanEntity>> planLists;

	Context context;

	/**
	 * Title rows fill only title, noConstant and remindView, and item rows fill only name, date
	 * and the four buttons, so a holder is valid only for the view type it was made for.
	 */
	class ViewHolder {
		TextView title;
		TextView noConstant;
		TextView name;
		TextView date;
		ImageButton delButton;
		ImageButton phoneButton;
		ImageButton messageButton;
		ImageButton attsButton;
		View remindView;
	}

	public EventRemindAdapter(Context context, List<BirthdayEventBean> birthdayList, List<KeHuChengJiaoBaoDanEntity> policyList, List<List<DayPlanEntity>> planLists) {
		super(context);
		this.context = context;
		this.birthdayList = birthdayList;
		this.policyList = policyList;
		this.planLists = planLists;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Five title rows plus every item. Example: 2 birthdays, 1 policy and plan lists of sizes
		// 0, 3 and 1 give 2+1+0+3+1+5 = 12 rows.
		return birthdayList.size() + policyList.size() + planLists.get(0).size() + planLists.get(1).size() + planLists.get(2).size() + 5;
	}

	@Override
	public Object getItem(int position) {
		// Indexes birthdayList by the raw row position, without the title offsets that getView
		// subtracts, and getView never calls it.
		return birthdayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two types let the list recycle title views only into title rows and item views only into
		// item rows; this count must cover every value getItemViewType returns.
		return 2;
	}

	// Type 0 is a section title placed before each of the five groups, type 1 is a remind item
	@Override
	public int getItemViewType(int position) {
		// With the example sizes 2, 1, 0, 3 and 1 the titles fall at 0, 3, 5, 6 and 10. Each title
		// sits at least one past the previous one, so no two tests match the same position.
		if (position == 0) {
			return 0;
		} else if (position == birthdayList.size() + 1) {
			return 0;
		} else if (position == policyList.size() + 2 + birthdayList.size()) {
			return 0;
		} else if (position == planLists.get(0).size() + 3 + policyList.size() + birthdayList.size()) {
			return 0;
		} else if (position == planLists.get(1).size() + planLists.get(0).size() + policyList.size() + 4 + birthdayList.size()) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The type decides which holder fields exist, and a recycled convertView always comes from
		// the same type because two view types are reported.
		int type = getItemViewType(position);
		if (type == 0) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = createConvertView(position);
				holder.title = (TextView) convertView.findViewById(R.id.tv_remind_title);
				// Forces the title height to 30 dip, converted through DensityUtil.dip2px,
				// whatever height the layout gives it.
				holder.title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 30)));
				holder.noConstant = (TextView) convertView.findViewById(R.id.tv_remind_noconstant);
				holder.remindView = (View) convertView.findViewById(R.id.remind_view);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Clearing these listeners keeps title rows unclickable, whatever a recycled view
			// carried before.
			holder.title.setOnClickListener(null);
			holder.noConstant.setOnClickListener(null);
			// Each title checks its own group's size: an empty group shows noConstant and
			// remindView, and a non-empty group hides both. These position tests repeat those in
			// getItemViewType.
			if (position == 0) {
				holder.title.setText("生日提醒");
				if (birthdayList.size() > 0) {
					holder.noConstant.setVisibility(View.GONE);
					holder.remindView.setVisibility(View.GONE);
				} else {
					holder.noConstant.setVisibility(View.VISIBLE);
					holder.remindView.setVisibility(View.VISIBLE);
				}
			} else if (position == birthdayList.size() + 1) {
				holder.title.setText("保费续期提醒");
				if (policyList.size() > 0) {
					holder.noConstant.setVisibility(View.GONE);
					holder.remindView.setVisibility(View.GONE);
				} else {
					holder.noConstant.setVisibility(View.VISIBLE);
					holder.remindView.setVisibility(View.VISIBLE);
				}
			} else if (position == policyList.size() + 2 + birthdayList.size()) {
				holder.title.setText("再联系提醒");
				if (planLists.get(0).size() > 0) {
					holder.noConstant.setVisibility(View.GONE);
					holder.remindView.setVisibility(View.GONE);
				} else {
					holder.noConstant.setVisibility(View.VISIBLE);
					holder.remindView.setVisibility(View.VISIBLE);
				}
			} else if (position == planLists.get(0).size() + 3 + policyList.size() + birthdayList.size()) {
				holder.title.setText("保全提醒");
				if (planLists.get(1).size() > 0) {
					holder.noConstant.setVisibility(View.GONE);
					holder.remindView.setVisibility(View.GONE);
				} else {
					holder.noConstant.setVisibility(View.VISIBLE);
					holder.remindView.setVisibility(View.VISIBLE);
				}
			} else if (position == planLists.get(1).size() + planLists.get(0).size() + policyList.size() + 4 + birthdayList.size()) {
				holder.title.setText("核保提醒");
				if (planLists.get(2).size() > 0) {
					holder.noConstant.setVisibility(View.GONE);
					holder.remindView.setVisibility(View.GONE);
				} else {
					holder.noConstant.setVisibility(View.VISIBLE);
					holder.remindView.setVisibility(View.VISIBLE);
				}
			}
		} else if (type == 1) {

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = createConvertView(position);
				holder.name = (TextView) convertView.findViewById(R.id.item_birthday_remind_name);
				holder.date = (TextView) convertView.findViewById(R.id.item_birthday_remind_date);
				holder.delButton = (ImageButton) convertView.findViewById(R.id.side_del);
				holder.phoneButton = (ImageButton) convertView.findViewById(R.id.side_phone);
				holder.messageButton = (ImageButton) convertView.findViewById(R.id.side_message);
				holder.attsButton = (ImageButton) convertView.findViewById(R.id.side_atts);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Birthday items fill positions 1 to birthdayList.size(); subtracting 1 skips the
			// first title.
			if (position > 0 && position < birthdayList.size() + 1) {
				final BirthdayEventBean bean = birthdayList.get(position - 1);

				holder.name.setText(bean.getKehuname());
				if (!TextUtils.isEmpty(birthdayList.get(position - 1).getBirthday())) {
					// The birthday text must contain 年, since time[1] is the part after the first
					// 年; without it the index is out of range.
					String[] time = birthdayList.get(position - 1).getBirthday().split("年");
					// A non-empty family member name marks the birthday as a relative's, so the
					// relation label goes before the date.
					if (!TextUtils.isEmpty(bean.getKehufamilyname())) {
						holder.date.setText(bean.getRelation() + "    生日日期：" + time[1]);
					} else {
						holder.date.setText("生日日期：" + time[1]);
					}
				} else {
					holder.date.setText("");
				}
				// Each rebind installs new listeners holding this row's bean, replacing any left
				// on a recycled view.
				holder.phoneButton.setOnClickListener(new BirthdayCustomerClickListener(this, bean));
				holder.messageButton.setOnClickListener(new BirthdayCustomerRecordListener(this, bean));
				holder.attsButton.setOnClickListener(new BirthdayCustomerViewListener(this, bean));
				holder.delButton.setOnClickListener(new BirthdayDeleteConfirmListener(this, bean));
			} else if (position >= birthdayList.size() + 2 && position < birthdayList.size() + 2 + policyList.size()) {
				if (policyList.size() > 0) {
					KeHuChengJiaoBaoDanEntity entity = policyList.get(position - 2 - birthdayList.size());

					String time = policyList.get(position - 2 - birthdayList.size()).getBaodanxuqidate();

					holder.name.setText(entity.getKehuname());
					if (!TextUtils.isEmpty(time)) {
						// Shows the renewal date after 年, then the policy content, then the amount
						// followed by 元.
						holder.date.setText(time.split("年")[1] + "   " + entity.getChengjiaobaodanneirong() + "   " + entity.getBaodanxuqimoney() + "元");
					} else {
						holder.date.setText("");
					}
					holder.phoneButton.setOnClickListener(new DealOrderCustomerListener(this, entity));
					holder.messageButton.setOnClickListener(new DealOrderRecordListener(this, entity));
					holder.attsButton.setOnClickListener(new DealOrderDetailListener(this, entity));
					holder.delButton.setOnClickListener(new DealOrderDeleteListener(this, entity));
				}
			} else if (position >= birthdayList.size() + 3 + policyList.size() && position < planLists.get(0).size() + 3 + policyList.size() + birthdayList.size()) {
				DayPlanEntity entity = planLists.get(0).get(position - 3 - birthdayList.size() - policyList.size());

				String time = entity.getRemindtime();

				holder.name.setText(entity.getName());
				// formatDate shows the parsed remind time as MM月dd日, followed by the jiezhang
				// value.
				holder.date.setText(formatDate(DateUtils.parseDay(time)) + "   " + entity.getJiezhang());

				holder.phoneButton.setOnClickListener(new DayPlanCustomerAltListener(this, entity));
				holder.messageButton.setOnClickListener(new DayPlanClickListener(this, entity));
				holder.attsButton.setOnClickListener(new DayPlanContactListener(this, entity));
				holder.delButton.setOnClickListener(new DayPlanCompleteListener(this, entity));

			} else if (position >= planLists.get(0).size() + 4 + policyList.size() + birthdayList.size()
					&& position < planLists.get(1).size() + planLists.get(0).size() + policyList.size() + 4 + birthdayList.size()) {
				// Example with sizes 2, 1, 0, 3 and 1: position 8 maps to 8-4-0-1-2 = 1 in
				// planLists.get(1).
				DayPlanEntity entity = planLists.get(1).get(position - 4 - planLists.get(0).size() - policyList.size() - birthdayList.size());

				String time = entity.getRemindtime();

				holder.name.setText(entity.getName());
				holder.date.setText(formatDate(DateUtils.parseDay(time)) + "   " + entity.getJiezhang());

				holder.phoneButton.setOnClickListener(new DayPlanCustomerInfoListener(this, entity));

				holder.messageButton.setOnClickListener(new DayPlanCustomerRecordListener(this, entity));
				holder.attsButton.setOnClickListener(new DayPlanCustomerDetailListener(this, entity));
				holder.delButton.setOnClickListener(new DayPlanFinishListener(this, entity));

			} else if (position >= planLists.get(1).size() + planLists.get(0).size() + policyList.size() + 5 + birthdayList.size()) {

				DayPlanEntity entity = planLists.get(2).get(
						position - 5 - policyList.size() - planLists.get(0).size() - planLists.get(1).size() - birthdayList.size());

				String time = entity.getRemindtime();

				holder.name.setText(entity.getName());
				holder.date.setText(formatDate(DateUtils.parseDay(time)) + "   " + entity.getJiezhang());

				holder.phoneButton.setOnClickListener(new DayPlanCustomerAltInfoListener(this, entity));
				holder.messageButton.setOnClickListener(new DayPlanCustomerAltRecordListener(this, entity));
				holder.attsButton.setOnClickListener(new DayPlanCustomerAltDetailListener(this, entity));
				holder.delButton.setOnClickListener(new BirthdayCompleteListener(this, entity));
			}
		} else {
			convertView = null;
		}
		return convertView;
	}

	@Override
	public int getFrontLayout(int position) {
		// Title rows use the title layout as their front view; items use item_event_remind, whose
		// ids getView looks up.
		return getItemViewType(position) == 0 ? R.layout.activity_remind_title : R.layout.item_event_remind;
	}

	@Override
	public int getLeftBackLayout(int position) {
		// Title rows still get a back layout on both sides, although getSlideMode never lets them
		// slide.
		return getItemViewType(position) == 0 ? R.layout.title_left_layout : R.layout.sort_by_other_item_left;
	}

	@Override
	public int getRightBackLayout(int position) {
		return getItemViewType(position) == 0 ? R.layout.title_left_layout : R.layout.row_right_back_view;
	}

	@Override
	public SlideListView.SlideMode getSlideMode(int position) {
		// Titles are fixed and items use LEFT mode; the base-class fallback would apply only to a
		// type other than 0 or 1, which getItemViewType never returns.
		if (getItemViewType(position) == 0) {
			return SlideListView.SlideMode.NONE;
		} else if (getItemViewType(position) == 1) {
			return SlideListView.SlideMode.LEFT;
		} else {
			return super.getSlideMode(position);
		}
	}
	
	/**
	 * Lists every number under the title 发送给, and the item listener receives the same array that
	 * is shown.
	 */
	private void showSendToDialog(String[] phone) {
		ActionSheetDialog dialog = new ActionSheetDialog(context, phone);
		dialog.show();
		dialog.setTitle("发送给");
		dialog.setOnItemClickListener(new ContactSmsListener(this, phone));
		
	}
	
	/**
	 * Same picker as showSendToDialog, titled 拨打, with ContactCallListener receiving the shown
	 * numbers.
	 */
	private void showCallDialog(final String[] phone) {
		ActionSheetDialog dialog = new ActionSheetDialog(context, phone);
		dialog.show();
		dialog.setTitle("拨打");
		dialog.setOnItemClickListener(new ContactCallListener(this, phone));
	}
	
	/**
	 * Joins province, city, district and shangquan in that order, skipping empty parts; for
	 * example, A, an empty city and C give AC. A missing customer and an all-empty address each
	 * show their own toast, and only a non-empty address is geocoded. visitdetailarea is not used.
	 */
	void showCustomerDetail(String customerId) {
		CustomerDetailImpl customerDetailImpl = new CustomerDetailImpl();
		KeHuXiangQingEntity entity = customerDetailImpl.getCustomer(customerId);
		if (entity == null) {
			ToastUtil.showText(mContext, "未选择客户");
		} else {
			String visitAddress = "";
			if (TextUtil.isNotEmpty(entity.getVisitprovince())) {
				visitAddress += entity.getVisitprovince();
			}
			if (TextUtil.isNotEmpty(entity.getVisitcity())) {
				visitAddress += entity.getVisitcity();
			}
			if (TextUtil.isNotEmpty(entity.getVisitdistrict())) {
				visitAddress += entity.getVisitdistrict();
			}
			if (TextUtil.isNotEmpty(entity.getVisitshangquan())) {
				visitAddress += entity.getVisitshangquan();
			}
			if (TextUtil.isNotEmpty(visitAddress)) {
				NavigationHelper mNavigationHelper = new NavigationHelper(mContext, visitAddress);
				mNavigationHelper.geocodeAddress();
			} else {
				ToastUtil.showText(mContext, "拜访地址未填写或不完整");
			}
		}
	}
	
	/**
	 * A new SimpleDateFormat on each call, using the default locale and time zone; format throws
	 * if the parsed date is null.
	 */
	private String formatDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		return sdf.format(date);
	}
	
	/**
	 * Loads every phone row whose kehuid equals id. No numbers shows a toast through
	 * EventRemindActivity, so the context must be that activity; one number starts ACTION_CALL
	 * directly, which needs the CALL_PHONE permission, and several open the 拨打 picker.
	 */
	void showCustomerInfo(String id) {
		
		try {
			DbUtils dbUtils = QiDianApplication.dbUtils;
			List<KehuPhoneEntity> list = dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(KehuPhoneEntity.class).where("kehuid", "=", id));
			String[] phone = new String[ list.size()];
			for (int i = 0; i <  list.size(); i++) {
				phone[i] = list.get(i).getPhone();
			}
			if( phone.length == 0){
				((EventRemindActivity)this.context).showToast("EventRemindAdapter", "您没有设置电话号码");
				return ;
			
			}else if(phone.length==1){
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:"+phone[0]));
				context.startActivity(intent);
			}else{			
			showCallDialog(phone);             
			}
		} catch (DbException e1) {
			// A database error is only printed, so the user gets no feedback.
			e1.printStackTrace();
		}
			
	}
	
	/**
	 * Uses the same lookup and empty-list rule as showCustomerInfo. Exactly one number opens the SMS
	 * composer through an smsto URI; several open the 发送给 picker.
	 */
	void showCustomerRecord(String id) {                  						
		try {
			DbUtils dbUtils = QiDianApplication.dbUtils;
			List<KehuPhoneEntity> list = dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(KehuPhoneEntity.class).where("kehuid", "=", id));
			String[] phone = new String[ list.size()];
			for (int i = 0; i <  list.size(); i++) {
				phone[i] = list.get(i).getPhone();
			}
			if( phone.length == 0){
				((EventRemindActivity)this.context).showToast("EventRemindAdapter", "您没有设置电话号码");
				return ;
			
			}else if(phone.length==1){
				Uri smsToUri = Uri.parse("smsto://"+phone[0]);
				Intent sms_intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);           
				context.startActivity(sms_intent);                                     
			}else{			
			showSendToDialog(phone);             
			}
		} catch (DbException e1) {
			e1.printStackTrace();
		}
			
	}
	
	
	/**
	 * Only asks for confirmation: remindType, id and the dialog itself go to
	 * BirthdayDeleteListener, and this method deletes nothing.
	 */
	final void showDeleteConfirm(String remindType, String id) {
		CustomDialogView dialog = new CustomDialogView(this.mContext);
		dialog.showDialog("提示", "确定删除该条提醒信息？", new BirthdayDeleteListener(this, dialog, remindType, id));
	}
	

}

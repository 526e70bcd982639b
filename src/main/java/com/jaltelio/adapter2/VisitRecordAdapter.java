/*
 * Backs a slide list that shows one customer's visit record as a column of typed rows. Each
 * BaseMessage's type code picks both the layout and the bound data: codes 262 to 265 give header,
 * phone, address and title rows, and any other code gives a bottom row holding a DayPlanEntity.
 * getView reuses views through a holder and attaches the call, SMS and navigation listeners, which
 * act through the adapter's context.
 */
package com.jaltelio.adapter2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltelio.activity.message.EmojiMessage;
import com.jaltelio.activity.message.FaceMessage;
import com.jaltelio.activity.message.LocationMessage;
import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.activity.message.VideoMessage;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.view.slidelistview.SlideBaseAdapter;
import com.jaltelio.view.slidelistview.SlideListView;

import java.text.SimpleDateFormat;
import java.util.List;

public class VisitRecordAdapter extends SlideBaseAdapter {

	/**
	 * Placed between the date, plan type, mode, result, introduction and checkout parts that
	 * buildDescription appends.
	 */
	private static String SEPARATOR = " | ";
	
	private List<BaseMessage> items;
	
	
	/**
	 * Package-visible so that the click listeners can start activities and show dialogs from it.
	 */
	Context context;

	
	public VisitRecordAdapter(Context context, List<BaseMessage> items) {
		super(context);
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Gives each type code its own slot: 262 is 0, 263 is 1, 265 is 2, 264 is 3 and anything
		// else is 4. Every slot must stay below getViewTypeCount.
		return items.get(position).getType() == 262 ? 0 : items.get(position).getType() == 263 ? 1 : items.get(position).getType() == 265 ? 2 : items.get(position).getType() == 264 ? 3 : 4;
	}

	@Override
	public int getViewTypeCount() {
		return 5;
	}

	@Override
	public SlideListView.SlideMode getSlideMode(int position) {
		return SlideListView.SlideMode.NONE;
	}

 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VisitRecordViewHolder holder = null;
		
		// Read once, this type decides both which holder fields are looked up and which data is
		// bound. A recycled view matches it because ListView recycles by getItemViewType.
		int type = items.get(position).getType();
		if (convertView == null) {
			// A fresh holder gets only the views of this row's type and its other fields stay
			// null, so the binding below must use the same type checks.
			holder = new VisitRecordViewHolder();
			convertView = createConvertView(position);
			// 个性化设置开始
			if (type == 262) {
				holder.nameText = (TextView) convertView.findViewById(R.id.visitRecordHeader_txt_name);
				holder.occupationText = (TextView) convertView.findViewById(R.id.visitRecordHeader_txt_zhye);
				holder.incomeText = (TextView) convertView.findViewById(R.id.visitRecordHeader_txt_shouru);
				holder.frequencyText = (TextView) convertView.findViewById(R.id.visitRecordHeader_txt_pinlv);
			} else if (type == 263) {
				holder.phoneText = (TextView) convertView.findViewById(R.id.visitRecordPhone_txt_leftview);
				holder.phoneIcon = (ImageView) convertView.findViewById(R.id.visitRecordPhone_imgv_phone);
				holder.messageIcon = (ImageView) convertView.findViewById(R.id.visitRecordPhone_imgv_message);
			} else if ( type == 264) {
				holder.addressText = (TextView) convertView.findViewById(R.id.visitRecordAddress_txt_leftview);
				holder.gpsIcon = (ImageView) convertView.findViewById(R.id.visitRecordAddress_imgv_gps);
			} else if (type == 265) {
				holder.titleText = (TextView) convertView.findViewById(R.id.visitRecordTitle_txt_title);
			} else {
				holder.bottomText = (TextView) convertView.findViewById(R.id.visitRecordBottom_leftview);
			}
			// 个性化设置结束
			convertView.setTag(holder);
		} else {
			holder = (VisitRecordViewHolder) convertView.getTag();
		}
		// 数据
		if (type == 262) {
			// The LocationMessage's address, latitude, longitude and place name fill the name,
			// occupation, income and frequency texts, in that order.
			LocationMessage message = (LocationMessage)items.get(position);
			holder.nameText.setText(message.getAddress());
			holder.occupationText.setText(message.getLatitude());
			holder.incomeText.setText(message.getLongitude());
			holder.frequencyText.setText(message.getPlaceName());
		} else if (type == 263) {
			FaceMessage faceMessage = (FaceMessage)items.get(position);
			holder.phoneText.setText(faceMessage.getCode());
			// New listeners are set on every bind, replacing the ones left over from the row that
			// this recycled view showed before.
			holder.phoneIcon.setOnClickListener(new CallItemListener(this, faceMessage));
			holder.messageIcon.setOnClickListener(new SmsItemListener(this, faceMessage));
		} else if (type == 264) {
			VideoMessage videoMessage = (VideoMessage)items.get(position);
			holder.addressText.setText(videoMessage.getPath());
			holder.gpsIcon.setOnClickListener(new AddressItemListener(this, videoMessage));
		} else if (type == 265) {
			EmojiMessage emojiMessage = (EmojiMessage)items.get(position);
			// Title rows are forced to fill the width at a height of 30 dp, converted to pixels by
			// CommonUtils.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, CommonUtils.dpToPx(context, 30.0F));
			convertView.setLayoutParams(params);
			holder.titleText.setText(emojiMessage.getEmojiCode());
			holder.titleText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/fangzhengxiyuan.ttf"));
		} else {
			// Any type code outside 262 to 265 is cast to DayPlanEntity, so every such item must
			// be one at runtime.
			DayPlanEntity item = (DayPlanEntity)items.get(position);
			holder.bottomText.setText(buildDescription(item));
		}
		convertView.setOnClickListener(null);

		return convertView;
	}
	
 /*********************************** 此下列举了显示Item,左边菜单、右边菜单接口列表 ***************************************/ 
	/** 
     * getMainLayoutId: 获取主布局 
     * @param position 当前Item位置 
     * @return Item主布局ID 
     */  
	@Override
	public int getFrontLayout(int position) {
		// Uses the same type-to-row mapping as getView, here to choose the front layout; a code
		// outside 262 to 265 gets the bottom layout.
		int type = items.get(position).getType();
		return type == 262 ? R.layout.visit_record_header_item : type == 263 ? R.layout.visit_record_phone_item : type == 264 ? R.layout.visit_record_address_item : type == 265 ? R.layout.visit_record_title_item : R.layout.visit_record_bottom_item;
	}

    /** 
     * getLeftLayoutId: 获取左布局 
     * @param position 当前Item位置 
     * @return Item左布局ID 
     */  
	@Override
	public int getLeftBackLayout(int position) {
		return R.layout.row_left_back_view;
	}

    /** 
     * getRightLayoutId: 获取右布局 
     * @param position 当前Item位置 
     * @return Item右布局ID 
     */  
	@Override
	public int getRightBackLayout(int position) {
		return R.layout.row_right_back_view;
	}
	
	/**
	 * Appends optional parts in a fixed order: a yyyy-MM-dd date when a timestamp exists, the plan
	 * type label, then mode, FYP, result, remark, introduction and checkout when they are
	 * non-empty. For example, with no timestamp, plan type DIAN_HUA, mode M, FYP 5P and result R,
	 * the text is 电话 | M5P | R, because FYP is appended without a separator.
	 */
	private String buildDescription(DayPlanEntity data) {
		StringBuffer buffer = new StringBuffer();
		if (data.getTimetamp() != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String date = sdf.format(data.getTimetamp());
			buffer.append(date + SEPARATOR);
		}
		// Any plan type other than the three named constants falls back to the 陌拜 label.
		if (data.getPlantype() == DayPlanEntity.MIAN_TAN) {
			buffer.append("面谈");
		} else if (data.getPlantype() == DayPlanEntity.DIAN_HUA) {
			buffer.append("电话");
		} else if (data.getPlantype() == DayPlanEntity.DUAN_XUN) {
			buffer.append("短讯");
		}else {
			buffer.append("陌拜");
		}
		if (data.getMode() != null && !"".equals(data.getMode())) {
			buffer.append(SEPARATOR + data.getMode());
		}
		// An FYP of exactly 0P counts as no value and is skipped.
		if (!TextUtils.isEmpty(data.getFyp()) && !"0P".equals(data.getFyp())) {
			buffer.append(data.getFyp());
		}
		if (data.getResult() != null && !"".equals(data.getResult())) {
			buffer.append(SEPARATOR + data.getResult());
		}
		if (data.getRemark() != null && !"".equals(data.getRemark())) {
			buffer.append("("+data.getRemark()+")");
		}
		if (data.getIntroduce() != null && !"".equals(data.getIntroduce())) {
			buffer.append(SEPARATOR + "新增主顾" +data.getIntroduce());
		}
		if (data.getJiezhang() != null && !"".equals(data.getJiezhang())) {
			buffer.append(SEPARATOR + "结账("+data.getJiezhang()+")");
		}
		return buffer.toString();
	}
		
	//重写自己的ViewHolder类
	class VisitRecordViewHolder{
		TextView nameText;
		TextView occupationText;
		TextView incomeText;
		TextView frequencyText;
		TextView phoneText;
		TextView addressText;
		TextView titleText;
		TextView bottomText;
		ImageView phoneIcon;
		ImageView messageIcon;
		ImageView gpsIcon;
	}
}

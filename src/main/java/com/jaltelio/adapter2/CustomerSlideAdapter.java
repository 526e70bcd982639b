/*
 * Feeds a SlideListView from a mixed BaseMessage list, casting customer rows to
 * KeHuXiangQingEntity and title rows to TipMessage. Each time a customer row is bound, it queries
 * the xUtils database for day plans and phone numbers to build the last-visit line and the call
 * and SMS lists. The SlideBaseAdapter hooks pick front and back layouts and the slide mode per
 * position. Button clicks go to listener objects that receive this adapter.
 */
package com.jaltelio.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.activity.message.TipMessage;
import com.jaltelio.activity2.SortCustomerByPinlv;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.DateUtils;
import com.jaltelio.util.DensityUtil;
import com.jaltelio.util.TextUtil;
import com.jaltelio.view.ActionSheetDialog;
import com.jaltelio.view.slidelistview.SlideBaseAdapter;
import com.jaltelio.view.slidelistview.SlideListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 客户
 */
public class CustomerSlideAdapter extends SlideBaseAdapter {
    /**
     * reloadList casts this to SortCustomerByPinlv, so the adapter must be built with that
     * activity or reloadList throws a ClassCastException.
     */
    Context context;
    /**
     * The caller's list itself is kept, not a copy, so changes to it appear on the next refresh.
     */
    private List<BaseMessage> items;

    /**
     * Rows are BaseMessage items told apart by getType(): 68 is a customer row, 3 is a section
     * header.
     */
    public CustomerSlideAdapter(Context context, List<BaseMessage> items) {
        super(context);
        this.context = context;
        this.items = items;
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
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay within getViewTypeCount's 2 so a recycled view always matches its row's kind:
        // titles get 0, and every other type, such as 68, gets 1.
        int type = items.get(position).getType();
        if (type == 3) {
            return 0;
        } else
            return 1;
    }

    /**
     * 可扩展的布局
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = items.get(position).getType();
        if (type == 68) {
            CustomerViewHolder viewHolder = null;
            // The holder is built only when the view is new; recycled customer rows reuse the one
            // in their tag.
            if (convertView == null) {
                viewHolder = new CustomerViewHolder();
                convertView = createConvertView(position);
                viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_ofencontact_content);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_ofencontact_name);
                viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.side_del);
                viewHolder.phoneButton = (ImageButton) convertView.findViewById(R.id.side_phone);
                viewHolder.messageButton = (ImageButton) convertView.findViewById(R.id.side_message);
                viewHolder.attachButton = (ImageButton) convertView.findViewById(R.id.side_atts);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CustomerViewHolder) convertView.getTag();
            }
            final KeHuXiangQingEntity data = (KeHuXiangQingEntity) items.get(position);
            viewHolder.nameView.setText(data.getName());
            // The no-visit text and red colour are set first so a recycled row never keeps the
            // previous customer's visit line.
            viewHolder.contentView.setText("最近无拜访记录");
            viewHolder.contentView.setTextColor(Color.parseColor("#FE0100"));

            try {
                // Every day plan is loaded with orderBy's second argument true, once per bind, and
                // the loop below takes the first match in that order.
                List<DayPlanEntity> dayplanentitys = QiDianApplication.dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector
                        .from(DayPlanEntity.class).orderBy("timetamp", true));

                if (dayplanentitys.size() > 0) {
                    for (int i = 0; i < dayplanentitys.size(); i++) {
                        DayPlanEntity plan = dayplanentitys.get(i);
                        // The first plan whose kehuid equals this customer's id wins and the loop
                        // breaks. For example, with plans [other, this], "other" resets the
                        // default text and "this" sets "最近一次拜访:MM月dd日".
                        if (plan != null && data.getId().equals(plan.getKehuid())) {
                            Boolean planResult = DateUtils.isWithinPeriod(plan.getTimetamp(), data.getVisittime());
                            viewHolder.contentView.setText("最近一次拜访:"
                                    + formatDate(plan.getTimetamp())
                                    + "");

                            // The isWithinPeriod result picks the colour: true gives grey, false
                            // keeps red.
                            if (planResult){
                                viewHolder.contentView.setTextColor(Color.parseColor("#707B8F"));
                            } else {
                                viewHolder.contentView.setTextColor(Color.parseColor("#FE0100"));
                            }
                            break;
                        }
                        else {

                            viewHolder.contentView.setText("最近无拜访记录");
                            viewHolder.contentView.setTextColor(Color.parseColor("#FE0100"));
                        }
                    }
                } else {

                    viewHolder.contentView.setText("最近无拜访记录");
                    viewHolder.contentView.setTextColor(Color.parseColor("#FE0100"));
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

            convertView.setOnClickListener(new OpenVisitRecordListener(this, data));
            viewHolder.deleteButton.setOnClickListener(new ConfirmDeleteListener(this, data));
            // Empty phone lists are attached first so the buttons still have handlers if the phone
            // query below fails; on success they are replaced.
            viewHolder.phoneButton.setOnClickListener(new CallPhoneListener(this, new ArrayList<String>()));
            viewHolder.messageButton.setOnClickListener(new SmsPhoneListener(this, new ArrayList<String>()));

            try {
                // Every phone row is loaded and then filtered in memory by customer id; a customer
                // with two numbers gets a list of two.
                List<KehuPhoneEntity> phones = QiDianApplication.dbUtils
                        .findAll(com.lidroid.xutils.db.sqlite.Selector.from(KehuPhoneEntity.class)
                                .orderBy("kehuid"));


                final List<String> phonelist = new ArrayList<String>();
                for (int i = 0; i < phones.size(); i++) {
                    if (data.getId().equals(phones.get(i).getKehuid())) {
                        phonelist.add(phones.get(i).getPhone());
                    }
                }
                viewHolder.phoneButton.setOnClickListener(new CallPhoneListener(this, phonelist));
                viewHolder.messageButton.setOnClickListener(new SmsPhoneListener(this, phonelist));

            } catch (DbException e) {
                e.printStackTrace();
            }
            String address = buildAddress(data);
            viewHolder.attachButton.setOnClickListener(new OpenAddressListener(this, address));

        } else if (type == 3) {
            // The title holder is created only for a new view; recycled title rows reuse their
            // tag, which getItemViewType keeps apart from customer rows.
            if (convertView == null) {
                convertView = createConvertView(position);
                CustomerViewHolder viewHolder = new CustomerViewHolder();
                viewHolder.titleView = (TextView) convertView
                        .findViewById(R.id.tv_ofencontact_title);
                viewHolder.titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtil.dip2px(this.context, 30)));
                viewHolder.noConstantView = (TextView) convertView
                        .findViewById(R.id.tv_ofencontact_noconstant);
                viewHolder.pinlvView = (View) convertView
                        .findViewById(R.id.pinlv_view);
                convertView.setTag(viewHolder);
            }
            CustomerViewHolder viewHolder = (CustomerViewHolder) convertView.getTag();
            TipMessage data = (TipMessage) items.get(position);
            viewHolder.titleView.setText(data.getText());

            // The two extra views show when no customer row follows this title, that is, when the
            // next row is another TipMessage or this is the last row.
            if (position != this.getCount() - 1) {
                BaseMessage nextData = items.get(position + 1);
                if (nextData instanceof TipMessage) {
                    viewHolder.noConstantView.setVisibility(View.VISIBLE);
                    viewHolder.pinlvView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.pinlvView.setVisibility(View.GONE);
                    viewHolder.noConstantView.setVisibility(View.GONE);
                }
            } else {
                viewHolder.noConstantView.setVisibility(View.VISIBLE);
                viewHolder.pinlvView.setVisibility(View.VISIBLE);
            }
        } else {
            convertView = null;
        }
        return convertView;
    }

    private String buildAddress(KeHuXiangQingEntity data) {

        // Joins the non-empty parts (province, city, district, shangquan, detail area) with no
        // separator; for example, "A", empty and "C" give "AC", and all empty gives "".
        String address = "";
        if (TextUtil.isNotEmpty((data.getVisitprovince()))) {
            address += data.getVisitprovince();
        }

        if (TextUtil.isNotEmpty(data.getVisitcity())) {
            address += data.getVisitcity();
        }

        if (TextUtil.isNotEmpty(data.getVisitdistrict())) {
            address += data.getVisitdistrict();
        }

        if (TextUtil.isNotEmpty(data.getVisitshangquan())) {
            address += data.getVisitshangquan();
        }

        if (TextUtil.isNotEmpty(data.getVisitdetailarea())) {
            address += data.getVisitdetailarea();
        }

        return address;
    }

    @Override
    public int getFrontLayout(int position) {
        int type = items.get(position).getType();
        // Type 68 gets the content layout, and any other type the title layout.
        if (type == 68)
            return R.layout.activity_ofencontact_content;
        else
            return R.layout.activity_ofencontact_title;
    }

    @Override
    public int getLeftBackLayout(int position) {
        int type = items.get(position).getType();
        // Type 3 uses title_left_layout for both back sides, which never show because getSlideMode
        // returns NONE for it.
        if (type == 3)
            return R.layout.title_left_layout;
        else
            return R.layout.sort_by_other_item_left;
    }

    @Override
    public int getRightBackLayout(int position) {
        int type = items.get(position).getType();
        if (type == 3)
            return R.layout.title_left_layout;
        else
            return R.layout.row_right_back_view;
    }


    final void reloadList() {
        ((SortCustomerByPinlv) context).refreshFrequency();
    }

    void showCallDialog(List<String> list) {
        // Copies the numbers into an array; the same array goes to the dialog and to the listener,
        // so a clicked index maps back to its number.
        final String[] mData = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mData[i] = list.get(i);
        }
        ActionSheetDialog mSimpleDialog = new ActionSheetDialog(mContext, mData);
        mSimpleDialog.show();
        mSimpleDialog.setTitle("拨打");
        mSimpleDialog.setOnItemClickListener(new CallDialogListener(this, mData));
    }

    void showSmsDialog(List<String> list) {
        // Same as showCallDialog, but titled for sending and handing the picked number to
        // SmsPickListener.
        final String[] mData = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mData[i] = list.get(i);
        }
        ActionSheetDialog mSimpleDialog = new ActionSheetDialog(mContext, mData);
        mSimpleDialog.show();
        mSimpleDialog.setTitle("发送给");
        mSimpleDialog.setOnItemClickListener(new SmsPickListener(this, mData));
    }

    @SuppressLint("SimpleDateFormat")
    private String formatDate(Date timetamp) {
        // A new formatter is made on each call and gives month and day only; for example, 3 May
        // gives "05月03日".
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        return format.format(timetamp);
    }

    /**
     * Shared by both row kinds: customer rows fill the name, content and four buttons, and title
     * rows fill the title and the two extra views.
     */
    class CustomerViewHolder {
        TextView titleView;
        TextView contentView;
        TextView nameView;
        TextView noConstantView;
        View pinlvView;
        ImageButton deleteButton;
        ImageButton phoneButton;
        ImageButton messageButton;
        ImageButton attachButton;
    }

    @Override
    public SlideListView.SlideMode getSlideMode(int position) {
        int type = items.get(position).getType();
        // Title rows never slide; every other row uses the base class's mode.
        if (type == 3) {
            return SlideListView.SlideMode.NONE;
        }
        return super.getSlideMode(position);
    }

}

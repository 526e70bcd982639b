/*
 * Lists device contacts for import, grouping rows under letter headers and giving each contact an
 * add button. getView uses this class's SectionIndexer methods to show a header only on the first
 * row with each letter. It reads the static ImportContactActivity.contactsChecked to decide
 * whether phone numbers show. It wires unselected rows to ImportAddClickListener, which calls
 * saveImportData and then marks the row selected. Headers group correctly only if items are
 * ordered by getSortBetter, since only the first row with a given letter gets one.
 */
package com.jaltelio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.ImportContactActivity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.entitys.beans.ImportData;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.util.PinyinUtils;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ImportContactAdapter extends BaseAdapter implements SectionIndexer {

	private Context context;
	private List<ImportData> items;

	public ImportContactAdapter(Context context, List<ImportData> items) {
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

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ImportData importData = items.get(position);
		ImportItemHolder holder = null;
		// A recycled row keeps its holder in the view tag, so child views are looked up only when
		// a row is first inflated.
		if (convertView == null) {
			holder = new ImportItemHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.import_item_view, null);
			holder.nameView = (TextView)convertView.findViewById(R.id.import_name);
			holder.phoneView = (TextView)convertView.findViewById(R.id.import_phone);
			holder.addButton = (Button)convertView.findViewById(R.id.import_btn);
			holder.letterLayout = (LinearLayout)convertView.findViewById(R.id.ll_import_letter);
			holder.letterView = (TextView)convertView.findViewById(R.id.tv_import_letter);
			convertView.setTag(holder);
		} else {
			holder = (ImportItemHolder)convertView.getTag();
		}
		int sectionInt = getSectionForPosition(position);
		// A header shows only on the first row with this upper-cased sort letter. For example,
		// with rows "a", "A", "b", headers appear at positions 0 and 2.
		if (position == getPositionForSection(sectionInt)) {
			holder.letterLayout.setVisibility(View.VISIBLE);
			// The raw sort letter is shown, not the upper-cased one, so row 0 in that example
			// shows "a".
			holder.letterView.setText(importData.getSortBetter() + "");
		} else {
			holder.letterLayout.setVisibility(View.GONE);
		}
		holder.nameView.setText(importData.getName());
		// Phone text appears only when the static flag is set; INVISIBLE keeps the row's layout
		// space when it is hidden.
		if (ImportContactActivity.contactsChecked) {
			holder.phoneView.setVisibility(View.VISIBLE);
			// A number that passes isPhoneNumber is split 3-4-4, so "12345678901" shows as "123
			// 4567 8901". substring(7, 11) needs at least 11 characters.
			if (CommonUtils.isPhoneNumber((CharSequence)importData.getPhone())) {
				StringBuffer phone = new StringBuffer();
				String phone1 = importData.getPhone().substring(0, 3);
				String phone2 = importData.getPhone().substring(3, 7);
				String phone3 = importData.getPhone().substring(7, 11);
				phone.append(phone1 + " ").append(phone2 + " ").append(phone3);
				holder.phoneView.setText(phone);
			} else {
				holder.phoneView.setText(importData.getPhone());
			}
		} else {
			holder.phoneView.setVisibility(View.INVISIBLE);
		}
		// Both branches set colour, text and listener, because a recycled view may still carry
		// another row's state.
		if (importData.getIsSelected()) {
			holder.addButton.setBackgroundColor(Color.parseColor("#ffffff"));
			holder.addButton.setText("已添加");
			holder.addButton.setTextColor(Color.parseColor("#B9BDC6"));
			// With no listener, a contact already added cannot be saved again from this row.
			holder.addButton.setOnClickListener(null);
		} else {
			holder.addButton.setBackgroundColor(Color.parseColor("#00AEFF"));
			holder.addButton.setText("添加");
			holder.addButton.setTextColor(Color.parseColor("#ffffff"));
			// A new listener on each bind ties the button to this row's contact, not to the row
			// the view was first made for.
			holder.addButton.setOnClickListener(new ImportAddClickListener(this, importData));
		}
		return convertView;
	}

	/**
	 * A customer is matched by exact name only. With no match, a new KeHuXiangQingEntity is built
	 * with a fresh UUID, visit time "一个月" and tag "未分类". With a match, the number is appended to
	 * the first match. A DbException is printed and false returned, so the caller can show the
	 * contact as not added.
	 */
	protected boolean saveImportData(final ImportData importData) {
		try {
			List<KeHuXiangQingEntity> kehu_list = QiDianApplication.dbUtils
					.findAll(com.lidroid.xutils.db.sqlite.Selector.from(KeHuXiangQingEntity.class).where("name", "=",
							importData.getName()));
			if (kehu_list.size() == 0) {

				KeHuXiangQingEntity kh = new KeHuXiangQingEntity();
				String id = UUID.randomUUID().toString();
				kh.setId(id);
				kh.setPhone(importData.getPhone());
				kh.setName(importData.getName());
				kh.setAdddate(new Date());
				kh.setVisittime("一个月");
				kh.setTag("未分类");
				// The tag's pinyin is stored in zidingyi and the name's pinyin in namepin.
				kh.setZidingyi(PinyinUtils.toPinyin("未分类"));
				kh.setNamepin(PinyinUtils.toPinyin(importData.getName()));
				QiDianApplication.dbUtils.save(kh);

				// A KehuPhoneEntity is written in either branch only when contactsChecked is set.
				// Here it links to the id generated above.
				if (ImportContactActivity.contactsChecked) {
					KehuPhoneEntity phone = new KehuPhoneEntity();
					phone.setId(UUID.randomUUID().toString());
					phone.setKehuid(id);
					phone.setPhone(importData.getPhone());
					QiDianApplication.dbUtils.save(phone);
				}

			} else {

				KeHuXiangQingEntity kh = kehu_list.get(0);
				// Numbers are joined with "-", so an existing "111" plus an imported "222" gives
				// "111-222". The update writes only the phone column.
				kh.setPhone(kh.getPhone() + "-" + importData.getPhone());
				QiDianApplication.dbUtils.update(kh, "phone");

				if (ImportContactActivity.contactsChecked) {
					KehuPhoneEntity phone = new KehuPhoneEntity();
					phone.setKehuid(kh.getId());
					phone.setPhone(importData.getPhone());
					phone.setId(UUID.randomUUID().toString());
					QiDianApplication.dbUtils.save(phone);
				}

			}
		} catch (DbException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public Object[] getSections() {
		// No section array is returned; getView uses only the two index lookups below.
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// This is a linear scan that returns the first row whose upper-cased sort letter equals
		// sectionIndex, or -1 if none matches.
		for (int i = 0; i < getCount(); i++) {
			Character firstChar = Character.toUpperCase(items.get(i).getSortBetter());
			if (firstChar == sectionIndex)
				return i;
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section index is the upper-cased letter's char code, so 'b' gives 66.
		return Character.toUpperCase(items.get(position).getSortBetter());
	}

	/**
	 * Caches a row's child views so recycled rows skip findViewById.
	 */
	public class ImportItemHolder {
		public TextView nameView;
		public TextView phoneView;
		public Button addButton;
		public LinearLayout letterLayout;
		public TextView letterView;
	}
}

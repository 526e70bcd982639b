package com.jaltelio.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.jaltelio.entitys.beans.ImportData;
import com.jaltelio.util.ToastUtil;

/**
 * Each unselected row gets its own listener. After a successful save, it marks the contact
 * selected and restyles the button exactly as getView draws a selected row. Removing itself makes a
 * second tap do nothing.
 */
class ImportAddClickListener implements View.OnClickListener {
	final ImportContactAdapter adapter;
	private final ImportData contact;

	ImportAddClickListener(ImportContactAdapter adapter, ImportData contact) {
		this.adapter = adapter;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		Button addButton = (Button)v;
		if (!adapter.saveImportData(contact)) {
			ToastUtil.showText(v.getContext(), "添加失败");
			return;
		}
		this.contact.setIsSelected(true);
		addButton.setBackgroundColor(Color.parseColor("#ffffff"));
		addButton.setText("已添加");
		addButton.setTextColor(Color.parseColor("#B9BDC6"));
		addButton.setOnClickListener(null);
	}
}

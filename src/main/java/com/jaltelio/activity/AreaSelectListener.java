/*
 * Fills the province, city and district fields of GongSiAddressActivity from an area picker
 * choice, after clearing the district hint and closing the area dialog.
 */
package com.jaltelio.activity;

import com.jaltelio.view.selectarea.SelectAreaView;

 class AreaSelectListener implements SelectAreaView.OnAreaSelectListener {
	@Override
	public void onAreaSelected(String select1, String select2, String select3, String select4) {
		activity.districtHintText.setText("");
		activity.districtHintText.setHint("");
		activity.areaDialog.dismiss();
		// When select2 is one of these four municipality names, the city field is left blank.
		// Otherwise select2 fills it.
		if ("北京市".equals(select2) || "天津市".equals(select2) || "上海市".equals(select2) || "重庆市".equals(select2)) {
			activity.provinceText.setText(select1);
			activity.cityText.setText("");
			activity.districtText.setText(select3);
		} else {
			activity.provinceText.setText(select1);
			activity.cityText.setText(select2);
			activity.districtText.setText(select3);	
		}
	}

	AreaSelectListener(GongSiAddressActivity activity) {
		this.activity = activity;
	}
	
	final GongSiAddressActivity activity;
}

/*
 * Fills the family-address fields of KeHuFamilyAddressActivity from an area picker choice. It
 * clears the district hint, closes the dialog, then shows province, city and district.
 */
package com.jaltelio.activity;

import com.jaltelio.view.selectarea.SelectAreaView;

class FamilyAddressSelectListener implements SelectAreaView.OnAreaSelectListener {
    final KeHuFamilyAddressActivity activity;

    FamilyAddressSelectListener(KeHuFamilyAddressActivity keHuFamilyAddressActivity) {
        activity = keHuFamilyAddressActivity;
    }

    @Override
    public void onAreaSelected(String province, String city, String district, String areaId) {
        // Clearing the hint as well as the text leaves this view blank once a real area is shown.
        activity.districtHintView.setText("");
        activity.districtHintView.setHint("");
        activity.areaDialog.dismiss();
        activity.provinceView.setText(province);
        // 直辖市不显示城市
        if ("北京市".equals(city) || "天津市".equals(city) || "上海市".equals(city)
                || "重庆市".equals(city)) {
            activity.cityView.setText("");
        } else {
            activity.cityView.setText(city);
        }
        activity.districtView.setText(district);
    }
}

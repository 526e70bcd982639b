/*
 * Takes a province, city and district choice from the area picker for KeHuGongSiDiZhiActivity. It
 * fills the three address fields, keeps the picker's id in quyuId and resets the business-district
 * label to its prompt text.
 */
package com.jaltelio.activity;

import com.jaltelio.view.selectarea.SelectAreaView;

class CompanyAreaSelectListener implements SelectAreaView.OnAreaSelectListener {
    final KeHuGongSiDiZhiActivity activity;

    CompanyAreaSelectListener(KeHuGongSiDiZhiActivity keHuGongSiDiZhiActivity) {
        activity = keHuGongSiDiZhiActivity;
    }

    @Override
    public void onAreaSelected(String province, String city, String district, String areaId) {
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
        // Keeps the picker's id alongside the display fields, which hold names only.
        activity.quyuId = areaId;
        activity.companyTextView.setText("请选择所在商圈");
    }
}

/*
 * Fills VisitAddressActivity's province, city and district fields when an area is picked, closes
 * the area dialog and stores the province id.
 */
package com.jaltelio.activity2;

import com.jaltelio.view.selectarea.SelectAreaView;

/**行政区域选择完毕
 *  
 */
class SelectAreaListener implements SelectAreaView.OnAreaSelectListener {
	final VisitAddressActivity	activity;
	
	SelectAreaListener(VisitAddressActivity activity){
		this.activity = activity;
	}

	@Override
	public void onAreaSelected(String province, String city, String district, String provinceId) {
		// Both the text and the hint are cleared, so the prompt no longer shows.
		activity.hintView.setText("");
		activity.hintView.setHint("");
		activity.areaDialog.dismiss();
		// For these four city names the city field is left empty, so only the province and
		// district show.
		if("北京市".equals(city) || "天津市".equals(city) || "上海市".equals(city) || "重庆市".equals(city)){
			activity.provinceView.setText(province);
			activity.cityView.setText("");
			activity.districtView.setText(district);
		}else{
			activity.provinceView.setText(province);
			activity.cityView.setText(city);
			activity.districtView.setText(district);
		}
		// provinceId is kept on the activity for later use, in either branch.
		activity.provinceId = provinceId;
		// A new area clears the business circle and puts its field back to its prompt text.
		VisitAddressActivity.businessCircle = "";
		activity.businessCircleView.setText("请选择所在商圈");
	}

}//end class SelectAreaListener

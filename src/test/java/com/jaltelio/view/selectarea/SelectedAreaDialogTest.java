package com.jaltelio.view.selectarea;

import android.app.Activity;
import android.app.Dialog;

import com.jaltelio.qdjournal.R;
import com.jaltelio.view.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The area wheels read quyu.xml: a municipality offers itself as its one city; a new province
 * brings its cities, a new city its districts; 完成 reports the names and the district id.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectedAreaDialogTest {

	@Test
	public void wheelsFollowEachOtherAndReportTheDistrictId() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SelectedAreaDialog areaDialog = new SelectedAreaDialog(activity);
		final List<String> picked = new ArrayList<String>();
		areaDialog.setOnSelectListener(new SelectAreaView.OnAreaSelectListener() {
			@Override
			public void onAreaSelected(String province, String city, String district, String areaId) {
				picked.add(province + "/" + city + "/" + district + "/" + areaId);
			}
		});
		areaDialog.show();
		Dialog dialog = ShadowDialog.getLatestDialog();
		WheelView province = (WheelView) dialog.findViewById(R.id.id_province);
		WheelView city = (WheelView) dialog.findViewById(R.id.id_city);
		WheelView district = (WheelView) dialog.findViewById(R.id.id_district);

		district.setCurrentItem(1);
		dialog.findViewById(R.id.text_complete).performClick();
		// quyu.xml: 北京市 > 北京市 > 朝阳区, 海淀区...; 广东省 (third) > 广州市, 深圳市 > 南山区.
		province.setCurrentItem(2);
		assertEquals(0, city.getCurrentItem());
		city.setCurrentItem(1);
		dialog.findViewById(R.id.text_complete).performClick();
		assertEquals("[北京市/北京市/海淀区/110108, 广东省/深圳市/南山区/440305]", picked.toString());
	}
}

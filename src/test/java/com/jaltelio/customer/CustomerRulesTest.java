/*
 * Checks four customer rules, each on freshly seeded rows: refusing to delete a customer with a
 * plan, address groups and their counts, ID number checks before saving, and the colour of the
 * last visit by contact frequency. The customer and plan helpers write rows straight into
 * QiDianApplication.dbUtils. The screens read those rows when they start, so seeding comes before
 * buildActivity in every test.
 */
package com.jaltelio.customer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.KeHuShenFenZhengActivity;
import com.jaltelio.activity.PinYinCustomListActivity;
import com.jaltelio.activity.SortByAddress2Activity;
import com.jaltelio.activity2.SortCustomerByPinlv;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.PinyinUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.jaltelio.Screens.*;
import static com.jaltelio.customer.CustomerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The rules with branches that the customer jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CustomerRulesTest {

	/**
	 * Saves a customer with a one-month visit interval and a pinyin name; the visit area and its
	 * pinyin columns are filled only when province is not null, so a null province leaves the
	 * customer without an address and the other address arguments are ignored.
	 */
	static KeHuXiangQingEntity customer(String id, String name, String province, String city, String district,
			String shangquan) throws Exception {
		KeHuXiangQingEntity c = new KeHuXiangQingEntity();
		c.setId(id);
		c.setName(name);
		c.setVisittime("一个月");
		if (province != null) {
			c.setVisitprovince(province);
			c.setVisitcity(city);
			c.setVisitdistrict(district);
			c.setVisitshangquan(shangquan);
			c.setProvincepin(PinyinUtils.toPinyin(province));
			c.setCitypin(PinyinUtils.toPinyin(city));
			c.setQupin(PinyinUtils.toPinyin(district));
		}
		c.setNamepin(PinyinUtils.toPinyin(name));
		QiDianApplication.dbUtils.save(c);
		return c;
	}

	/**
	 * Saves a type-1 plan for kehuid dated daysAgo days before now, with the same moment in date
	 * and timetamp; 0 means now, 10 means ten days back.
	 */
	static void plan(String id, String kehuid, int daysAgo) throws Exception {
		Calendar when = Calendar.getInstance();
		when.add(Calendar.DAY_OF_MONTH, -daysAgo);
		DayPlanEntity p = new DayPlanEntity();
		p.setId(id);
		p.setKehuid(kehuid);
		p.setPlantype(1);
		p.setDate(when.getTime());
		p.setTimetamp(when.getTime());
		QiDianApplication.dbUtils.save(p);
	}

	@Test
	public void deleteIsRefusedWhileTheCustomerHasPlans() throws Exception {
		customer("k1", "赵六", null, null, null, null);
		plan("p1", "k1", 0);
		PinYinCustomListActivity list = Robolectric.buildActivity(PinYinCustomListActivity.class).setup().get();
		// Gives the main looper about 1.5 seconds so the list can fill its groups before they are
		// searched.
		idle(1500);
		ExpandableListView groups = (ExpandableListView) list.findViewById(R.id.elist);
		relayout(groups);
		// With plan p1 present, the confirmed delete must show the refusal toast and leave k1 in
		// the database.
		rowWithText(groups, "赵六").findViewById(R.id.side_del).performClick();
		latestDialog().findViewById(R.id.myDialog_btn_ok).performClick();
		idle(0);
		assertEquals("该客户有计划正在执行，不可删除", ShadowToast.getTextOfLatestToast());
		assertNotNull(QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, "k1"));

		// Once the plan is gone, the same confirmed delete removes k1; the list is not laid out
		// again, so the same row is found.
		QiDianApplication.dbUtils.deleteById(DayPlanEntity.class, "p1");
		rowWithText(groups, "赵六").findViewById(R.id.side_del).performClick();
		latestDialog().findViewById(R.id.myDialog_btn_ok).performClick();
		assertNull(QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, "k1"));
	}

	@Test
	public void addressGroupsJoinProvinceCityDistrictAndDistrictOfBusinessLeavingOutMunicipalCities()
			throws Exception {
		customer("a", "安", "北京市", "北京市", "朝阳区", "三里屯");
		customer("b", "白", "广东省", "广州市", "天河区", null);
		customer("c", "陈", "广东省", "广州市", "天河区", null);
		customer("d", "丁", null, null, null, null);
		Activity screen = Robolectric.buildActivity(SortByAddress2Activity.class).setup().get();
		View groups = screen.findViewById(R.id.elist);
		relayout(groups);
		// 北京市 appears once because the city equal to the province is left out and the business
		// circle is appended. 广东省广州市天河区 counts two customers without a business circle, and d,
		// with no province, is counted under 未填写地址.
		assertEquals("北京市朝阳区三里屯\n1\n广东省广州市天河区\n2\n未填写地址\n1\n", texts(groups));
	}

	@Test
	public void idNumberIsCheckedBeforeItIsSaved() throws Exception {
		customer("i1", "钱七", null, null, null, null);
		Intent open = new Intent().putExtra("id", "i1");
		Activity editor = Robolectric.buildActivity(KeHuShenFenZhengActivity.class, open).setup().get();
		EditText number = (EditText) editor.findViewById(R.id.kehu_shenfenzheng_edt_shenfenzheng);
		// The inputs cover an empty entry, which gets its own toast, a number that is too short,
		// and two 18-character numbers that are still refused. Each input is the assertion
		// message, so a failure names it.
		for (String wrong : new String[] { "", "12345", "01010519491231002x", "1101051949123100X2" }) {
			number.setText(wrong);
			editor.findViewById(R.id.kehu_shenfenzheng_btn_complete).performClick();
			idle(0);
			assertEquals(wrong, wrong.isEmpty() ? "请输入身份证号码" : "身份证号码格式不正确，请确认后输入",
					ShadowToast.getTextOfLatestToast());
		}
		// None of the refused inputs reached the database, so idnumber stays null until the
		// accepted number below is saved.
		assertNull(QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, "i1").getIdnumber());
		number.setText("11010519491231002x");
		editor.findViewById(R.id.kehu_shenfenzheng_btn_complete).performClick();
		assertEquals("11010519491231002x",
				QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, "i1").getIdnumber());
	}

	/**
	 * Weekly f1 and half-yearly f2 both had their last plan ten days ago, so only f1 is past its
	 * interval; f3 has no plan at all.
	 */
	@Test
	public void contactFrequencyShowsOverdueCustomersInRed() throws Exception {
		KeHuXiangQingEntity weekly = customer("f1", "周一", null, null, null, null);
		weekly.setVisittime("一星期");
		QiDianApplication.dbUtils.update(weekly, "visittime");
		KeHuXiangQingEntity halfYearly = customer("f2", "周二", null, null, null, null);
		halfYearly.setVisittime("半年");
		QiDianApplication.dbUtils.update(halfYearly, "visittime");
		customer("f3", "周三", null, null, null, null);
		plan("q1", "f1", 10);
		plan("q2", "f2", 10);
		Intent open = new Intent().putExtra("type", 1);
		Activity screen = Robolectric.buildActivity(SortCustomerByPinlv.class, open).setup().get();
		View list = screen.findViewById(R.id.main_listView);
		relayout(list);
		// A row past its interval uses #FE0100 and a row within it #707B8F; a customer never
		// visited shows 最近无拜访记录 in the overdue colour.
		assertEquals(Color.parseColor("#FE0100"), lastVisit(list, "周一").getCurrentTextColor());
		assertEquals(Color.parseColor("#707B8F"), lastVisit(list, "周二").getCurrentTextColor());
		TextView never = lastVisit(list, "周三");
		assertEquals("最近无拜访记录", never.getText().toString());
		assertEquals(Color.parseColor("#FE0100"), never.getCurrentTextColor());
	}

	/**
	 * Returns the last-visit TextView from the row that shows name; the cast throws
	 * ClassCastException when list is not a ViewGroup.
	 */
	static TextView lastVisit(View list, String name) {
		return (TextView) rowWithText((android.view.ViewGroup) list, name).findViewById(R.id.tv_ofencontact_content);
	}
}

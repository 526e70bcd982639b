/*
 * Drives one saved customer's card through the editors it opens: phones, a renewal policy, the
 * visit interval, a custom tag, the visit area, health and home address. After each save the test
 * reads the stored customer back. The steps share that one customer and one card, so their order
 * matters. For example, the interval check expects the policy count of 1 set before it, and the
 * tag check expects the interval set before that. Before each search by visible text, the list is
 * laid out again.
 */
package com.jaltelio.customer;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.KeHuBingQingActivity;
import com.jaltelio.activity.KeHuFamilyAddressActivity;
import com.jaltelio.activity.KeHuXiangQingActivity;
import com.jaltelio.activity2.BaodanAddActivity;
import com.jaltelio.activity2.ClientPhoneActivity;
import com.jaltelio.activity2.ClientTagActivity;
import com.jaltelio.activity2.CreatTagActivity;
import com.jaltelio.activity2.VisitAddressActivity;
import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.qdjournal.R;
import com.jaltelio.view.widget.WheelView;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.jaltelio.Screens.*;
import static com.jaltelio.customer.CustomerBookTest.clickRow;
import static com.jaltelio.customer.CustomerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The card's phones, renewal policies, option rows and tags: each save changes its own columns. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCardTest {

	@Test
	public void phonesPoliciesOptionsAndTagsEachChangeOnlyTheirColumns() throws Exception {
		// The customer starts with a visit area that has a business circle and a full home address
		// whose province and city are both 北京市, so later steps can check that columns they do not
		// edit survive each save.
		KeHuXiangQingEntity c = new KeHuXiangQingEntity();
		c.setId("s8");
		c.setName("孙八");
		c.setVisittime("一个月");
		c.setVisitprovince("广东省");
		c.setVisitcity("深圳市");
		c.setVisitdistrict("南山区");
		c.setVisitshangquan("蛇口");
		c.setFamilyprovince("北京市");
		c.setFamilycity("北京市");
		c.setFamilydistrict("朝阳区");
		c.setFamilydetailarea("建国路1号");
		QiDianApplication.dbUtils.save(c);
		// The card is opened for this customer by passing "s8" under the "id" extra, the same id
		// the saved row uses.
		KeHuXiangQingActivity card = Robolectric.buildActivity(KeHuXiangQingActivity.class,
				new Intent().putExtra("id", "s8")).setup().get();
		ListView rows = (ListView) card.findViewById(R.id.kehu_listView);
		relayout(rows);

		// add a phone, then edit it
		clickRow(rows, "电话号码");
		// The empty phone row opens a ClientPhoneActivity; the same kind of screen is opened again
		// below to edit the number.
		ClientPhoneActivity phone = nextForResult(card, ClientPhoneActivity.class);
		((EditText) phone.findViewById(R.id.phone_et_name)).setText("13700003333");
		phone.findViewById(R.id.phone_btn_complete).performClick();
		deliverResult(card, phone);
		relayout(rows);
		// The expected text places the new number right after the 电话号码 label, so it is shown as
		// this customer's phone.
		assertTrue(texts(rows), texts(rows).contains("电话号码\n13700003333\n"));
		clickRow(rows, "13700003333");
		phone = nextForResult(card, ClientPhoneActivity.class);
		// Clicking the number's row opens the editor already filled with the stored number, which
		// is checked before it is overwritten.
		assertEquals("13700003333", ((EditText) phone.findViewById(R.id.phone_et_name)).getText().toString());
		((EditText) phone.findViewById(R.id.phone_et_name)).setText("13700004444");
		phone.findViewById(R.id.phone_btn_complete).performClick();
		deliverResult(card, phone);
		List<KehuPhoneEntity> phones = QiDianApplication.dbUtils.findAll(
				Selector.from(KehuPhoneEntity.class).where("kehuid", "=", "s8"));
		// Exactly one phone row exists for kehuid s8 after the edit, so editing changes the
		// existing KehuPhoneEntity rather than adding a second one.
		assertEquals(1, phones.size());
		assertEquals("13700004444", phones.get(0).getPhone());

		// the phone row slides to its delete button
		relayout(rows);
		// The delete button sits in the row that shows the edited number; confirming the dialog
		// must leave no phone rows for this customer.
		rowWithText(rows, "13700004444").findViewById(R.id.row_left_delete).performClick();
		latestDialog().findViewById(R.id.myDialog_btn_ok).performClick();
		assertEquals(0, QiDianApplication.dbUtils.findAll(
				Selector.from(KehuPhoneEntity.class).where("kehuid", "=", "s8")).size());

		// a renewal policy, its date from the wheel
		relayout(rows);
		clickRow(rows, "保单续期提醒");
		BaodanAddActivity policy = nextForResult(card, BaodanAddActivity.class);
		((EditText) policy.findViewById(R.id.baodan_et_name)).setText("寿险");
		policy.findViewById(R.id.baodan_ll_date).performClick();
		// The wheel dialog is confirmed as it opens, without turning any wheel, which is enough
		// for the policy to be saved with a date.
		latestDialog().findViewById(R.id.wheel_enter_btn).performClick();
		((EditText) policy.findViewById(R.id.baodan_et_cost)).setText("1000");
		policy.findViewById(R.id.baodan_btn_complete).performClick();
		deliverResult(card, policy);
		// Saving the policy also sets the customer's chengjiaobaodan column to 1, and the policy
		// text is stored under kehuid s8.
		assertEquals(1, QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, "s8").getChengjiaobaodan());
		List<KeHuChengJiaoBaoDanEntity> policies = QiDianApplication.dbUtils.findAll(
				Selector.from(KeHuChengJiaoBaoDanEntity.class).where("kehuid", "=", "s8"));
		assertEquals("寿险", policies.get(0).getChengjiaobaodanneirong());
		relayout(rows);
		// The card lists the policy as its content and cost joined by two tabs, with 元 after the
		// cost, here 寿险 and 1000.
		assertTrue(texts(rows), texts(rows).contains("寿险\t\t1000元"));

		// the visit interval from its sheet: only that column changes
		clickRow(rows, "计划拜访频率");
		tapInDialog("两个月");
		// The interval sheet must write only visittime: the name and the policy count of 1 from
		// the previous step have to come back unchanged.
		KeHuXiangQingEntity now = QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, "s8");
		assertEquals("两个月", now.getVisittime());
		assertEquals("孙八", now.getName());
		assertEquals(1, now.getChengjiaobaodan());
		relayout(rows);
		assertTrue(texts(rows), texts(rows).contains("计划拜访频率\n两个月\n"));

		// a new tag, created from the tag list and chosen for the customer
		clickRow(rows, "自定义标签");
		ClientTagActivity tags = nextForResult(card, ClientTagActivity.class);
		// The actor view opens CreatTagActivity, whose result goes back to the tag list and not to
		// the card; the card gets a result only after the new tag is chosen and the tag list is
		// completed.
		tags.findViewById(R.id.actor).performClick();
		CreatTagActivity create = nextForResult(tags, CreatTagActivity.class);
		((EditText) create.findViewById(R.id.creatTag_edt_tag)).setText("老客户");
		create.findViewById(R.id.creatTag_btn_complete).performClick();
		deliverResult(tags, create);
		ListView tagList = (ListView) tags.findViewById(R.id.listview);
		relayout(tagList);
		clickRow(tagList, "老客户");
		tags.findViewById(R.id.zidingyiTag_btn_complete).performClick();
		deliverResult(card, tags);
		now = QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, "s8");
		// The interval from the earlier step is checked again, so saving the tag must leave
		// visittime alone.
		assertEquals("老客户", now.getTag());
		assertEquals("两个月", now.getVisittime());
		relayout(rows);
		assertTrue(texts(rows), texts(rows).contains("自定义标签\n老客户\n"));

		// a new visit area (浙江省杭州市西湖区), saved without a business circle, drops the old one
		clickRow(rows, "拜访地址");
		VisitAddressActivity address = nextForResult(card, VisitAddressActivity.class);
		address.findViewById(R.id.visitAddress_address).performClick();
		Dialog wheels = latestDialog();
		((WheelView) wheels.findViewById(R.id.id_province)).setCurrentItem(3);
		wheels.findViewById(R.id.text_complete).performClick();
		address.findViewById(R.id.kehu_visitAddress_btn_complete).performClick();
		deliverResult(card, address);
		now = QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, "s8");
		// In Java, concatenating a null String appends the text "null", so this equality holds
		// only when the business circle reads back empty, neither null nor the old 蛇口.
		assertEquals("浙江省杭州市西湖区", now.getVisitprovince() + now.getVisitcity() + now.getVisitdistrict() + now.getVisitshangquan());

		// 有恙 is kept even when the illness text is not filled in
		relayout(rows);
		clickRow(rows, "身体状况");
		// Choosing 有恙 opens the illness editor; leaving it through its back button with no text
		// must still keep the choice.
		tapInDialog("有恙");
		KeHuBingQingActivity illness = nextForResult(card, KeHuBingQingActivity.class);
		illness.findViewById(R.id.kehu_jibing_imgBtn_back).performClick();
		deliverResult(card, illness);
		assertEquals("有恙", QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, "s8").getIshealth());

		// the home address in a municipality, saved unchanged, keeps its city
		relayout(rows);
		clickRow(rows, "家庭住址");
		KeHuFamilyAddressActivity home = nextForResult(card, KeHuFamilyAddressActivity.class);
		// The home address editor is completed untouched; the check shows that the repeated 北京市
		// city is stored again rather than dropped.
		home.findViewById(R.id.family_address_btn_complete).performClick();
		deliverResult(card, home);
		now = QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, "s8");
		assertEquals("北京市北京市朝阳区建国路1号", now.getFamilyprovince() + now.getFamilycity() + now.getFamilydistrict() + now.getFamilydetailarea());
	}
}

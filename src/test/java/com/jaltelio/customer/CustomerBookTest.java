/*
 * Follows one customer through the customer screens in a single test. The customer is added with a
 * phone, listed under its letter, found by search and opened through its visit record into the
 * detail card. There it gets a birthday and a family member, then shows in the birthday reminders
 * and is deleted from the list. Each step checks both the screen text and the xUtils database
 * rows. Rows exist only after layout, so lists are laid out at fixed sizes before they are read;
 * shortLayout keeps a list short enough that the letter on top shows where it is scrolled.
 */
package com.jaltelio.customer;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.EventRemindActivity;
import com.jaltelio.activity.KeHuAddFamilyActivity;
import com.jaltelio.activity.KeHuAddfamilyNameActivity;
import com.jaltelio.activity.KeHuXiangQingActivity;
import com.jaltelio.activity.PinYinCustomListActivity;
import com.jaltelio.activity.TianJiaKeHuActivity;
import com.jaltelio.activity2.VisitRecordActivity;
import com.jaltelio.entitys.KeHuFamilyEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.qdjournal.R;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static com.jaltelio.Screens.*;
import static com.jaltelio.customer.CustomerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A customer's way through the book: added, found, its card filled in, reminded of, deleted. */
@RunWith(RobolectricTestRunner.class)
public class CustomerBookTest {

	@Test
	public void addFindFillInCardSeeBirthdayReminderAndDelete() throws Exception {
		PinYinCustomListActivity list = Robolectric.buildActivity(PinYinCustomListActivity.class).setup().get();
		// The list is given time to load, and the same wait follows each loadCustomers call below.
		idle(1500);

		// add 张三 with a phone
		list.findViewById(R.id.kehuliebiao_imgv_add).performClick();
		TianJiaKeHuActivity add = next(list, TianJiaKeHuActivity.class);
		// Completing with no name gives the name-required toast; the single saved row asserted
		// later shows that this attempt stored nothing.
		add.findViewById(R.id.tianjiakehu_btn_complete).performClick();
		idle(0);
		assertEquals("请填写客户姓名", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.tianjiakehu_edt_kehuName)).setText("张三");
		((EditText) add.findViewById(R.id.tianjiakehu_edt_kehuNum)).setText("13800001111");
		add.findViewById(R.id.tianjiakehu_btn_complete).performClick();
		idle(0);
		assertEquals("客户添加成功", ShadowToast.getTextOfLatestToast());
		List<KeHuXiangQingEntity> saved = QiDianApplication.dbUtils.findAll(
				Selector.from(KeHuXiangQingEntity.class).where("name", "=", "张三"));
		// Exactly one row has the name, and its id is the kehuid that links the phone row.
		assertEquals(1, saved.size());
		String id = saved.get(0).getId();
		List<KehuPhoneEntity> phones = QiDianApplication.dbUtils.findAll(
				Selector.from(KehuPhoneEntity.class).where("kehuid", "=", id));
		assertEquals("13800001111", phones.get(0).getPhone());

		// back in the list: 张三 stands under Z, and the letter bar jumps there
		list = next(add, PinYinCustomListActivity.class);
		// Completing the add screen led back to a new list screen, which is given time to load
		// before it is read.
		idle(1500);
		ExpandableListView groups = (ExpandableListView) list.findViewById(R.id.elist);
		relayout(groups);
		// The grouped text reads as a letter line followed by one line per name, each ending in a
		// newline.
		assertTrue(texts(groups), texts(groups).contains("Z\n张三\n"));
		// Twenty extra customers fall in group A and make the list taller than the 300 px layout,
		// so it starts at A until the letter bar moves it.
		for (int i = 0; i < 20; i++) {
			KeHuXiangQingEntity other = new KeHuXiangQingEntity();
			other.setId("a" + i);
			other.setName("阿" + i);
			QiDianApplication.dbUtils.save(other);
		}
		list.loadCustomers();
		idle(1500);
		shortLayout(groups);
		assertTrue(texts(groups), texts(groups).startsWith("A\n"));
		View bar = list.findViewById(R.id.assort);
		// The letter bar is laid out 40 by 270 px; the touch at y=255 is near its bottom, and the
		// asserts expect the list to leave A and show Z.
		bar.layout(0, 0, 40, 270);
		// A down event and an up event are both sent, making up a tap on the bar.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 255, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 255, 0));
		idle(0);
		shortLayout(groups);
		assertTrue(texts(groups), !texts(groups).startsWith("A\n") && texts(groups).contains("Z\n"));
		// The extra customers are deleted and the list is reloaded, so later steps see 张三 alone.
		for (int i = 0; i < 20; i++) {
			QiDianApplication.dbUtils.deleteById(KeHuXiangQingEntity.class, "a" + i);
		}
		list.loadCustomers();
		idle(1500);

		// search by name
		EditText search = (EditText) list.findViewById(R.id.kehuliebiao_edt_serch);
		// Typing one character shows the search list, which has one match.
		search.setText("张");
		ListView found = (ListView) list.findViewById(R.id.search_listView);
		assertEquals(View.VISIBLE, found.getVisibility());
		assertEquals(1, found.getAdapter().getCount());
		relayout(found);
		assertEquals("张三\n", texts(found));
		// The search is cleared so that the grouped list is the one tapped next.
		search.setText("");

		// the visit record, then its 详情: the card of this customer
		relayout(groups);
		// Tapping the row opens the customer's visit record, and its details button opens the
		// card.
		rowWithText(groups, "张三").performClick();
		VisitRecordActivity record = nextForResult(list, VisitRecordActivity.class);
		relayout(record.findViewById(R.id.visitRecord_listView));
		assertTrue(texts(record.findViewById(R.id.visitRecord_listView)).contains("张三"));
		record.findViewById(R.id.visitRecord_btn_details).performClick();
		KeHuXiangQingActivity card = nextForResult(record, KeHuXiangQingActivity.class);
		ListView rows = (ListView) card.findViewById(R.id.kehu_listView);
		relayout(rows);
		assertTrue(texts(rows), texts(rows).startsWith("基本信息\n客户姓名\n张三\n"));

		// birthday: today, from the date wheel
		clickRow(rows, "客户生日提醒");
		// Confirming the wheel without turning it stores today's date as year年month月day日 with no
		// padding; Calendar months start at 0, so month index 2 is written as 3.
		latestDialog().findViewById(R.id.wheel_enter_btn).performClick();
		Calendar today = Calendar.getInstance();
		String birthday = today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月"
				+ today.get(Calendar.DAY_OF_MONTH) + "日";
		assertEquals(birthday, QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, id).getBirthday());
		relayout(rows);
		assertTrue(texts(rows), texts(rows).contains("客户生日提醒\n" + birthday + "\n"));

		// a family member, named in its own editor
		clickRow(rows, "添加家庭成员");
		KeHuAddFamilyActivity family = nextForResult(card, KeHuAddFamilyActivity.class);
		family.findViewById(R.id.kehu_add_family_rl_name).performClick();
		KeHuAddfamilyNameActivity name = nextForResult(family, KeHuAddfamilyNameActivity.class);
		((EditText) name.findViewById(R.id.kehu_addfamily_name_edt_name)).setText("李四");
		name.findViewById(R.id.kehu_addfamily_name_btn_complete).performClick();
		// The name editor's result goes to the family screen first, then the family screen's
		// result goes to the card.
		deliverResult(family, name);
		family.findViewById(R.id.kehu_add_family_btn_complete).performClick();
		deliverResult(card, family);
		List<KeHuFamilyEntity> members = QiDianApplication.dbUtils.findAll(
				Selector.from(KeHuFamilyEntity.class).where("kehuid", "=", id));
		assertEquals("李四", members.get(0).getFamilyname());
		relayout(rows);
		assertTrue(texts(rows), texts(rows).contains("李四"));

		// the reminders list the birthday
		Activity remind = Robolectric.buildActivity(EventRemindActivity.class).setup().get();
		idle(0);
		// The birthday set above is today's, and the reminder list shows 张三.
		View remindList = remind.findViewById(R.id.birthday_remind_listView1);
		relayout(remindList);
		assertTrue(texts(remindList), texts(remindList).contains("张三"));

		// delete it from the list
		list = Robolectric.buildActivity(PinYinCustomListActivity.class).setup().get();
		idle(1500);
		groups = (ExpandableListView) list.findViewById(R.id.elist);
		relayout(groups);
		// Each row has its own delete view, which asks in a dialog; OK removes the database row,
		// so findById then returns null.
		rowWithText(groups, "张三").findViewById(R.id.side_del).performClick();
		latestDialog().findViewById(R.id.myDialog_btn_ok).performClick();
		assertNull(QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, id));
		relayout(groups);
		assertTrue(texts(groups), !texts(groups).contains("张三"));
	}

	/** Lays the list out 300 px high, so that only some of its rows show. */
	static void shortLayout(View list) {
		// Both dimensions are exact, 480 by 300 px, so the measured size does not depend on the
		// rows.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 300);
	}

	/** Taps the card row that shows this text, as the list's item click does. */
	static void clickRow(ListView rows, String text) {
		View row = rowWithText(rows, text);
		// performItemClick needs the row's adapter position and item id, and the list supplies
		// both for the row view.
		int position = rows.getPositionForView(row);
		rows.performItemClick(row, position, rows.getItemIdAtPosition(position));
	}
}

/*
 * Replaces the contacts provider with an in-memory one, fills it through the content resolver, and
 * checks the import screen. Its list groups contacts by letter and marks those already saved; an
 * add button saves a customer and a phone row. After a restart select-all is off, and a failing
 * insert leaves the button as it was. Because the static rows outlive a single test, each test
 * clears them and registers the provider under ContactsContract.AUTHORITY before adding contacts.
 */
package com.jaltelio.customer;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.ImportContactActivity;
import com.jaltelio.activity.ShiYongGongJuActivity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.qdjournal.R;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.jaltelio.Screens.*;
import static com.jaltelio.customer.CustomerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** 导入联系人: the phone's contacts are listed, the saved ones marked, a chosen one imported. */
@RunWith(RobolectricTestRunner.class)
public class ImportContactTest {

	/** The phone's contacts as the contacts provider serves their phone rows. */
	public static class PhoneContacts extends ContentProvider {
		/**
		 * Static, so shared by every instance and every test; each test clears it before
		 * registering the provider.
		 */
		static final List<Object[]> rows = new ArrayList<Object[]>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The cursor takes its columns from the caller's projection and ignores selection,
			// arguments and sort, so every stored row comes back in insert order;
			// MatrixCursor.addRow needs one value per column, so only four-column projections
			// work.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (Object[] row : rows) {
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Each row stores the display name, the number, a null third value and a 1-based id as
			// text, so the second contact added gets "2".
			rows.add(new Object[] { values.getAsString("display_name"), values.getAsString("data1"), null,
					String.valueOf(rows.size() + 1) });
			// rows.size() is read after the add, so the returned uri ends in the id just stored.
			return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Inserts through the application's content resolver, which sends Phone.CONTENT_URI to the
	 * registered PhoneContacts.
	 */
	static void contact(String name, String phone) {
		ContentValues v = new ContentValues();
		v.put("display_name", name);
		v.put("data1", phone);
		RuntimeEnvironment.getApplication().getContentResolver()
				.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, v);
	}

	/** The screen's list, once the phone's contacts have been read into it. */
	static ListView contactList(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.import_list);
		// Polls up to 300 times, each idle(50) running the looper for at least 50 ms, and stops
		// once an adapter is set; if none ever is, the list comes back without one.
		for (int i = 0; i < 300 && list.getAdapter() == null; i++) {
			idle(50);
		}
		return list;
	}

	@Test
	public void contactsAreListedTheSavedOnesMarkedAndAChosenOneImported() throws Exception {
		PhoneContacts.rows.clear();
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		contact("李四", "13900002222");
		contact("张三", "13800001111");
		KeHuXiangQingEntity saved = new KeHuXiangQingEntity();
		saved.setId("z3");
		saved.setName("张三");
		saved.setPhone("13800001111");
		QiDianApplication.dbUtils.save(saved);

		Activity tools = Robolectric.buildActivity(ShiYongGongJuActivity.class).setup().get();
		tools.findViewById(R.id.shiyonggongju_rl_daorulianxiren).performClick();
		ImportContactActivity screen = next(tools, ImportContactActivity.class);
		ListView list = contactList(screen);
		assertNotNull("the contacts are listed", list.getAdapter());
		relayout(list);
		// 张三 was inserted after 李四, yet L comes first; numbers show in groups of three and two
		// fours, and 张三, already saved with the same number, shows 已添加.
		assertEquals("L\n李四\n139 0000 2222\n添加\nZ\n张三\n138 0000 1111\n已添加\n", texts(list));

		// After the click the button reads 已添加, and exactly one 李四 exists with the number on both
		// the customer and a phone row. The button also keeps no click listener, so a second click
		// does nothing.
		Button add = (Button) rowWithText(list, "李四").findViewById(R.id.import_btn);
		add.performClick();
		assertEquals("已添加", add.getText().toString());
		List<KeHuXiangQingEntity> imported = QiDianApplication.dbUtils.findAll(
				Selector.from(KeHuXiangQingEntity.class).where("name", "=", "李四"));
		assertEquals(1, imported.size());
		assertEquals("13900002222", imported.get(0).getPhone());
		List<KehuPhoneEntity> phones = QiDianApplication.dbUtils.findAll(
				Selector.from(KehuPhoneEntity.class).where("kehuid", "=", imported.get(0).getId()));
		assertEquals("13900002222", phones.get(0).getPhone());
		assertTrue(add.hasOnClickListeners() == false);
	}

	@Test
	public void numbersLeftUnselectedStayUnselectedAfterLeavingAndComingBack() throws Exception {
		PhoneContacts.rows.clear();
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		contact("赵六", "13700003333");

		ActivityController<ImportContactActivity> controller = Robolectric.buildActivity(ImportContactActivity.class).setup();
		ImportContactActivity screen = controller.get();
		ListView list = contactList(screen);
		CheckBox selectAll = (CheckBox) screen.findViewById(R.id.import_check_status);
		selectAll.performClick();
		// Select-all is checked and the screen goes through a full stop and restart; the box must
		// come back unchecked. An add made afterwards saves the customer but no phone row.
		controller.pause().stop().restart().start().resume();
		assertFalse(selectAll.isChecked());

		relayout(list);
		rowWithText(list, "赵六").findViewById(R.id.import_btn).performClick();
		List<KeHuXiangQingEntity> imported = QiDianApplication.dbUtils.findAll(
				Selector.from(KeHuXiangQingEntity.class).where("name", "=", "赵六"));
		assertEquals(1, imported.size());
		assertEquals(0, QiDianApplication.dbUtils.findAll(
				Selector.from(KehuPhoneEntity.class).where("kehuid", "=", imported.get(0).getId())).size());
	}

	@Test
	public void aContactThatCannotBeSavedStaysToBeAdded() throws Exception {
		PhoneContacts.rows.clear();
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		contact("钱七", "13600004444");
		ImportContactActivity screen = Robolectric.buildActivity(ImportContactActivity.class).setup().get();
		ListView list = contactList(screen);
		relayout(list);
		// The table is created first so the trigger can attach to it; the trigger makes every
		// insert into customerdetails fail, and the add must then keep 添加 and toast 添加失败.
		QiDianApplication.dbUtils.createTableIfNotExist(KeHuXiangQingEntity.class);
		QiDianApplication.dbUtils.execNonQuery("CREATE TRIGGER refuse BEFORE INSERT ON customerdetails"
				+ " BEGIN SELECT RAISE(FAIL, 'disk full'); END");
		Button add = (Button) rowWithText(list, "钱七").findViewById(R.id.import_btn);
		add.performClick();
		assertEquals("添加", add.getText().toString());
		assertEquals("添加失败", ShadowToast.getTextOfLatestToast());
	}
}

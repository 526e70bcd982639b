/*
 * Checks that one account's tables make a round trip through the parallel ...2 tables. Data is
 * saved, parked with migrateToPrivate, cleared from the main tables as another login would clear
 * them, and brought back with migrateToMain. Columns whose type or name differs in the parked
 * tables, such as a boolean kept as a String or a renamed week column, must come back unchanged. A
 * second test runs the login's profile-saving task directly and reads personinfo2 back by column
 * name.
 */
package com.jaltelio.data;

import android.database.Cursor;

import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.PersonInfoEntity;
import com.jaltelio.entitys.QdNoteEntity;
import com.jaltelio.entitys.WeekAimEntity;
import com.jaltelio.util.DbMigrationUtils;
import com.lidroid.xutils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The first account's data parked in the ...2 tables while another account logs in, and back. */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

	private final DbUtils db = QiDianApplication.dbUtils;

	@Test
	public void firstAccountsDataSurvivesAnotherAccountsSession() throws Exception {
		// A fixed instant, so the dates read back after the round trip can be compared with
		// equals, down to the millisecond.
		Date day = new Date(1700000000000L);
		KeHuXiangQingEntity customer = new KeHuXiangQingEntity();
		customer.setId("c1");
		customer.setName("张三");
		customer.setDisplay(true);
		customer.setContacttnum(3);
		customer.setAdddate(day);
		db.save(customer);
		DayPlanEntity plan = new DayPlanEntity();
		plan.setId("p1");
		plan.setDate(day);
		plan.setPlantype(2);
		plan.setDisplay(true);
		plan.setKehuid("c1");
		db.save(plan);
		WeekAimEntity week = new WeekAimEntity();
		week.setId("w1");
		week.setTarget("访量");
		week.setTaskweek("第46周");
		db.save(week);
		QdNoteEntity note = new QdNoteEntity();
		note.setContent("回访");
		// saveBindingId sets the generated key on note; the final lookup needs it, because the
		// note gets no id by hand.
		db.saveBindingId(note);

		DbMigrationUtils.migrateToPrivate(); // the first account logs out
		db.deleteAll(KeHuXiangQingEntity.class); // another logs in: LoginActivity.createTables
		db.deleteAll(DayPlanEntity.class);
		db.deleteAll(WeekAimEntity.class);
		db.deleteAll(QdNoteEntity.class);
		// The main table is empty at this point, so whatever is read back below can only have come
		// from the parked tables.
		assertNull(db.findById(KeHuXiangQingEntity.class, "c1"));
		DbMigrationUtils.migrateToMain(); // and out again, after its backup

		KeHuXiangQingEntity c = db.findById(KeHuXiangQingEntity.class, "c1");
		assertEquals("张三", c.getName());
		assertTrue(c.isDisplay());
		assertEquals(3, c.getContacttnum());
		assertEquals(day, c.getAdddate());
		DayPlanEntity p = db.findById(DayPlanEntity.class, "p1");
		assertTrue(p.isDisplay()); // a String column in dayplan2
		assertEquals(day, p.getDate());
		assertEquals(2, p.getPlantype());
		assertEquals("第46周", db.findById(WeekAimEntity.class, "w1").getTaskweek()); // taskWeek in weekaim2
		assertEquals("回访", db.findById(QdNoteEntity.class, note.getId()).getContent());
	}

	@Test
	public void loginCopiesTheProfileIntoPersonInfo2ColumnByName() throws Exception {
		String reply = "{\"code\":40000,\"resobj\":{\"uid\":\"u1\",\"account\":\"13800001111\","
				+ "\"touxiangurl\":\"http://127.0.0.1/t.png\",\"ispass\":\"2\",\"nicheng\":\"小王\"}}";
		// The task is found by its name and built through its first declared constructor, made
		// accessible with setAccessible and given null and then the reply. It runs on this thread,
		// so its writes are done before the asserts.
		Class<?> task = Class.forName("com.jaltelio.activity.PersonInfoSaveTask");
		Constructor<?> ctor = task.getDeclaredConstructors()[0];
		ctor.setAccessible(true);
		((Runnable) ctor.newInstance(null, reply)).run();

		assertEquals("小王", db.findById(PersonInfoEntity.class, "u1").getNicheng());
		Cursor row = db.execQuery("select touxiang, ispass, nicheng, account from personinfo2 where _id = 'u1'");
		assertTrue(row.moveToNext());
		assertEquals("http://127.0.0.1/t.png", row.getString(0));
		// The ispass value, sent as the JSON string "2", reads back from its column as the integer
		// 2.
		assertEquals(2, row.getInt(1));
		assertEquals("小王", row.getString(2));
		assertEquals("13800001111", row.getString(3));
		row.close();
	}
}

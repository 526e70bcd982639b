/*
 * Checks the day-aim bookkeeping that the item source, the day-plan code and the week repository
 * share through the database handle QiDianApplication.dbUtils. Each test writes through
 * ItemSourceImpl or DayPlanImpl, then reads the stored DayAimEntity and YestodayCompleteEntity
 * rows straight back with findById, so both the returned items and the tables are checked. Counts
 * are a Chinese numeral plus a unit. Adding to an aim that already exists for the same day and
 * target moves its actual count by one.
 */
package com.jaltelio.data;

import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.customer.detail.DayPlanImpl;
import com.jaltelio.customer.detail.ItemSourceImpl;
import com.jaltelio.customer.detail.WeekAimRepository;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.WeekAimEntity;
import com.jaltelio.entitys.YestodayCompleteEntity;
import com.lidroid.xutils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The day's aims as the journal (MainActivity, the Modify* screens) reads and writes them. */
@RunWith(RobolectricTestRunner.class)
public class DayAimTest {

	/**
	 * Each test expects the tables to start empty: the first test counts exactly two dayaim rows
	 * after its own writes.
	 */
	private final DbUtils db = QiDianApplication.dbUtils;

	@Test
	public void aNewDayGetsOneVisitAimPlannedFromTheSettings() throws Exception {
		// 系统设置 stores the daily visit plan in the dayaim row keyed by the app id
		DayAimEntity setting = new DayAimEntity();
		setting.setId(QiDianApplication.appId);
		setting.setInitvisitnum("五访");
		db.save(setting);

		Date day = new Date();
		ItemSourceImpl source = new ItemSourceImpl();
		// The day is loaded twice and still holds one aim, so loading a day that already has its
		// visit aim adds no second one.
		source.getDayItems(day);
		List<DayAimEntity> aims = aims(source.getDayItems(day));

		assertEquals(1, aims.size());
		DayAimEntity visit = aims.get(0);
		assertEquals("访量", visit.getTarget());
		assertEquals("五访", visit.getPlancomplete());
		assertEquals("零访", visit.getActualcomplete());
		// The aim is stored under the id of the returned item, with the exact Date passed in and
		// the plan copied from the setting row.
		DayAimEntity stored = db.findById(DayAimEntity.class, visit.getId());
		assertEquals(day, stored.getDate());
		assertEquals("五访", stored.getPlancomplete());
		// A YestodayCompleteEntity row is kept under the same id as the aim.
		assertNotNull(db.findById(YestodayCompleteEntity.class, visit.getId()));
		assertEquals(2, db.findAll(DayAimEntity.class).size()); // the setting row and the one aim
	}

	@Test
	public void anAimIsAddedThenCountedUpAndDown() throws Exception {
		Date day = new Date();
		ItemSourceImpl source = new ItemSourceImpl();
		// The first add for a target on a day creates the aim and returns its id, with the actual
		// count at 一件 and the plan at 零件.
		String id = source.addAim(day, "促成签单", 0, "0");
		assertNotNull(id);
		assertEquals("一件", db.findById(DayAimEntity.class, id).getActualcomplete());

		// A second add for the same day and target returns null and raises the existing row
		// instead, from 一件 to 二件, in both tables.
		assertNull(source.addAim(day, "促成签单", 0, "0"));
		DayAimEntity aim = db.findById(DayAimEntity.class, id);
		assertEquals("二件", aim.getActualcomplete());
		// the count update wrote actualcomplete alone
		assertEquals("零件", aim.getPlancomplete());
		assertEquals("促成签单", aim.getTarget());
		assertEquals(day, aim.getDate());
		YestodayCompleteEntity complete = db.findById(YestodayCompleteEntity.class, id);
		assertEquals("二件", complete.getActualcomplete());
		assertEquals("零件", complete.getPlancomplete());

		// a plan taken back (ModifyDianHua/DuanXun) counts the aim down again
		new DayPlanImpl().addItem(day, "促成签单", 0, "0");
		// Counting down takes 二件 back to 一件, in the aim and in its YestodayCompleteEntity copy.
		assertEquals("一件", db.findById(DayAimEntity.class, id).getActualcomplete());
		assertEquals("一件", db.findById(YestodayCompleteEntity.class, id).getActualcomplete());
	}

	@Test
	public void anAimDatedAtMidnightIsFoundLaterThatDay() throws Exception {
		Calendar calendar = Calendar.getInstance();
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		Date midnight = calendar.getTime();
		// The later instant is nine hours and 500 ms after midnight, so the lookup has to match by
		// calendar day, not by the exact instant the aim was saved with.
		Date later = new Date(midnight.getTime() + 9 * 3600 * 1000 + 500);
		ItemSourceImpl source = new ItemSourceImpl();
		String id = source.addAim(midnight, "访量", 0, "0");

		List<DayAimEntity> aims = aims(source.getDayItems(later));
		assertEquals(1, aims.size());
		assertEquals(id, aims.get(0).getId());
		// Adding at the later instant also finds the midnight aim, so it returns null and the
		// count goes from 一访 to 二访.
		assertNull(source.addAim(later, "访量", 0, "0"));
		assertEquals("二访", db.findById(DayAimEntity.class, id).getActualcomplete());
	}

	@Test
	public void aNewWeekSumsTheDayVisitsIntoTheVisitRowsActual() throws Exception {
		Date day = new Date();
		new ItemSourceImpl().addAim(day, "访量", 0, "0");
		new ItemSourceImpl().addAim(day, "访量", 0, "0");

		// Two adds of 访量 on the day give the week's first row, the visit row, an actual count of
		// 二访, while its plan stays at 零访.
		List<WeekAimEntity> week = new WeekAimRepository().loadWeekAims(new Date(day.getTime()));
		WeekAimEntity visits = week.get(0);
		assertEquals("访量", visits.getTarget());
		assertEquals("二访", visits.getActualcomplete());
		assertEquals("零访", visits.getPlancomplete());
	}

	/**
	 * Keeps only the DayAimEntity items of a day's list, in list order; plans and other
	 * BaseMessage items are dropped.
	 */
	private static List<DayAimEntity> aims(List<BaseMessage> items) {
		List<DayAimEntity> aims = new ArrayList<DayAimEntity>();
		for (BaseMessage item : items) {
			if (item instanceof DayAimEntity) {
				aims.add((DayAimEntity) item);
			}
		}
		return aims;
	}
}

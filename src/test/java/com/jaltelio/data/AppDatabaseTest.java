/*
 * Opens qidian.db directly to check what the application start left behind. A second test rewrites
 * one table into an older layout and runs onCreate again. Robolectric creates the
 * QiDianApplication before each test, so the first test only reads the results; the second relies
 * on onCreate reopening the file at a higher version.
 */
package com.jaltelio.data;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.content.Context;

import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.AppIdEntity;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.beans.BakKuaiBean;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What QiDianApplication.onCreate leaves in the database: every table, the app id, the areas. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

	@Test
	public void startCreatesEveryTableAndImportsTheBusinessDistricts() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof QiDianApplication);
		Set<String> tables = new HashSet<String>();
		SQLiteDatabase db = app.openOrCreateDatabase("qidian.db", Context.MODE_PRIVATE, null);
		Cursor c = db.rawQuery("select name from sqlite_master where type='table'", null);
		while (c.moveToNext()) {
			tables.add(c.getString(0));
		}
		c.close();
		db.close();
		// Every table appears twice, plain and with a 2 suffix, except appid and bankuai, which
		// appear once.
		assertTrue(tables.toString(), tables.containsAll(Arrays.asList("appid", "completestatus", "dayaim",
				"dayplan", "monthaim", "weekaim", "personinfo", "yestoday_complete", "customerdetails", "kehufamily",
				"kehuchengjiaobaodan", "bankuai", "QdNote", "kehuphone", "QdTag", "completestatus2", "dayaim2",
				"dayplan2", "monthaim2", "weekaim2", "personinfo2", "yestoday_complete2", "customerdetails2",
				"kehufamily2", "kehuchengjiaobaodan2", "QdNote2", "kehuphone2", "QdTag2")));

		// Exactly one app id row is stored, equal to the static QiDianApplication.appId.
		List<AppIdEntity> ids = QiDianApplication.dbUtils.findAll(AppIdEntity.class);
		assertEquals(1, ids.size());
		assertEquals(QiDianApplication.appId, ids.get(0).getId());

		// the areas are imported on a background thread
		List<BakKuaiBean> chaoyang = new ArrayList<BakKuaiBean>();
		// Polls every 50 ms, at most 300 times, until rows with relid 110105 appear; their names
		// must then come in this order.
		for (int i = 0; i < 300 && chaoyang.isEmpty(); i++) {
			Thread.sleep(50);
			chaoyang = QiDianApplication.dbUtils.findAll(Selector.from(BakKuaiBean.class).where("relid", "=", "110105"));
		}
		List<String> names = new ArrayList<String>();
		for (BakKuaiBean b : chaoyang) {
			names.add(b.getName());
		}
		assertEquals(Arrays.asList("国贸", "三里屯", "望京"), names);
	}

	@Test
	public void aVersion2DatabaseGetsTheColumnsItLacks() throws Exception {
		QiDianApplication app = (QiDianApplication) RuntimeEnvironment.getApplication();
		SQLiteDatabase old = app.openOrCreateDatabase("qidian.db", Context.MODE_PRIVATE, null);
		// dayaim is rebuilt with five columns and one row, a1. The file is then marked version 2
		// and closed, so the next open sees the older schema.
		old.execSQL("DROP TABLE dayaim");
		old.execSQL("CREATE TABLE dayaim (_id TEXT PRIMARY KEY, timetamp INTEGER, date INTEGER, target TEXT, appid TEXT)");
		old.execSQL("INSERT INTO dayaim (_id, date, target) VALUES ('a1', 0, '访量')");
		old.setVersion(2);
		old.close();

		app.onCreate(); // the next start opens it as version 3

		DayAimEntity aim = QiDianApplication.dbUtils.findById(DayAimEntity.class, "a1");
		assertEquals("访量", aim.getTarget());
		// The row written before the upgrade reads back with its target and "0" in plancomplete;
		// writing initvisitnum shows that this column now exists too.
		assertEquals("0", aim.getPlancomplete()); // the added column's default
		aim.setInitvisitnum("五访");
		QiDianApplication.dbUtils.update(aim, "initvisitnum");
		assertEquals("五访", QiDianApplication.dbUtils.findById(DayAimEntity.class, "a1").getInitvisitnum());
	}
}

/*
 * Walks the sort menu from the pinyin list through the address, group, added-time, tag and
 * frequency orders, then back to the name order. On each screen it checks that the one saved
 * customer appears and that its search finds it by 王 and finds nothing for 李. Each sortTo call
 * finishes the current screen and returns the next one, so every step starts from the screen the
 * previous step returned.
 */
package com.jaltelio.customer;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.PinYinCustomListActivity;
import com.jaltelio.activity.SortByAddress2Activity;
import com.jaltelio.activity.SortByGroupActivity;
import com.jaltelio.activity.SortCustomerByOther;
import com.jaltelio.activity2.SortByTagActivity;
import com.jaltelio.activity2.SortCustomerByPinlv;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.qdjournal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import static com.jaltelio.Screens.*;
import static com.jaltelio.customer.CustomerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sort menu leads from the list through every other order, each with its search. */
@RunWith(RobolectricTestRunner.class)
public class CustomerSortTest {

	@Test
	public void sortMenuWalksThroughEveryOrderAndEachSearchFindsByName() throws Exception {
		// The one customer fills every column the orders group by: add date, interval, tag, a
		// policy count of 1, and a visit area without a business circle.
		KeHuXiangQingEntity c = new KeHuXiangQingEntity();
		c.setId("w5");
		c.setName("王五");
		c.setAdddate(new Date());
		c.setVisittime("一个月");
		c.setTag("未分类");
		c.setChengjiaobaodan(1);
		c.setVisitprovince("广东省");
		c.setVisitcity("广州市");
		c.setVisitdistrict("天河区");
		QiDianApplication.dbUtils.save(c);

		Activity list = Robolectric.buildActivity(PinYinCustomListActivity.class).setup().get();
		idle(1500);

		Activity address = sortTo(list, R.id.customer_top_dialog_address, SortByAddress2Activity.class);
		assertShows(address, R.id.elist, "广东省广州市天河区\n1\n");
		assertSearchFinds(address, R.id.search_listView2);

		Activity group = sortTo(address, R.id.customer_top_dialog_group, SortByGroupActivity.class);
		// The group order counts the customer under 已成交 through its policy count of 1 and still
		// lists the other groups with 0.
		assertShows(group, R.id.elist, "已成交\n1\n未成交\n0\n缘故\n0\n转介绍\n0\n陌生\n0\n");
		assertSearchFinds(group, R.id.search_listView);

		Activity added = sortTo(group, R.id.customer_top_dialog_addTime, SortCustomerByOther.class);
		assertShows(added, R.id.main_listView, "王五");
		assertSearchFinds(added, R.id.search_listView);

		Activity tag = sortTo(added, R.id.customer_top_dialog_zidingyi, SortByTagActivity.class);
		assertShows(tag, R.id.elist, "未分类\n1\n");
		assertSearchFinds(tag, R.id.search_listView2);

		Activity often = sortTo(tag, R.id.customer_top_dialog_often, SortCustomerByPinlv.class);
		assertShows(often, R.id.main_listView, "一个月\n王五\n");
		assertSearchFinds(often, R.id.search_listView);

		Activity byName = sortTo(often, R.id.customer_top_dialog_name, PinYinCustomListActivity.class);
		idle(1500);
		assertShows(byName, R.id.elist, "W\n王五\n");
	}

	/** Opens the sort menu of from and picks the entry, which replaces from by the next screen. */
	static <T extends Activity> T sortTo(Activity from, int entry, Class<T> expected) {
		// The three-dot button opens the sort menu as a PopupWindow, taken as the latest one the
		// application shadow recorded; picking an entry must finish from before the next activity
		// is fetched.
		from.findViewById(R.id.kehuliebiao_imgv_sandian).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		menu.getContentView().findViewById(entry).performClick();
		assertTrue(from.isFinishing());
		T next = next(from, expected);
		idle(0);
		return next;
	}

	static void assertShows(Activity screen, int listId, String text) {
		View list = screen.findViewById(listId);
		relayout(list);
		assertTrue(screen.getClass().getSimpleName() + ":\n" + texts(list), texts(list).contains(text));
	}

	static void assertSearchFinds(Activity screen, int searchListId) {
		EditText search = (EditText) screen.findViewById(R.id.kehuliebiao_edt_serch);
		// Typing 王 must show the search list with only 王五, and 李 must leave it empty; the box is
		// emptied again before returning.
		search.setText("王");
		ListView found = (ListView) screen.findViewById(searchListId);
		assertEquals(View.VISIBLE, found.getVisibility());
		relayout(found);
		assertEquals(screen.getClass().getSimpleName(), "王五\n", texts(found));
		search.setText("李");
		relayout(found);
		assertEquals("", texts(found));
		search.setText("");
	}
}

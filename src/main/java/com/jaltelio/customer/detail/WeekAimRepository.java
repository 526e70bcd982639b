/*
 * Builds the goal-summary item list for a date range and keeps the weekly aim rows in step with
 * the daily ones. findItemsBetween lays out section headers, the week aims from loadWeekAims, the
 * day aims and plans for the last date, and entries for adding aims and plans. loadWeekAims totals
 * the current week's day aims through sumDayActuals, formats each total as text with a unit, and
 * either creates the four week rows or rewrites their actualcomplete column. Totals travel as an
 * int[4] indexed 0 visits, 1 signed deals, 2 FYP, 3 new clients.
 */
package com.jaltelio.customer.detail;

import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.jaltelio.AimConstants;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.SystemMessage;
import com.jaltelio.activity.message.TipMessage;
import com.jaltelio.activity.message.VoiceMessage;
import com.jaltelio.data.RangeQuery;
import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.WeekAimEntity;
import com.jaltelio.util.DateUtils;
import com.jaltelio.util.ChineseNumeral;
import com.jaltelio.util.TextUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

@SuppressWarnings("deprecation")
public class WeekAimRepository implements RangeQuery {
	private static String TAG = "WeekAimImpl";
	/**
	 * Number of tracked week targets, and so the length of every totals array.
	 */
	private static int DEFAULT_COUNT = 4;

	List<WeekAimEntity> weekAims = new ArrayList<WeekAimEntity>();

	@Override
	public List<BaseMessage> findItemsBetween(Date first, Date last) {
		List<BaseMessage> items = new ArrayList<BaseMessage>();

		TipMessage weekAimListTip = new TipMessage();
		weekAimListTip.setText("周目标");

		TipMessage todayAimListTip = new TipMessage();
		todayAimListTip.setText("今日目标");

		items.add(weekAimListTip);

		List<WeekAimEntity> weeks = loadWeekAims(first);

		// Null means the week query failed; the week header stays in the list with no rows under
		// it.
		if (weeks != null) {

			items.addAll(weeks);
		}


		items.add(todayAimListTip);
		DayAimRepositoryImpl impl = new DayAimRepositoryImpl();
		List<DayAimEntity> todayList = impl.getDayAims(last);
		items.addAll(todayList);

		// Caps the day aims at seven: with 6 aims the add-aim entry is shown, with 7 or more it is
		// not.
		if (todayList.size() < 7) {
			VoiceMessage item = new VoiceMessage();
			item.setPath("添加目标");
			items.add(item);
		}


		TipMessage todayPlanListTip = new TipMessage();
		todayPlanListTip.setText("今日计划");
		// The plans header is added but hidden; the plan rows and the add-plan entry with duration
		// 1 still follow it.
		todayPlanListTip.setVisible(false);

		VoiceMessage item = new VoiceMessage();
		item.setPath("添加计划");
		item.setDuration(1);
		DayPlanImpl planImpl = new DayPlanImpl();

		List<DayPlanEntity> plans = planImpl.getPlans(last);

		items.add(todayPlanListTip);
		items.addAll(plans);
		items.add(item);

		// A SystemMessage with no fields set always closes the list.
		BaseMessage item3 = new SystemMessage();

		items.add(item3);

		return items;
	}

	@SuppressWarnings("rawtypes")
	public List<WeekAimEntity> loadWeekAims(Date startDate) {

		List<WeekAimEntity> weekAimEntities = null;

		startDate.setHours(0);
		startDate.setMinutes(0);
		startDate.setSeconds(0);

		Log.d(TAG, "mon=====" + startDate);
		// The weekday comes from the current clock, not from startDate, so the summed range is as
		// many days as today is into its own week.
		Calendar calendar = Calendar.getInstance();
		// Range length: today's weekday, Monday = 1 ... Sunday = 7
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		int days = dayOfWeek - 1;
		if (days == 0) {
			days = 7;

		}
		calendar.setTime(startDate);

		// The end is exclusive in sumDayActuals. Example: on a Wednesday days = 3, so with startDate
		// on Monday the sum covers Monday to Wednesday.
		calendar.add(Calendar.DAY_OF_MONTH, days);

		Date end = calendar.getTime();
		Log.d(TAG, end + "");
		int[] actualcom = sumDayActuals(startDate, end);
		Log.e(TAG, "查出来的数据。。。。。。。。。。。。" + String.valueOf(actualcom));
		String visits = "";
		String deals = "";
		String fyp = "";
		String newClients = "";
		// Totals become text with a unit suffix so they are stored like the other row values; FYP
		// keeps plain digits. Example: actualcom {3, 1, 500, 2} gives fyp "500P" and visits
		// toChineseNumber(3) followed by "访".
		if (actualcom != null) {
			visits = ChineseNumeral.toChineseNumber(actualcom[0]) + "访";
			deals = ChineseNumeral.toChineseNumber(actualcom[1]) + "件";
			fyp = actualcom[2] + "P";
			newClients = ChineseNumeral.toChineseNumber(actualcom[3]) + "人";
		} else {
			visits = "零访";
			deals = "零件";
			fyp = "0P";
			newClients = "零人";
		}

		// This day string is the key that ties the week's rows together; the lookup and any new
		// rows both use it.
		String firstdayweek = DateUtils.formatDay(startDate);
		Log.d(TAG, firstdayweek + "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");

		Log.d(TAG, startDate + "<<<<<<<<<<<<<<Monday");
		try {

			weekAimEntities = QiDianApplication.dbUtils.findAll(Selector
					.from(WeekAimEntity.class)
					.where("firstdayweek", "=", firstdayweek)
			);

			Log.d(TAG, weekAimEntities.size()
					+ "<<<<<<<<<<<<<<<<<<<<,查出数据的个数");
			// First load for a week: four rows get the computed actuals and zero plans, are saved
			// one by one, and are returned. They pair prospectingStages entries 0 to 3 with
			// visits, deals, FYP and new clients, so later refreshes find them only if those
			// entries equal the target names tested in the update branch.
			if (weekAimEntities.size() == 0) {
				WeekAimEntity entity1 = new WeekAimEntity();
				entity1.setTarget(AimConstants.prospectingStages[0]);
				entity1.setActualcomplete(visits);
				entity1.setPlancomplete("零访");
				entity1.setFirstdayweek(firstdayweek);
				entity1.setId(UUID.randomUUID().toString());

				WeekAimEntity entity2 = new WeekAimEntity();
				entity2.setTarget(AimConstants.prospectingStages[1]);
				entity2.setActualcomplete(deals);
				entity2.setPlancomplete("零件");
				entity2.setFirstdayweek(firstdayweek);
				entity2.setId(UUID.randomUUID().toString());

				WeekAimEntity entity3 = new WeekAimEntity();
				entity3.setTarget(AimConstants.prospectingStages[2]);
				entity3.setActualcomplete(fyp);
				entity3.setPlancomplete("0P");
				entity3.setFirstdayweek(firstdayweek);
				entity3.setId(UUID.randomUUID().toString());

				WeekAimEntity entity4 = new WeekAimEntity();
				entity4.setTarget(AimConstants.prospectingStages[3]);
				entity4.setActualcomplete(newClients);
				entity4.setPlancomplete("零人");
				entity4.setFirstdayweek(firstdayweek);
				entity4.setId(UUID.randomUUID().toString());
				weekAimEntities.add(entity1);
				weekAimEntities.add(entity2);
				weekAimEntities.add(entity3);
				weekAimEntities.add(entity4);

				QiDianApplication.dbUtils.save(entity1);
				QiDianApplication.dbUtils.save(entity2);
				QiDianApplication.dbUtils.save(entity3);
				QiDianApplication.dbUtils.save(entity4);

			} else {
				// Only the actualcomplete column is written back, so plancomplete values survive;
				// rows whose target is none of the four names are returned unchanged.
				for (int a = 0; a < weekAimEntities.size(); a++) {
					if ("访量".equals(weekAimEntities.get(a).getTarget())) {

						weekAimEntities.get(a).setActualcomplete(visits);
						QiDianApplication.dbUtils.update(weekAimEntities.get(a),
								"actualcomplete");
					} else if ("促成签单".equals(weekAimEntities.get(a).getTarget())) {

						weekAimEntities.get(a).setActualcomplete(deals);
						QiDianApplication.dbUtils.update(weekAimEntities.get(a),
								"actualcomplete");
					}
					else if ("FYP".equals(weekAimEntities.get(a).getTarget())) {

						weekAimEntities.get(a).setActualcomplete(fyp);
						QiDianApplication.dbUtils.update(weekAimEntities.get(a),
								"actualcomplete");
					} else if ("新增主顾".equals(weekAimEntities.get(a).getTarget())) {
						weekAimEntities.get(a).setActualcomplete(newClients);
						QiDianApplication.dbUtils.update(weekAimEntities.get(a),
								"actualcomplete");
					}
				}
			}
		} catch (DbException e) {

			e.printStackTrace();
			weekAimEntities = null;
		}

		return weekAimEntities;
	}

	@SuppressWarnings("rawtypes")
	public int[] sumDayActuals(Date startDate, Date endDate) {
		// Zero-initialised, so a target with no rows in range sums to 0.
		int[] actualcom = new int[DEFAULT_COUNT];
		try {
			// date >= startDate and date < endDate, so the end day itself is not counted.
			List<DayAimEntity> aimEntities = QiDianApplication.dbUtils
					.findAll(Selector
							.from(DayAimEntity.class)
							.where("date", ">=", startDate)
							.and("date", "<", endDate));

			Log.e(TAG, startDate + "   " + endDate + "  数组长度、。。。。。。。。"
					+ aimEntities.size());
			Log.e(TAG, "数组长度、。。。。。。。。" + aimEntities.size());
			for (int i = 0; i < aimEntities.size(); i++) {
				Log.e(TAG, "实际数据。。。。。"
						+ aimEntities.get(i).getActualcomplete());
				// Values are taken to end in one unit character, like the strings loadWeekAims
				// builds; trimLastChar runs before parsing and rows with the same target are added
				// together. FYP uses Integer.parseInt, so non-digit text there throws
				// NumberFormatException, which the DbException catch does not handle.
				if ("访量".equals(aimEntities.get(i).getTarget())) {

					actualcom[0] = ChineseNumeral
							.parseChineseNumber(TextUtil
									.trimLastChar(aimEntities.get(i)
											.getActualcomplete()))
							+ actualcom[0];
				} else if ("促成签单".equals(aimEntities.get(i).getTarget())) {

					actualcom[1] = ChineseNumeral
							.parseChineseNumber(TextUtil
									.trimLastChar(aimEntities.get(i)
											.getActualcomplete()))
							+ actualcom[1];
				} else if ("FYP".equals(aimEntities.get(i).getTarget())) {
					actualcom[2] = Integer.parseInt(TextUtil
							.trimLastChar(aimEntities.get(i)
									.getActualcomplete()))
							+ actualcom[2];
				} else if ("新增主顾".equals(aimEntities.get(i).getTarget())) {
					actualcom[3] = ChineseNumeral
							.parseChineseNumber(TextUtil
									.trimLastChar(aimEntities.get(i)
											.getActualcomplete()))
							+ actualcom[3];
				}
			}

		} catch (DbException e) {
			e.printStackTrace();
			System.out.println("12445");
			// null tells loadWeekAims to fall back to the zero strings.
			actualcom = null;
		}

		return actualcom;
	}

	@SuppressWarnings("rawtypes")
	public int[] sumWeekPlans(Date startDate, Date endDate) {
		int[] plancom = new int[DEFAULT_COUNT];
		try {
			List<WeekAimEntity> aimEntities = QiDianApplication.dbUtils.findAll(Selector
					.from(WeekAimEntity.class).where("firstDayWeek", "=",
							DateUtils.formatDay(startDate)));

			for (int i = 0; i < aimEntities.size(); i++) {
				if ("访量".equals(aimEntities.get(i).getTarget())) {
					plancom[0] = ChineseNumeral
							.parseChineseNumber(TextUtil
									.trimLastChar(aimEntities.get(i)
											.getPlancomplete()))
							+ plancom[0];
				} else if ("促成签单".equals(aimEntities.get(i).getTarget())) {
					plancom[1] = ChineseNumeral
							.parseChineseNumber(TextUtil
									.trimLastChar(aimEntities.get(i)
											.getPlancomplete()))
							+ plancom[1];
				} else if ("FYP".equals(aimEntities.get(i).getTarget())) {
					plancom[2] = Integer.parseInt(TextUtil
							.trimLastChar(aimEntities.get(i).getPlancomplete()))
							+ plancom[2];
				} else if ("新增主顾".equals(aimEntities.get(i).getTarget())) {
					plancom[3] = ChineseNumeral
							.parseChineseNumber(TextUtil
									.trimLastChar(aimEntities.get(i)
											.getPlancomplete()))
							+ plancom[3];
				}
			}

		} catch (DbException e) {
			e.printStackTrace();
			plancom = null;
		}

		return plancom;
	}

}

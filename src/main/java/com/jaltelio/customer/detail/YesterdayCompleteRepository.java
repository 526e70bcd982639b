/*
 * Returns yesterday's completion rows that have something to show. It computes midnight boundaries
 * around the given day, takes the planned visit value from today's visit aim, and filters
 * yesterday's YestodayCompleteEntity rows by target. A DbException from either query makes the
 * result null; with no qualifying rows it is an empty list.
 */
package com.jaltelio.customer.detail;

import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.data.YesterdayRepository;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.YestodayCompleteEntity;
import com.jaltelio.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressWarnings("deprecation")
public class YesterdayCompleteRepository extends ItemSourceImpl implements
		YesterdayRepository {
	
	@Override
	public List<YestodayCompleteEntity> getYesterdayCompletes(Date today) {
		List<YestodayCompleteEntity> completes = null;
		// isBeforeToday runs only for this log line; its result does not affect the queries or the
		// filtering.
		Log.d("YestodayImpl",isBeforeToday(today)+"<<<<<<<<<<<<<<<<<<<<<<<<是否早于或等于今天");
		Calendar cal = Calendar.getInstance();
		cal.setTime(today);
		// Midnight of today's date. Example: today at 15:30 gives after = today 00:00, before =
		// yesterday 00:00, tomorrow = tomorrow 00:00.
		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0,0,0);
		cal.set(Calendar.MILLISECOND, 0);
		Date after = cal.getTime();
		Log.i("YestodayImpl","after==="+after);
		cal.add(Calendar.DAY_OF_MONTH, -1);
		Date before = cal.getTime();
		cal.add(Calendar.DAY_OF_MONTH, +2);
		Date tomorrow = cal.getTime();
		Log.i("YestodayImpl","before==="+before);
		try {
			// Aims come from today (after <= date < tomorrow), completes from yesterday (before <=
			// date < after).
			List<DayAimEntity> tempAims = QiDianApplication.dbUtils
					.findAll(Selector.from(DayAimEntity.class).where("date", ">=", after)
							.and("date", "<", tomorrow));
			// The last visit aim of the day supplies the planned value for yesterday's visits
			DayAimEntity tempAim = new DayAimEntity();
			// If today has no visit aim, tempAim stays a fresh DayAimEntity and visit rows receive
			// whatever plancomplete that new object holds.
			if (tempAims.size() > 0) {
				for (int i = 0; i < tempAims.size(); i++) {
					tempAim = "访量".equals(tempAims.get(i).getTarget()) ? tempAims
							.get(i) : tempAim;
				}
			}
			List<YestodayCompleteEntity> tempCompletes = QiDianApplication.dbUtils
					.findAll(Selector.from(YestodayCompleteEntity.class)
							.where("date", ">=", before).and("date", "<", after));
			completes = new ArrayList<YestodayCompleteEntity>();
			if (tempCompletes.size() > 0) {
				for (int i = 0; i < tempCompletes.size(); i++) {
					YestodayCompleteEntity tempenti = tempCompletes.get(i);

					// Visit rows are kept whenever the actual is not "零访", and their plan is
					// replaced from today's aim. Every other listed target is dropped only when
					// both actual and plan equal its zero string: "零件"/"零件" is hidden, but "零件"
					// with a plan of "一件" stays. Rows with an unlisted target are never added.
					if ("访量".equals(tempenti.getTarget())) {
						if (!"零访".equals(tempenti.getActualcomplete())) {
							tempenti.setPlancomplete(tempAim.getPlancomplete());
							completes.add(tempenti);
						}
					} else if ("送建议书".equals(tempenti.getTarget())) {
						if ("零件".equals(tempenti.getActualcomplete())
								&& "零件".equals(tempenti.getPlancomplete())) {

						} else {
							completes.add(tempenti);
						}
					} else if ("促成签单".equals(tempenti.getTarget())) {
						if ("零件".equals(tempenti.getActualcomplete())
								&& "零件".equals(tempenti.getPlancomplete())) {

						} else {
							completes.add(tempenti);
						}
					} else if ("FYP".equals(tempenti.getTarget())) {
						if ("0P".equals(tempenti.getActualcomplete())
								&& "0P".equals(tempenti.getPlancomplete())) {
						} else {
							completes.add(tempenti);
						}
					} else if ("新增主顾".equals(tempenti.getTarget())) {
						if ("零人".equals(tempenti.getActualcomplete())
								&& "零人".equals(tempenti.getPlancomplete())) {
						} else {
							completes.add(tempenti);
						}
					} else if ("准增员".equals(tempenti.getTarget())) {
						if ("零人".equals(tempenti.getActualcomplete())
								&& "零人".equals(tempenti.getPlancomplete())) {
						} else {
							completes.add(tempenti);
						}
					} else if ("增员面谈".equals(tempenti.getTarget())) {
						if ("零人".equals(tempenti.getActualcomplete())
								&& "零人".equals(tempenti.getPlancomplete())) {
						} else {
							completes.add(tempenti);
						}
					}
				}
			}
		} catch (DbException e1) {
			e1.printStackTrace();
			completes=null;
		}
		return completes;
	}
	/**
	 * True when today's day is on or before the day of QiDianApplication.startDate. Both dates go
	 * through formatDay and then parseDay, so the time of day is dropped before comparing.
	 */
	private   Boolean isBeforeToday(Date today) {

		String lastdate = DateUtils.formatDay(today);
		String start = DateUtils.formatDay(QiDianApplication.startDate);
		Log.d("YestodayImpl",lastdate+"         "+start);
		if (DateUtils.parseDay(lastdate).before(DateUtils.parseDay(start))) {
			return true;
		} else if (DateUtils.parseDay(lastdate).equals(DateUtils.parseDay(start))) {
			return true;
		} else {
			return false;
		}
	}
}

/*
 * Reads one day's aims from the xUtils database through QiDianApplication.dbUtils, querying a
 * half-open window from midnight of the given day to midnight of the next. getDayAims also seeds a
 * default "访量" aim when the day has none. It saves that aim together with a YestodayCompleteEntity
 * that shares its id, so ItemSourceImpl.updateAim can later find the mirror row by that id.
 * getDayAimTargets only reads. Both methods return null when the query throws DbException.
 */
package com.jaltelio.customer.detail;

import android.util.Log;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.AimConstants;
import com.jaltelio.QiDianApplication;
import com.jaltelio.data.DayAimRepository;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.YestodayCompleteEntity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class DayAimRepositoryImpl extends ItemSourceImpl implements DayAimRepository {

	private static String TAG = "DayAimImpl";


	@Override
	public List<DayAimEntity> getDayAims(Date day) {
		Calendar calendar = Calendar.getInstance();
		if (day==null || "".equals(day)) {
			System.out.println("");
		}
		if (calendar==null) {
			System.out.println("");
		}
		calendar.setTime(day);
		// Keeps year, month and day and zeroes the time; with MILLISECOND cleared on the next
		// line, a time of 15:30:12.345 becomes 00:00:00.000 of the same day.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		Date head=calendar.getTime();
		Log.d(TAG,head+"");
		// tail is midnight of the next day, so the query below (date >= head and date < tail)
		// covers exactly one calendar day.
		calendar.add(Calendar.DATE, 1);
		Date tail=calendar.getTime();
		Log.d(TAG,tail+"");
		List<DayAimEntity> list;
		try {
			list = QiDianApplication.dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(DayAimEntity.class).where("date",">=",head)
					.and("date","<",tail));
			DayAimEntity entity=new DayAimEntity();
			// Looks up a DayAimEntity keyed by the application id; when it exists, its
			// initvisitnum becomes the planned amount of a seeded aim.
			entity= QiDianApplication.dbUtils.findById(DayAimEntity.class,QiDianApplication.appId);
			Log.d(TAG,"list.size()===="+list.size());
			// no aims for this day yet: create the default visit aim
			if (list.size()==0) {
				String daytaskid=UUID.randomUUID().toString();
				DayAimEntity dayAimEntity=new DayAimEntity();
				
				dayAimEntity.setTarget("访量");
				dayAimEntity.setPlancomplete(AimConstants.visitCounts[3]);
				if (entity!=null) {
					dayAimEntity.setPlancomplete(entity.getInitvisitnum());	
				}else {
					dayAimEntity.setPlancomplete(AimConstants.visitCounts[3]);	
				}
				dayAimEntity.setActualcomplete(AimConstants.visitCounts[0]);
				dayAimEntity.setDate(day);
				dayAimEntity.setId(daytaskid);
				dayAimEntity.setTimetamp(new Date());
				
				// Mirror row with the same id as the aim; its planned amount is always
				// visitCounts[3], even when the aim above took initvisitnum.
				YestodayCompleteEntity ydayAimEntity=new YestodayCompleteEntity();
				ydayAimEntity.setTarget("访量");
				ydayAimEntity.setPlancomplete(AimConstants.visitCounts[3]);
				ydayAimEntity.setActualcomplete(AimConstants.visitCounts[0]);
				ydayAimEntity.setDate(day);
				ydayAimEntity.setId(daytaskid);
				ydayAimEntity.setTimetamp(new Date());
				
				// A failed save is only printed; the new aim is still added to the returned list,
				// so the caller sees it on this call.
				try {
					QiDianApplication.dbUtils.save(dayAimEntity);
					QiDianApplication.dbUtils.save(ydayAimEntity);
				} catch (DbException e) {
					e.printStackTrace();
				}
				list.add(dayAimEntity);
			}
			return list;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String[] getDayAimTargets(Date day) {
		// Uses the same midnight-to-midnight window as getDayAims but never seeds a default aim,
		// so a day without aims yields an empty array.
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(day);
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		Date head=calendar.getTime();
		Log.d(TAG,head+"");
		calendar.add(Calendar.DATE, 1);
		Date tail=calendar.getTime();
		Log.d(TAG,tail+"");
		
		String[] targets;
		try {
			// Targets come back in query order, one per aim row, including repeats if the day
			// holds several aims with one target.
			List<DayAimEntity> list = QiDianApplication.dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(DayAimEntity.class).where("date",">=",head)
					.and("date","<",tail));
			targets = new String[list.size()];
			for(int i=0;i<list.size();i++){
				targets[i] = list.get(i).getTarget();
			}
			return targets;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}
}

/*
 * Builds the list of screen items for one day and changes aim progress in the xUtils database.
 * getDayItems puts sections in a fixed order: today's aims deduplicated by target, today's plans,
 * yesterday's completions and tomorrow's plans, then a closing SystemMessage. Today's plans always
 * appear; the other three sections each depend on an AimConstants flag. addAim either creates a
 * DayAimEntity plus a YestodayCompleteEntity sharing one UUID, or passes an existing aim to
 * updateAim, which rewrites actualcomplete on both rows. formatValue turns a count into stored
 * text with a unit chosen by the aim's target.
 */
package com.jaltelio.customer.detail;

import android.util.Log;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.AimConstants;
import com.jaltelio.QiDianApplication;
import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.activity.message.SystemMessage;
import com.jaltelio.activity.message.TipMessage;
import com.jaltelio.activity.message.VoiceMessage;
import com.jaltelio.data.ItemSource;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.YestodayCompleteEntity;
import com.jaltelio.util.ChineseNumeral;
import com.jaltelio.util.TextUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ItemSourceImpl implements ItemSource{


	
	@Override
	public List<BaseMessage> getDayItems(Date day) {
		List<BaseMessage> models = new ArrayList<BaseMessage>();
		if (AimConstants.todayAimEnabled) {
			TipMessage todayAimListTip = new TipMessage();
			todayAimListTip.setText("今日目标");
			VoiceMessage addAim = new VoiceMessage();
			addAim.setPath("添加目标");
			List<DayAimEntity> dayaims = new ArrayList<DayAimEntity>();
			DayAimRepositoryImpl impl = new DayAimRepositoryImpl();
			dayaims.clear();
			dayaims.addAll(impl.getDayAims(day));
			// Sorts with the oldest timetamp first, so in the duplicate pass below the earliest
			// aim for each target is the one kept.
			Collections.sort(dayaims, new TimestampComparator(this));
			List<DayAimEntity> daysource=new ArrayList<DayAimEntity>();
			Log.d("BaseImp",dayaims.size()+"查询到的今日目标的数量");
			// A single aim needs no duplicate check; it is shown followed by the add-aim entry.
			if (dayaims.size()==1) {
				models.clear();
				models.add(todayAimListTip);
				models.add(dayaims.get(0));
				models.add(addAim);
			} else {
				// An exception in this pass, such as one from a null target, ends it early; aims
				// already kept are still shown.
				try {
					// aims whose target matches an already kept aim are deleted
					for (int i = 0; i < dayaims.size(); i++) {
						DayAimEntity daytask = dayaims.get(i);
						if (daysource.size()==0) {
							daysource.add(daytask);
						}else {
							// Example: sorted aims A, B, A keep the first A and B and delete the
							// second A from the database; if that delete fails it is logged and
							// the aim is still left out of the list.
							boolean duplicate=false;
							for (DayAimEntity kept : daysource) {
								if (daytask.getTarget().equals(kept.getTarget())) {
									duplicate=true;
								}
							}
							if (!duplicate) {
								daysource.add(daytask);
							}else {
								try {
									QiDianApplication.dbUtils.delete(daytask);
								} catch (Exception e) {
									Log.e("BaseImp","删除重复目标失败", e);
								}
							}
						}
					}
				} catch (Exception e) {
				}
				models.clear();
				// With exactly seven distinct aims the add-aim entry is left off; any other count
				// shows it.
				if (daysource.size()==7) {
					models.add(todayAimListTip);
					models.addAll(daysource);
				}else {
					models.add(todayAimListTip);
					models.addAll(daysource);
					models.add(addAim);
				}
				
			}
			
		}
		// Today's plans are added on every call, whatever the AimConstants flags; their header is
		// created hidden.
		TipMessage todayPlanListTip = new TipMessage();
		todayPlanListTip.setText("今日计划");
		todayPlanListTip.setVisible(false);
		VoiceMessage addPlan = new VoiceMessage();
		addPlan.setPath("添加计划");
		addPlan.setDuration(1);
		DayPlanImpl impl2 = new DayPlanImpl();
		List<DayPlanEntity> plans = impl2.getPlans(day);
		models.add(todayPlanListTip);
		models.addAll(plans);
		models.add(addPlan);
			// The yesterday section, header included, is added only when at least one completion
			// comes back.
			if (AimConstants.yesEnabled) {
				TipMessage yesterTip = new TipMessage();
				yesterTip.setText("昨日完成");
				YesterdayCompleteRepository impl3 = new YesterdayCompleteRepository();
				List<YestodayCompleteEntity> completes = impl3.getYesterdayCompletes(day);
				if (completes != null && completes.size() > 0) {
					yesterTip.setVisible(true);
					models.add(yesterTip);
					models.addAll(completes);
				} else {
					yesterTip.setVisible(false);
				}
			}
			if (AimConstants.tomorrowEnabled) {
				TipMessage tomorrowPlanList = new TipMessage();
				tomorrowPlanList.setText("明日计划");
				tomorrowPlanList.setVisible(false);
				VoiceMessage addPlan2 = new VoiceMessage();
				addPlan2.setPath("添加计划");
				addPlan2.setDuration(1);
				addPlan2.setSize(2);
				// Reuses the same DayPlanImpl; addPlan2 differs from the first add-plan entry only
				// by setSize(2).
				List<DayPlanEntity> plans2 = impl2.getNextDayPlans(day);
				models.add(tomorrowPlanList);
				models.addAll(plans2);
				models.add(addPlan2);
			}
			// The SystemMessage is always the last item.
			SystemMessage message = new SystemMessage();
			models.add(message);
		return models;
	}

	

	/**
	 * Returns the new aim's id only when one was created. When an aim with this target already
	 * exists for the day, it is updated through updateAim and null is returned, the same as after
	 * a DbException.
	 */
	@Override
	public String addAim(Date date, String target, int step, String from) {
		Log.d("BaseImp","加的目标项========"+target);
		String daytaskid=null;
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		Date head=calendar.getTime();
		Log.d("BaseImp",head+"");
		calendar.add(Calendar.DATE, 1);
		Date tail=calendar.getTime();
		Log.d("BaseImp",tail+"");
		try {
			// Looks for an aim with this exact target inside the day's midnight-to-midnight
			// window.
			List<DayAimEntity> dayAims=QiDianApplication.dbUtils.findAll(com.lidroid.xutils.db.sqlite.Selector.from(DayAimEntity.class).where("date",">=",head)
					.and("date","<",tail)
					.and("target","=",target));
			Log.d("BaseImp","dayAims.size()========"+dayAims.size());
			if (dayAims.size()==0) {
				daytaskid=UUID.randomUUID().toString();
				DayAimEntity entity= new DayAimEntity();
				entity.setId(daytaskid);
				entity.setTarget(target);
				entity.setDate(date);
				entity.setTimetamp(new Date());
				// For "FYP" and "新增主顾" the first actual amount is step; every other target starts
				// at 1, whatever step is. The planned amount is always formatValue(target, 0).
				if ("FYP".equals(target)) {
					entity.setActualcomplete(formatValue(target,step));
				}else if ("新增主顾".equals(target)) {
					entity.setActualcomplete(formatValue(target,step));
				}else {
					entity.setActualcomplete(formatValue(target,1));
				}
				entity.setPlancomplete(formatValue(target,0));
				
				YestodayCompleteEntity yentity= new YestodayCompleteEntity();
				yentity.setTarget(target);
				yentity.setId(daytaskid);
				yentity.setDate(date);
				yentity.setPlancomplete(formatValue(target,0));
				if ("FYP".equals(target)) {
					yentity.setActualcomplete(formatValue(target,step));
				}else if ("新增主顾".equals(target)) {
					yentity.setActualcomplete(formatValue(target,step));
				}else {
					yentity.setActualcomplete(formatValue(target,1));
				}
				yentity.setTimetamp(new Date());
				
				// The YestodayCompleteEntity is saved before the DayAimEntity; both carry
				// daytaskid, which updateAim uses to find the mirror row.
				QiDianApplication.dbUtils.save(yentity);
				QiDianApplication.dbUtils.save(entity);
			}
			if (dayAims.size()>0) {
				updateAim(target,dayAims.get(0),step,true,from);
			}
		} catch (DbException e) {
			e.printStackTrace();
			daytaskid=null;
		}
		return daytaskid;
	}
	/**
	 * Computes the new actual amount, then writes it to the DayAimEntity row, to the passed dayAim
	 * object and to the YestodayCompleteEntity row with the same id; a DbException from any of
	 * these goes to the caller.
	 */
	public void updateAim(String target,DayAimEntity dayAim,int step,boolean action,String from) throws DbException{
		int real=0;
		// from "1" always adds step to the parsed Chinese numeral, whatever the target.
		if ("1".equals(from)) {
			real=ChineseNumeral.parseChineseNumber(TextUtil.trimLastChar(dayAim.getActualcomplete()))+step;
		}else {
			if ("FYP".equals(target)) {
				Log.d("BaseImp","查到的fyp ==+"+dayAim.getActualcomplete());
				// The FYP amount goes through Integer.parseInt, so text that is not plain digits
				// after trimLastChar throws NumberFormatException.
				real=Integer.parseInt(TextUtil.trimLastChar(dayAim.getActualcomplete()))+step;
			}else if ("新增主顾".equals(target)) {
				real=ChineseNumeral.parseChineseNumber(TextUtil.trimLastChar(dayAim.getActualcomplete()))+step;
			}else {
				// Other targets move by one: action true adds 1, false subtracts 1 but never below
				// 0, so a count of 0 stays 0.
				real=ChineseNumeral.parseChineseNumber(TextUtil.trimLastChar(dayAim.getActualcomplete()));
				if (action) {
					real++;
				}else {
					if (real>0) {
						real--;
					}
				}
			}
		}
		Log.d("BaseImp",">>>>>>>>>>>>>>>>real="+real);
		String addDanwei=formatValue(target, real);
		// A fresh entity holding only the id and the new text, updated with the single column
		// "actualcomplete", so the row's other columns keep their stored values.
		DayAimEntity entity = new DayAimEntity();
		
		entity.setId(dayAim.getId());
		entity.setActualcomplete(addDanwei);
		
		dayAim.setActualcomplete(addDanwei);
		Log.d("BaseImp","addDanwei========="+formatValue(target, real));
		QiDianApplication.dbUtils.update(entity,"actualcomplete");
		String id=dayAim.getId();
		// completeEntity must be non-null, because it is dereferenced below.
		YestodayCompleteEntity completeEntity=QiDianApplication.dbUtils.findById(YestodayCompleteEntity.class,id);
		Log.d("BaseImp","completeEntity.size()========"+completeEntity);
		completeEntity.setActualcomplete(addDanwei);
		QiDianApplication.dbUtils.update(completeEntity,"actualcomplete");
	}
	/**
	 * Tests funnelStages[3] first and appends "P" to plain digits, so 12 becomes "12P".
	 * funnelStages[0] gets "访", [1] and [2] get "件", and any other target gets "人", each after
	 * ChineseNumeral.toChineseNumber.
	 */
	private String formatValue(String target, int value) {
		if (AimConstants.funnelStages[3].equals(target)) {
			return value + "P";
		}
		if (AimConstants.funnelStages[0].equals(target)) {
			return ChineseNumeral.toChineseNumber((value)) + "访";
		}
		if (AimConstants.funnelStages[2].equals(target) || AimConstants.funnelStages[1].equals(target)) {
			return ChineseNumeral.toChineseNumber((value)) + "件";
		}
		return ChineseNumeral.toChineseNumber((value)) + "人";
	}	
}

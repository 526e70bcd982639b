/*
 * Extends ItemSource with day plans: saving a plan for a date, adding an item from category, money
 * and type, and listing a date's or the next day's plans.
 */
package com.jaltelio.data;

import com.jaltelio.entitys.DayPlanEntity;

import java.util.Date;
import java.util.List;

public interface DayPlanRepository extends ItemSource {

	void savePlan(DayPlanEntity dayPlanEntity,Date date);
	
	List<DayPlanEntity> getPlans(Date date);
	
	void addItem(Date date, String category, int money, String type);
	
	/**
	 * 获取明日计划列表
	 * @param date
	 * @return
	 */
	List<DayPlanEntity> getNextDayPlans(Date date);
	
}

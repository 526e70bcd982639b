/*
 * Builds a reminder list of upcoming client birthdays, family-member birthdays and policy
 * renewals, all read from the xUtils database in QiDianApplication.dbUtils. Each loader sets
 * today's midnight as the reference point, moves every stored date to its next yearly occurrence
 * and keeps only the records whose window contains today. The contact and family loaders feed
 * buildEventList, which turns them into one sorted list of BirthdayEventBean. That list, the
 * renewal policies and the PlanGrouper day-plan groups go to one EventRemindAdapter, and
 * refreshData later refills those same list objects and notifies the adapter.
 */
package com.jaltelio.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.BaseActivity;
import com.jaltelio.QiDianApplication;
import com.jaltelio.adapter.EventRemindAdapter;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;
import com.jaltelio.entitys.KeHuFamilyEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.beans.BirthdayEventBean;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.DateUtils;
import com.jaltelio.util.PlanGrouper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class EventRemindActivity extends BaseActivity implements View.OnClickListener {

	List<List<DayPlanEntity>> dayPlanGroups;

	private ImageButton backButton;
	private ListView eventListView;

	private EventRemindAdapter eventAdapter;
	private List<KeHuXiangQingEntity> birthdayContacts;
	private List<KeHuFamilyEntity> familyList;
	/**
	 * Created once and only appended to by buildEventList, so it must be cleared before each
	 * rebuild, as refreshData does.
	 */
	private List<BirthdayEventBean> eventList = new ArrayList<BirthdayEventBean>();
	/**
	 * Holds the bean being filled; each loop pass replaces it with a new instance before adding
	 * it, so beans in eventList never share state.
	 */
	private BirthdayEventBean eventBean;
	private List<KeHuChengJiaoBaoDanEntity> policyList;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.birthday_remind_imgBtn_back:
			this.finish();
			break;
		}
	}

	@Override
	protected void initListeners() {
		// The lists must be filled before the adapter is built from them, and eventListView must
		// already be found by initViews.
		buildEventList();
		policyList = loadRenewalPolicies();
		dayPlanGroups = PlanGrouper.getGroupedPlans();

		eventAdapter = new EventRemindAdapter(context, eventList, policyList, dayPlanGroups);
		eventListView.setAdapter(eventAdapter);
	}

	/**
	 * Loads both birthday sources, wraps each record in a BirthdayEventBean with iskehu marking
	 * client versus family member, then sorts the combined list.
	 */
	private void buildEventList() {
		birthdayContacts = loadBirthdayContacts();
		familyList = loadFamilyBirthdays();

		for (int i = 0; i < birthdayContacts.size(); i++) {
			eventBean = new BirthdayEventBean();
			eventBean.setKehuid(birthdayContacts.get(i).getId());
			eventBean.setKehuname(birthdayContacts.get(i).getName());
			eventBean.setBirthday(birthdayContacts.get(i).getBirthday());
			eventBean.setIsshow(birthdayContacts.get(i).isDisplay());
			eventBean.setIskehu(true);
			eventList.add(eventBean);
		}

		for (int i = 0; i < familyList.size(); i++) {
			eventBean = new BirthdayEventBean();
			eventBean.setKehuid(familyList.get(i).getKehuid());
			eventBean.setFamilyid(familyList.get(i).getId());
			try {
				// The client's name comes from a lookup by the family record's kehuid; on
				// DbException the bean is still added, just without a client name.
				KeHuXiangQingEntity keHu = QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, familyList.get(i).getKehuid());
				eventBean.setKehuname(keHu.getName());
			} catch (DbException e) {
				e.printStackTrace();
			}
			eventBean.setKehufamilyname(familyList.get(i).getFamilyname());
			eventBean.setRelation(familyList.get(i).getFamilyguanxi());
			eventBean.setBirthday(familyList.get(i).getFamilyshengri());
			eventBean.setIsshow(familyList.get(i).isIsshow());
			eventBean.setIskehu(false);
			eventList.add(eventBean);
		}

		// The sort runs over the merged list, so the comparator rather than insertion order
		// decides where clients and family members appear.
		Collections.sort(eventList ,new BirthdayComparator(this));
	}
	
	/**
	 * Fresh data is loaded before anything is cleared; the same list objects handed to the adapter
	 * are then refilled in place and the adapter is notified.
	 */
	public void refreshData() {
		List<KeHuChengJiaoBaoDanEntity> policies = loadRenewalPolicies();
		List<List<DayPlanEntity>> newGroups = PlanGrouper.getGroupedPlans();

		birthdayContacts.clear();
		familyList.clear();
		eventList.clear();
		
		buildEventList();
		
		policyList.clear();
		policyList.addAll(policies);
		
		dayPlanGroups.clear();
		dayPlanGroups.addAll(newGroups);
		
		eventAdapter.notifyDataSetChanged();
	}
	

	@Override
	protected void initViews() {
		// findViewById depends on the layout set in initData having been applied first.
		backButton = (ImageButton) findViewById(R.id.birthday_remind_imgBtn_back);
		backButton.setOnClickListener(this);
		eventListView = (ListView) findViewById(R.id.birthday_remind_listView1);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_event_remind);
	}

	/**
	 * Returns the displayable policies whose renewal date, moved to its next yearly occurrence, is
	 * at most 30 days away; on DbException it returns null.
	 */
	private List<KeHuChengJiaoBaoDanEntity> loadRenewalPolicies() {
		List<KeHuChengJiaoBaoDanEntity> list = new ArrayList<KeHuChengJiaoBaoDanEntity>();
		
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Truncates to today's 00:00:00; startDate is the point every window is tested against.
		calendar.set(year, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		Date startDate = calendar.getTime();
		
		try {
			List<KeHuChengJiaoBaoDanEntity> policyList = QiDianApplication.dbUtils.findAll(KeHuChengJiaoBaoDanEntity.class);
			for (int i = 0; i < policyList.size(); i++) {
				String xuqiDate = policyList.get(i).getBaodanxuqidate();
				if (TextUtils.isEmpty(xuqiDate)) {
					continue; 
				}
				calendar.setTime(DateUtils.parseDate(xuqiDate, "yyyy\u5e74MM\u6708dd\u65e5"));
				int xuqiYear = calendar.get(Calendar.YEAR);
				// Only past or current-year dates are moved, to this year at 23:59:59, or to next
				// year if that moment already passed before today's midnight; future years keep
				// their parsed date.
				if (xuqiYear <= year) {
					calendar.set(year, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
					if (calendar.getTime().before(startDate)) {
						xuqiYear = year + 1;
					} else {
						xuqiYear = year;
					}
				}
				calendar.set(Calendar.YEAR, xuqiYear);
				// Window runs from 30 days before the renewal to one day after it; for example a
				// renewal on March 25 gives Feb 23 23:59:59 to Mar 26 23:59:59 in a non-leap year,
				// so March 10 is inside.
				calendar.add(Calendar.DAY_OF_MONTH, -30);
				Date earlyDate = calendar.getTime();
				calendar.add(Calendar.DAY_OF_MONTH, 31);
				Date lateDate = calendar.getTime();
				// Both comparisons are strict, so a boundary equal to startDate does not count.
				if (startDate.after(earlyDate) && startDate.before(lateDate) && 
						policyList.get(i).isDisplay()) {
					list.add(policyList.get(i));
				}
			}
		} catch (DbException e) {
			list = null;
			e.printStackTrace();
		}
		return list;
	}

	@SuppressLint("SimpleDateFormat")
	private List<KeHuXiangQingEntity> loadBirthdayContacts() {
		List<KeHuXiangQingEntity> list = new ArrayList<KeHuXiangQingEntity>();
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		calendar.set(year, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		Date startDate = calendar.getTime();
		
		try {
			List<KeHuXiangQingEntity> keHu = QiDianApplication.dbUtils.findAll(KeHuXiangQingEntity.class);
				for (int i = 0; i < keHu.size(); i++) {
					String shengRi = keHu.get(i).getBirthday();
					if (TextUtils.isEmpty(shengRi)) {
						continue; 
					}
					calendar.setTime(DateUtils.parseDate(shengRi, "yyyy\u5e74MM\u6708dd\u65e5"));
					int shengRiYear = calendar.get(Calendar.YEAR);
					if (shengRiYear <= year) {
						calendar.set(year, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
						if (calendar.getTime().before(startDate)) {
							shengRiYear = year + 1;
						} else {
							shengRiYear = year;
						}
					}
					calendar.set(Calendar.YEAR, shengRiYear);
					calendar.add(Calendar.DAY_OF_MONTH, -15);
					Date earlyDate = calendar.getTime();
					calendar.add(Calendar.DAY_OF_MONTH, 16);
					Date lateDate = calendar.getTime();
					Log.d("EventRemindActivity", startDate + "   " + earlyDate);
					if (startDate.after(earlyDate) && startDate.before(lateDate) && 
							keHu.get(i).isDisplay()) {
						list.add(keHu.get(i));
					} else if (startDate.after(lateDate)) {
						
					}
				}
		} catch (DbException e) {
			list = null;
			e.printStackTrace();
		}
		return list;
	}

	@SuppressLint("SimpleDateFormat")
	private List<KeHuFamilyEntity> loadFamilyBirthdays() {
		List<KeHuFamilyEntity> list = new ArrayList<KeHuFamilyEntity>();
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		calendar.set(year, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		Date startDate = calendar.getTime();
		
		try {
			List<KeHuFamilyEntity> family = QiDianApplication.dbUtils.findAll(KeHuFamilyEntity.class);
			for (int i = 0; i < family.size(); i++) {
				String shengRi = family.get(i).getFamilyshengri();
				if (TextUtils.isEmpty(shengRi)) {
					continue; 
				}
				calendar.setTime(DateUtils.parseDate(shengRi, "yyyy\u5e74MM\u6708dd\u65e5"));
				int shengRiYear = calendar.get(Calendar.YEAR);
				if (shengRiYear <= year) {
					calendar.set(year, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
					if (calendar.getTime().before(startDate)) {
						shengRiYear = year + 1;
					} else {
						shengRiYear = year;
					}
				}
				calendar.set(Calendar.YEAR, shengRiYear);
				calendar.add(Calendar.DAY_OF_MONTH, -15);
				Date earlyDate = calendar.getTime();
				calendar.add(Calendar.DAY_OF_MONTH, 16);
				Date lateDate = calendar.getTime();
				Log.d("EventRemindActivity", startDate + "   " + earlyDate);
				if (startDate.after(earlyDate) && startDate.before(lateDate) && 
						family.get(i).isIsshow()) {
					list.add(family.get(i));
				} else if (startDate.after(lateDate)) {
					
				}
			}
		} catch (DbException e) {
			list = null;
			e.printStackTrace();
		}
		return list;
	}

}

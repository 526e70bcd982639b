/*
 * Keeps daily plans and their daily targets in the app's xUtils database. getPlans and
 * getNextDayPlans read DayPlanEntity rows inside a one-day window running from midnight to the
 * next midnight, and both sort the rows by plantype. savePlan pushes a finished plan's outcome
 * into that day's DayAimEntity targets through addItem. It then lowers the linked customer's
 * contact count and deletes the plan row. Database errors are printed and swallowed, and the query
 * methods then return an empty list.
 */
package com.jaltelio.customer.detail;

import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.data.DayPlanRepository;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.util.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DayPlanImpl extends ItemSourceImpl implements DayPlanRepository {



    @Override
    public List<DayPlanEntity> getPlans(Date date) {
        System.out.println(date +" "+date.getYear());
        // This builds a window starting at midnight, so for example 15:30 on some day becomes
        // 00:00:00 of that day. This set call leaves MILLISECOND unchanged, so date2 keeps the
        // current milliseconds.
        Calendar cals = Calendar.getInstance();
        cals.setTime(date);
        cals.set(cals.get(Calendar.YEAR), cals.get(Calendar.MONTH), cals.get(Calendar.DATE),
                0, 0, 0);
        Date date2 = cals.getTime();
        System.out.println(date2);

        // The upper bound is midnight of the following day and is exclusive in the query, so plans
        // at exactly that time belong to the next day.
        cals.add(Calendar.DATE, 1);
        Date date3 = cals.getTime();
        System.out.println(date3);
        List<DayPlanEntity> list=null;
        try {
            list = QiDianApplication.dbUtils.findAll(Selector.from(DayPlanEntity.class)
                    .where("date", ">=", date2)
                    .and("date", "<", date3).orderBy("plantype"));
        } catch (DbException e1) {
            e1.printStackTrace();
            list = new ArrayList<DayPlanEntity>();
        }
        // Returns an empty list when the query throws.
        return list;
    }

    @Override
    public List<DayPlanEntity> getNextDayPlans(Date date) {

        System.out.println(date +" "+date.getYear());
        Calendar cals = Calendar.getInstance();
        cals.setTime(date);
        cals.set(cals.get(Calendar.YEAR), cals.get(Calendar.MONTH), cals.get(Calendar.DATE),
                0, 0, 0);
        // The window here is shifted one day forward: it runs from midnight after date up to, but
        // not including, the midnight after that.
        cals.add(Calendar.DATE, 1);
        Date date2 = cals.getTime();
        Log.d("DayPlanImpl", "明日计划开始时间==="+date2);
        cals.add(Calendar.DATE, 1);
        Date date3 = cals.getTime();
        Log.d("DayPlanImpl", "明日计划结束时间==="+date3);
        List<DayPlanEntity> list=null;
        try {
            // Besides the date window, only rows whose todaytomorrow equals "2" are returned.
            list = QiDianApplication.dbUtils.findAll(Selector.from(DayPlanEntity.class)
                    .where("date", ">=", date2)
                    .and("date", "<", date3).and("todaytomorrow", "=", "2").orderBy("plantype"));

        } catch (DbException e1) {
            e1.printStackTrace();
            list = new ArrayList<DayPlanEntity>();
        }
        return list;
    }

    @Override
    public void savePlan(DayPlanEntity plan, Date date) {
        // fyps and intr come from CommonUtils comparisons of the plan's fyp and introduce against
        // fixed strings; they are the amounts handed to addItem.
        int fyps = CommonUtils.compareVersions("0P", plan.getFyp());
        int intr = CommonUtils.compareNumbers("零人", plan.getIntroduce());

        //按计划类型更新对应的指标
        try {
            String aimname = CommonUtils.getCategoryName(plan.getMode());
            // Plans whose result is "未完成" update no targets at all.
            if(!"未完成".equals(plan.getResult())) {
                // WEN_JUAN plans credit intr to "新增主顾" and "访量" with type "1"; every other plan
                // type uses type "0".
                if(DayPlanEntity.WEN_JUAN==plan.getPlantype()){
                    addItem( date, "新增主顾", intr, "1");
                    addItem( date, "访量", intr, "1");
                }else {
                    addItem( date, aimname, fyps, "0");
                    // A category other than "访量" still records a "访量" entry with amount 0.
                    if (!"访量".equals(aimname)&&DayPlanEntity.WEN_JUAN!=plan.getPlantype())
                        addItem( date, "访量", 0, "0");
                    // A "促成签单" plan also credits fyps to the "FYP" target.
                    if ("促成签单".equals(aimname))
                        addItem( date, "FYP", fyps, "0");
                    if ("新增主顾".equals(aimname)&&DayPlanEntity.WEN_JUAN!=plan.getPlantype())
                        addItem( date, "新增主顾", intr, "0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //修改客户接触次数
        String kehuid = plan.getKehuid();
        try {
            if(kehuid!=null&&!"".equals(kehuid)){
                KeHuXiangQingEntity one = QiDianApplication.dbUtils.findById(KeHuXiangQingEntity.class, kehuid);
                // A missing customer counts as 0, and the count is only decremented while it is
                // positive, so it never drops below zero.
                int contacttnum = one == null ? 0 : one.getContacttnum();
                if(contacttnum>0){
                    one.setContacttnum(contacttnum-1);
                    QiDianApplication.dbUtils.update(one,"contacttnum");
                }
            }

            // The plan row is deleted even without a kehuid. Because it shares the try block, a
            // failing findById or update skips the delete.
            QiDianApplication.dbUtils.delete(plan);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找当天对应的指标并更新
     */
    @Override
    public void addItem(Date date,String category,int money,String type){
        Calendar cals = Calendar.getInstance();
        cals.setTime(date);
        cals.set(cals.get(Calendar.YEAR), cals.get(Calendar.MONTH), cals.get(Calendar.DATE),
                0, 0, 0);
        // MILLISECOND is cleared here, so the lower bound is exact midnight.
        cals.set(Calendar.MILLISECOND, 0);
        Date date2 = cals.getTime();
        Log.d("DayPlanImpl", date2 + "====plan2Aim1");

        cals.add(Calendar.DATE, 1);
        Date date3 = cals.getTime();
        Log.d("DayPlanImpl", date3 + "====plan2Aim1");
        try {
            List<DayAimEntity> aims = QiDianApplication.dbUtils.findAll(Selector.from(DayAimEntity.class)
                    .where("date", ">=", date2)
                    .and("date", "<", date3).and("target", "=", category));
            // Only the first DayAimEntity of the day whose target matches category is updated;
            // with no match nothing changes.
            if (aims.size() > 0) {
                ItemSourceImpl itm=new ItemSourceImpl();
                itm.updateAim(category,aims.get(0), money, false, type);


            }

        } catch (DbException e1) {
            e1.printStackTrace();
        }
    }

}

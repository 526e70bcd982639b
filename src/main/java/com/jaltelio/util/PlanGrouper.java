/*
 * Prepares the data for two grouped views. getGroupedPlans loads every DayPlanEntity from
 * QiDianApplication.dbUtils. It keeps the displayed plans that have both a remind time and an
 * advance setting and fall inside the reminder window. It then sorts copies of them into three
 * lists by remind type. The window test parses the advance setting through ChineseNumeral after
 * dropping its last character. groupNotesByDate separately splits a note list into runs of
 * neighbouring notes created on the same day.
 */
package com.jaltelio.util;

import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.QdNoteEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlanGrouper
{

    public static List<List<DayPlanEntity>> getGroupedPlans()
    {
        List<DayPlanEntity> Plists = new ArrayList<DayPlanEntity>();// 再联系类
        List<DayPlanEntity> Qlists = new ArrayList<DayPlanEntity>();// 保全类
        List<DayPlanEntity> Hlists = new ArrayList<DayPlanEntity>();// 核保类
        // When the query succeeds, the result always holds exactly three lists, in the order 再联系,
        // 保全, 核保. A DbException leaves the outer list empty, because the three lists are added
        // only after the loop.
        List<List<DayPlanEntity>> lists = new ArrayList<List<DayPlanEntity>>();
        try
        {
            List<DayPlanEntity> allPlans = QiDianApplication.dbUtils.findAll(DayPlanEntity.class);
            for (int i = 0; i < allPlans.size(); i++)
            {
                String leaveTimeStr = allPlans.get(i).getRemindtime();
                String reminderTimePref = allPlans.get(i).getAheadoftime();
                // The checks short-circuit, so the window test, which calls substring on the
                // advance setting, runs only once both strings are non-empty and the plan is
                // displayed.
                if (TextUtil.isNotEmpty(leaveTimeStr) && TextUtil.isNotEmpty(reminderTimePref)
                        && allPlans.get(i).isDisplay() && isWithinReminderWindow(DateUtils.parseDay(leaveTimeStr), reminderTimePref))
                {
                    // Plans whose type matches none of the three strings are dropped.
                    if ("再联系提醒".equals(allPlans.get(i).getRemindtype()))
                    {
                        // The copy carries only id, customer id, name, type, remind time and
                        // jiezhang. The advance setting and the display flag are not copied.
                        DayPlanEntity dp = new DayPlanEntity();
                        DayPlanEntity dayPlan = allPlans.get(i);
                        dp.setId(dayPlan.getId());
                        dp.setKehuid(dayPlan.getKehuid());
                        dp.setName(dayPlan.getName());
                        dp.setRemindtype(dayPlan.getRemindtype());
                        dp.setRemindtime(dayPlan.getRemindtime());
                        dp.setJiezhang(dayPlan.getJiezhang());
                        Plists.add(dp);
                    }
                    else if ("保全提醒".equals(allPlans.get(i).getRemindtype()))
                    {
                        DayPlanEntity dp = new DayPlanEntity();
                        DayPlanEntity dayPlan = allPlans.get(i);
                        dp.setId(dayPlan.getId());
                        dp.setKehuid(dayPlan.getKehuid());
                        dp.setRemindtype("保全提醒");
                        dp.setName(dayPlan.getName());
                        dp.setRemindtime(dayPlan.getRemindtime());
                        dp.setJiezhang(dayPlan.getJiezhang());
                        Qlists.add(dp);
                    }
                    else if ("核保提醒".equals(allPlans.get(i).getRemindtype()))
                    {
                        DayPlanEntity dp = new DayPlanEntity();
                        DayPlanEntity dayPlan = allPlans.get(i);
                        dp.setId(dayPlan.getId());
                        dp.setName(dayPlan.getName());
                        dp.setKehuid(dayPlan.getKehuid());
                        dp.setRemindtype("核保提醒");
                        dp.setRemindtime(dayPlan.getRemindtime());
                        dp.setJiezhang(dayPlan.getJiezhang());
                        Hlists.add(dp);
                    }
                }
            }
            // Callers depend on this order to tell the three types apart, because the lists hold
            // no other label.
            lists.add(Plists);
            lists.add(Qlists);
            lists.add(Hlists);
            return lists;
        }
        catch (DbException e)
        {
            e.printStackTrace();
        }
        return lists;
    }

    /**
     * 是否在提醒时间窗口内
     * 
     * @param leaveTime 离开时间
     * @param advanceDays 提醒天数
     * @return 如果在窗口内则返回true
     */
    private static boolean isWithinReminderWindow(Date leaveTime, String advanceDays)
    {
        boolean result = false;
        // The last character is treated as a unit suffix and removed before parsing: "三天" becomes
        // "三", which gives 3.
        int days = ChineseNumeral.parseChineseNumber(advanceDays.substring(0, advanceDays.length() - 1));
        Calendar calendar = Calendar.getInstance();
        // current is read before calendar is moved to leaveTime, so it holds the present moment.
        Date current = calendar.getTime();
        calendar.setTime(leaveTime);
        leaveTime = calendar.getTime();
        // startTime is leaveTime plus one day. A plan passes only if now is not after startTime.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date startTime = calendar.getTime();
        if (!startTime.before(current))
        {
            // Moving back by days + 1 from startTime lands on leaveTime minus days. With days 3
            // and leaveTime on the 10th, the window runs from the 7th to the 11th at the same time
            // of day, excluding the start.
            calendar.add(Calendar.DAY_OF_YEAR, -days - 1);
            Date endTime = calendar.getTime();
            if (endTime.before(current))
            {
                result = true;
            }
        }
        return result;
    }

    public static List<List<QdNoteEntity>> groupNotesByDate(List<QdNoteEntity> oldNotes)
    {
        int start = 0;
        List<List<QdNoteEntity>> resultNotes = new ArrayList<List<QdNoteEntity>>();
        // An empty list gives an empty result. A null list throws on size().
        if (oldNotes.size() > 0)
        {
            Calendar calendar = Calendar.getInstance();
            // calendar holds the day of the group being built, starting with the first note's day.
            calendar.setTime(DateUtils.parseDay(oldNotes.get(start).getCreatetime()));
            List<QdNoteEntity> tempNotes = new ArrayList<QdNoteEntity>();
            for (int i = start; i < oldNotes.size(); i++)
            {

                Date date = DateUtils.parseDay(oldNotes.get(i).getCreatetime());
                // Only neighbouring notes are compared, so days A, A, B, A give three groups [A,
                // A], [B], [A]. Input must be ordered by day for each day to form a single group.
                if (calendar.getTime().equals(date))
                {
                    // The copy carries createtime, date, content, id and uid only.
                    QdNoteEntity dp = new QdNoteEntity();
                    dp.setCreatetime(oldNotes.get(i).getCreatetime());
                    dp.setDate(oldNotes.get(i).getDate());
                    dp.setContent(oldNotes.get(i).getContent());
                    dp.setId(oldNotes.get(i).getId());
                    dp.setUid(oldNotes.get(i).getUid());
                    tempNotes.add(dp);

                }
                else
                {
                    // A change of day closes the current group and starts a new one with this
                    // note.
                    resultNotes.add(tempNotes);
                    tempNotes = new ArrayList<QdNoteEntity>();
                    QdNoteEntity dp = new QdNoteEntity();
                    dp.setCreatetime(oldNotes.get(i).getCreatetime());
                    dp.setDate(oldNotes.get(i).getDate());
                    dp.setContent(oldNotes.get(i).getContent());
                    dp.setId(oldNotes.get(i).getId());
                    dp.setUid(oldNotes.get(i).getUid());
                    tempNotes.add(dp);
                    calendar.setTime(DateUtils.parseDay(oldNotes.get(i).getCreatetime()));
                }

            }
            // The last group is added here, because inside the loop a group is flushed only when
            // the day changes.
            if (tempNotes.size() > 0)
            {
                resultNotes.add(tempNotes);
            }
            return resultNotes;
        }
        else
        {
            return resultNotes;
        }
    }
}

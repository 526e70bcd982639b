/*
 * Holds app-wide settings flags and fixed Chinese label arrays used as choice lists. The boolean
 * flags are plain mutable statics that QiDianApplication.loadSettings fills from the "qidian"
 * preferences at startup. The arrays are final references, but their elements can still be changed
 * by any caller. buildHeadcountLabels derives a list of headcount labels from digitNames rather
 * than storing it.
 */
package com.jaltelio;

public class AimConstants {
    /**
     * Set once in QiDianApplication.onCreate from preferences keys such as "isYes"; until then
     * each is false, the Java default.
     */
    public static boolean yesEnabled;
    public static boolean tomorrowEnabled;
    public static boolean todayAimEnabled;
    public static boolean backupCustomerEnabled;
    public static boolean backupRiEnabled;
    public static boolean autoBackupEnabled;
    public static int tabIndex;
    public static int pageIndex;

    public static final String[] funnelStages = {"访量", "送建议书", "促成签单", "FYP",
            "新增主顾", "准增员", "增员面谈"};

    public static final String[] componentCounts = {
        "零件", "一件", "二件", "三件",
            "四件", "五件"};

    public static final String[] extendedComponentCounts = {
            "零件", "一件", "二件", "三件", "四件",
            "五件", "六件", "七件", "八件", "九件", "十件"};

    public static final String[] groupSizes = {"一人", "二人", "三人", "四人"};

    /**
     * Amounts ascend from index 0 (the zero amount), so a larger index always means a larger
     * premium.
     */
    public static final String[] premiumAmounts = {"0P",
            "500P", "1000P", "2000P", "4000P", "6000P", "8000P", "10000P",
            "12000P", "14000P", "16000P", "20000P", "30000P", "50000P",
            "100000P", "200000P", "300000P", "500000P", "1000000P", "2000000P",
            "3000000P", "4000000P", "5000000P"};

    public static final String[] visitCounts = {
        "零访", "一访", "二访", "三访",
            "四访", "五访", "六访"};

    /**
     * Targets rise in steps of five visits, unlike visitCounts above, which rise in steps of one.
     */
    public static final String[] visitTargets = {"零访",
            "五访", "十访", "十五访", "二十访", "二十五访", "三十访"};

    public static final String[] teamSizesP = {
        "零人", "一人", "二人", "三人",
            "四人", "五人"};

    public static final String[] teamSizesQ = {
        "零人", "一人", "二人", "三人",
            "四人", "五人"};

    public static final String[] teamSizesR = {
        "零人", "一人", "二人", "三人",
            "四人", "五人"};

    public static final String[] teamSizesS = {
        "零人", "一人", "二人", "三人",
            "四人", "五人"};

    public static final String[] salesStepsFull = {"联络感情", "理念导入", "送建议书",
            "促成签单", "录入划账", "核保服务", "要转介绍", "保全服务", "综合金融", "约产说会",
            "约创说会", "增员面谈", "确定入职"};

    public static final String[] salesStepsShort = {"约访","联络感情","理念导入", "录入划账", "核保服务",
            "要转介绍", "保全服务", "综合金融", "约产说会", "约创说会","确定入职"};

    public static final String[] salesStepsCompact = {"约访", "联络感情", "理念导入",
            "要转介绍", "保全服务", "综合金融", "约产说会", "约创说会", "确定入职"};

    public static final String[] marketingActivities = {"联络感情", "理念导入", "综合金融",
            "保全服务", "核保服务", "约产说会", "约访", "陌生社交", "送意外卡", "送小礼品", "摆咨询台",
            "游街", "扫楼"};

    public static final String[] reminderTypes = {"再联系提醒", "保全提醒", "核保提醒"};

    public static final String[] reminderDays = {"一天", "二天", "三天", "五天",
            "七天", "十天", "十五天", "三十天"};

    public static final String[] proposalStage = {"送建议书"};

    public static final String[] closingStage = {"促成签单"};

    public static final String[] closingSteps = {"促成签单", "录入划账"};

    public static final String[] referralSteps = {"要转介绍", "陌拜"};

    public static final String[] onboardingStage = {"确定入职"};

    public static final String[] recruitSteps = {"约创说会", "增员面谈"};

    public static final String[] genderTypes = {"男", "女", "伪娘", "女汉子"};

    public static final String[] generations = {"60后", "70后", "75后", "80后",
            "85后", "90后", "95后", "00后"};

    public static final String[] contractDurations = {"一年以内", "1-3年", "3-6年",
            "6-8年", "10年以上"};

    public static final String[] prospectingStages = {"访量", "促成签单", "FYP", "新增主顾"};

    public static final String[] followUpStages = {"促成签单", "FYP", "准增员"};

    /**
     * Index equals the number of people: index 0 is 零人 and index 20 is 二十人, 21 entries in all.
     */
    public static final String[] teamHeadcounts = {"零人", "一人", "二人", "三人",
        "四人", "五人", "六人", "七人",
            "八人", "九人", "十人", "十一人", "十二人", "十三人", "十四人", "十五人", "十六人", "十七人",
            "十八人", "十九人", "二十人"};

    /**
     * Index equals the digit it names, so digitNames[7] is 七; buildHeadcountLabels relies on this
     * to index by tens and units.
     */
    public static final String[] digitNames = {"零", "一",
        "二", "三", "四",
            "五", "六", "七",
            "八", "九"};

    /**
     * Builds fullLabels[i] as the label for i people, then shifts each one down a slot so
     * labels[k] names k+1 people. For example, i=13 gives tens 1 and units 3, takes the tens==1
     * branch and yields 十三人, stored at labels[12]. The result runs from 一人 at index 0 to 二十人 at
     * index 19.
     */
    public static String[] buildHeadcountLabels() {
        String[] labels = new String[20];
        String[] fullLabels = new String[20];
        for (int i = 0; i < 20; i++) {
            // Single digits map straight to digitNames plus 人, e.g. i=4 gives 四人.
            if (i < 10) {
                fullLabels[i] = new StringBuilder(String.valueOf(digitNames[i])).append("人").toString();
            } else {
                int tens = i / 10;
                int units = i % 10;
                if (units == 0) {
                    if (tens == 1) {
                        // 十人
                        fullLabels[i] = "十人";
                    } else {
                        // 二十人, 三十人, etc.
                        fullLabels[i] = new StringBuilder(String.valueOf(digitNames[tens])).append("十人").toString();
                    }
                } else if (tens == 1) {
                    // 十一人 ~ 十九人
                    fullLabels[i] = "十" + digitNames[units] + "人";
                } else {
                    // 二十一人 ~ 二十九人, 三十一人 ~ 三十九人, etc.
                    fullLabels[i] = new StringBuilder(String.valueOf(digitNames[tens])).append("十")
                            .append(digitNames[units]).append("人").toString();
                }
            }
            // The i=0 label (零人) is built but never copied, so the returned list starts at one
            // person.
            if (i >= 1) {
                labels[i - 1] = fullLabels[i];
            }
        }
        // The loop stops at i=19, which fills only labels[0..18]; the last slot, for twenty
        // people, is set here.
        labels[19] = "二十人";
        return labels;
    }

}

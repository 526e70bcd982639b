/*
 * Fixed Chinese label arrays for customer profile fields and their selectable options, with no
 * logic of their own. The references are final, but array elements remain writable by any code.
 */
package com.jaltelio;

public class CustomerConstants {

    /**
     * Section headings for customer settings, in display order.
     */
    public static final String[] customerCategories = {"客户生日提醒", "拜访地址", "计划拜访频率", "客户来源分类", "自定义标签"};

    public static final String[] clientAssessments = {"潜在需求", "保险观念", "可否增员", "客户级别"};

    public static final String[] personalInfoFields = {"身份证号码", "E-mail", "籍贯", "血型", "身体状况"};

    public static final String[] companyInfoFields = {"公司名称", "公司地址", "所属职业", "年收入", "有无社保", "有无补充医疗"};

    public static final String[] financeTypes = {"理财类型", "银行账号", "开户券商", "开户信托"};

    public static final String[] leadSources = {"缘故", "转介绍", "陌生"};

    public static final String[] insuranceTypes = {"意外保障", "重疾保障", "养老保障", "子女教育", "银行理财", "信用卡", "信托", "股票"};

    public static final String[] attitudeOptions = {"极度排斥", "没有感觉", "可以尝试", "非常认可"};

    public static final String[] bloodTypes = {"A型", "B型", "AB型", "O型"};

    public static final String[] visitIntervals = {"一星期", "两星期", "三星期", "一个月", "两个月", "三个月", "半年"};

    public static final String[] familyRelations = {"父亲", "母亲", "妻子", "丈夫", "儿子", "女儿"};

    public static final String[] genders = {"男", "女"};

    /**
     * Index 0 is 有 (has) and index 1 is 无 (none); the next two arrays use the same order.
     */
    public static final String[] yesNoFlags = {"有", "无"};

    public static final String[] yesNoPairs = {"有", "无"};

    public static final String[] yesNoChoices = {"有", "无"};

    public static final String[] healthOptions = {"良好", "有恙"};

    public static final String[] occupationOptions = {"销售业务人员", "一般行政人员", "专业人士", "公务员",
            "负责人及管理人员", "家庭主妇", "军公教人员", "学生", "退休人员", "其他"};

    /**
     * Ranges are in units of 万 (ten thousand) and ascend by index.
     */
    public static final String[] incomeRanges = {"5万以下", "5-10万", "10-30万", "30-50万", "50万以上"};

    public static final String[] riskTypes = {"激进型", "保守型", "平衡型"};

}

package com.jaltelio.entitys.beans;

/**
 * One message of the message centre, as the server lists it. nmid identifies it (its read mark is
 * kept under that key).
 */
public class XiaoXiZhongXinBean {
    private String nmid;
    private String title;
    private String content;
    private String createtime;

    public String getNmid() {
        return nmid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }
}

package com.jaltelio.entitys.beans;

/**
 * A pushed message's extra JSON: its type (1 = notice) and the notice's texts.
 */
public class PushMessageBean {
    private int type;
    private String noticeTitle;
    private String noticeContent;
    private String noticeSmallTitle;

    public int getType() {
        return type;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getNoticeSmallTitle() {
        return noticeSmallTitle;
    }
}

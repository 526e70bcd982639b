package com.jaltelio.entitys.beans;

/**
 * A help page from the server; content is HTML.
 */
public class QuestionBean {
    private String content;

    public String getContent() {
        return content;
    }
}

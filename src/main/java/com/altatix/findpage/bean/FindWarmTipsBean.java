/*
 * Holds the data for a warm-tips card: title, content and bottom text. GetUpEarlyFragment removes
 * a row of this type when the reminder close button is tapped.
 */
package com.altatix.findpage.bean;

public class FindWarmTipsBean {

    private String title;
    private String content;
    private String bottom_text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBottom_text() {
        return bottom_text;
    }

    public void setBottom_text(String bottom_text) {
        this.bottom_text = bottom_text;
    }
}

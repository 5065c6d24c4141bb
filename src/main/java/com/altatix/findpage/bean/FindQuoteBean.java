/*
 * Holds the data for a quote card as three strings (title, content and source). Gson fills it
 * directly from the cached quote file in LocalCaching.
 */
package com.altatix.findpage.bean;

public class FindQuoteBean {

    private String title;
    private String content;
    private String source;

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}

/*
 * Ad entry holding a picture reference and a title, both plain strings.
 */
package com.altatix.findpage.bean;

public class FindAdBean {

    private String pic;
    private String title;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

package com.altatix.data.db;

import org.litepal.crud.DataSupport;

/**
 * LitePal model of the signed-in user (user/me); each private field maps to a column.
 */
@SuppressWarnings("deprecation")
public class UserInfo extends DataSupport {

    /**
     * These fields are the stored columns. Renaming, adding or removing one changes the table, so
     * the LitePal database version has to be raised with it.
     */
    private String avator;
    private String nickname;
    private String mobile;

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

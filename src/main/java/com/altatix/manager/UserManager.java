/*
 * Reads the stored user row through LitePal and substitutes a new UserInfo when the table is
 * empty.
 */
package com.altatix.manager;

import com.altatix.data.db.UserInfo;

import org.litepal.crud.DataSupport;

/**
 * 用户信息，保存在本地数据库
 */
public class UserManager {

    /**
     * 已保存的用户信息；没有时返回一个空的 UserInfo，不返回 null
     */
    public static UserInfo getUserInfo() {
        UserInfo userInfo = DataSupport.findFirst(UserInfo.class);
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }
}

/*
 * Reads and deletes the login token rows kept by LitePal. Reads never yield null.
 */
package com.altatix.manager;

import com.altatix.data.db.TokenInfo;

import org.litepal.crud.DataSupport;

/**
 * 登录凭证，保存在本地数据库
 */
public class TokenManager {

    /**
     * 已保存的凭证；未登录时返回一个空的 TokenInfo，不返回 null
     */
    public static TokenInfo getTokenInfo() {
        // findFirst gives the first stored row, or null when the table is empty. A null is
        // replaced by a fresh TokenInfo.
        TokenInfo tokenInfo = DataSupport.findFirst(TokenInfo.class);
        if (tokenInfo == null) {
            tokenInfo = new TokenInfo();
        }
        return tokenInfo;
    }

    /**
     * 清除本地凭证（退出登录）
     */
    public static void clearTokenInfo() {
        DataSupport.deleteAll(TokenInfo.class);
    }
}

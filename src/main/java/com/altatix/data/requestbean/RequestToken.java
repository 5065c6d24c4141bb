/*
 * Builds the signed parameter map for a token request. Each setter stores one device, app or
 * credential field as a string under its own key, and the constructor supplies the timestamp.
 * setSign closes the sequence: it hashes every entry present at that moment, so a value added
 * after it is not covered by the signature.
 */
package com.altatix.data.requestbean;

import com.altatix.utlis.HashUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RequestToken extends HashMap<String, String> {

    /**
     * Stores whole seconds since the epoch, because the integer division drops the milliseconds.
     * For example, 1234567 ms becomes "1234".
     */
    public RequestToken() {
        put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
    }

    public void setClient_code(String client_code) {
        put("client_code", client_code);
    }

    public void setClient_system(String client_system) {
        put("client_system", client_system);
    }

    public void setClient_version(String client_version) {
        put("client_version", client_version);
    }

    public void setClient_brand(String client_brand) {
        put("client_brand", client_brand);
    }

    public void setClient_model(String client_model) {
        put("client_model", client_model);
    }

    public void setClient_width(String client_width) {
        put("client_width", client_width);
    }

    public void setClient_height(String client_height) {
        put("client_height", client_height);
    }

    public void setApp_version(String app_version) {
        put("app_version", app_version);
    }

    public void setCore_version(String core_version) {
        put("core_version", core_version);
    }

    public void setAuth_code(String auth_code) {
        put("auth_code", auth_code);
    }

    public void setMobile(String mobile) {
        put("mobile", mobile);
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public void setCode(String code) {
        put("code", code);
    }

    public void setAccess_token(String access_token) {
        put("access_token", access_token);
    }

    public void setRefresh_token(String refresh_token) {
        put("refresh_token", refresh_token);
    }

    /**
     * A null argument is stored as a null value, and setSign then appends it as the text "null",
     * because StringBuilder writes a null String that way.
     */
    public void setXg_token(String xg_token) {
        put("xg_token", xg_token);
    }

    /**
     * Key order comes from String natural order, so "access_token" sorts before "timestamp". Each
     * pair is written as "k=v&", the key is appended after the final "&", and the SHA-1 of that
     * text is stored under "sign". The value is recomputed from the current entries on every call.
     */
    public void setSign(String key) {
        List<String> list = new ArrayList<>(keySet());
        Collections.sort(list);
        StringBuilder signStr = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            signStr.append(list.get(i));
            signStr.append("=");
            signStr.append(get(list.get(i)));
            signStr.append("&");
        }
        signStr.append(key);
        put("sign", HashUtils.sha1(signStr.toString()));
    }
}

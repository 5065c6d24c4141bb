/*
 * Builds the signed parameter map for a password-reset request. The constructor adds a timestamp,
 * the setters add mobile, code and pass, and setSign must be called last because it hashes
 * whatever entries exist at that moment.
 */
package com.altatix.data.requestbean;

import com.altatix.utlis.HashUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RequestFindPassword extends HashMap<String, String> {

    public RequestFindPassword() {
        put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
    }

    public void setMobile(String mobile) {
        put("mobile", mobile);
    }

    public void setCode(String code) {
        put("code", code);
    }

    public void setPass(String pass) {
        put("pass", pass);
    }



    /**
     * Sorts the keys, joins them as "k=v&", appends the key and stores the SHA-1 of the result
     * under "sign". For example, {code=1, mobile=2, pass=3, timestamp=4} with key K hashes
     * "code=1&mobile=2&pass=3&timestamp=4&K". Any entry already present, including an earlier
     * sign, becomes part of the hashed text.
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

/*
 * Checks that setSign stores under "sign" the lowercase hex SHA-1 of every set field as key=value,
 * joined by & in key order, with the given key appended last.
 */
package com.altatix.data.requestbean;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static org.junit.Assert.assertEquals;

/** setSign: sha1 of "k1=v1&k2=v2&...&KEY" over the fields set, keys in String order. */
public class RequestTokenTest {

    /**
     * The %040x format pads to 40 hex digits, so leading zero bytes of the digest still appear.
     */
    private static String sha1(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%040x", new BigInteger(1, d));
    }

    @Test
    public void signCoversTheSortedFieldsThenTheKey() throws Exception {
        RequestToken token = new RequestToken();
        token.setMobile("13800000000");
        token.setClient_code("c1");
        token.setApp_version("1.0");
        token.setSign("KEY");
        // The test never sets timestamp, so its value is read back from the token; it sorts after
        // mobile.
        String expected = "app_version=1.0&client_code=c1&mobile=13800000000&timestamp="
                + token.get("timestamp") + "&KEY";
        assertEquals(sha1(expected), token.get("sign"));
    }
}

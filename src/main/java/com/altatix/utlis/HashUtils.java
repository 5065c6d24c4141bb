/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns 40 lowercase hex characters.
 */
package com.altatix.utlis;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要计算
 */
public class HashUtils {

    /**
     * UTF-8 文本的 SHA-1，小写十六进制
     */
    public static String sha1(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from sign-extending: -1 becomes ff, and
                // 10 is padded to 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Standard Java runtimes always provide SHA-1 and UTF-8, so both checked exceptions
            // are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}

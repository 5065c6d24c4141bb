/*
 * Hands out one shared instance. Its getSignStr returns the JVM system property altatix.signStr,
 * or an empty string when the property is unset, and it never reads its context argument.
 */
package com.altatix.jni;

import android.content.Context;

/**
 * 签名密钥
 * 原为原生库提供，此处不含任何密钥：从 JVM 属性 "altatix.signStr" 读取，未配置时为空串
 */
public class NativeUtils {

    private static final NativeUtils mInstance = new NativeUtils();

    public static NativeUtils instance() {
        return mInstance;
    }

    public String getSignStr(Context context) {
        return System.getProperty("altatix.signStr", "");
    }
}

/*
 * Shows a short toast and skips null or empty text, since TextUtils.isEmpty covers both.
 */
package com.altatix.utlis;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtils {

    /**
     * 显示一条短提示；消息为空时不显示
     */
    public static void showToast(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Records an unread push in the shared preference flag, then posts this receiver on RxBus. The
 * flag is set first, so subscribers that re-read it on that post already see true.
 */
package com.altatix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.altatix.base.RxBus;
import com.altatix.utlis.SharedPreferencesUtils;

/**
 * 推送消息接收：记下有新消息，并通知页面显示红点
 */
public class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferencesUtils.setPrefBoolean(context, "HAS_NEW_PUSH_MESSAGE", true);
        RxBus.getInstance().post(this);
    }
}

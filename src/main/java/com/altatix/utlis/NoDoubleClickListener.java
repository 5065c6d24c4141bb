/*
 * Drops clicks that come within a second of the last click it passed on; the first click always
 * passes because the last time starts at 0.
 */
package com.altatix.utlis;

import android.view.View;

/**
 * 防止重复点击：距上次有效点击不足 1 秒的点击被忽略
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long mLastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The comparison is strictly greater: after a pass at 5000, a click at 6000 is dropped and
        // one at 6001 passes; dropped clicks don't move the start time.
        if (currentTime - mLastClickTime > MIN_CLICK_DELAY_TIME) {
            mLastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}

/*
 * Lets the user pick the start and end of a daily check-in window with four cyclic wheels: start
 * hour 5–7, end hour 5–8, and minutes 0–59 for each. setTime must be called before the dialog is
 * first shown, since onCreate reads the four preset values once to fill the summary line and
 * position the wheels. The selection listeners write each wheel's value back into the same four
 * fields. Confirm checks the span before handing those fields to the OnConfirmListener, and
 * Previous notifies its listener and closes the dialog.
 */
package com.altatix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatix.R;
import com.altatix.utlis.ToastUtils;
import com.altatix.widget.pickerview.adapter.ArrayWheelAdapter;
import com.altatix.widget.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ChallengeTimeDialog extends Dialog {

    private Activity mContext;
    /**
     * Wheel positions map to values through these lists, so each selection listener must read from
     * the same list its wheel was configured with.
     */
    private List<Integer> mBeginHoursList;
    private List<Integer> mMinutesList;
    private List<Integer> mEndHoursList;

    @BindView(R.id.signinTime)
    TextView signinTimeTV;
    @BindView(R.id.beginHoursWheelView)
    WheelView beginHoursWheelView;
    @BindView(R.id.beginMinutesWheelView)
    WheelView beginMinutesWheelView;
    @BindView(R.id.endHoursWheelView)
    WheelView endHoursWheelView;
    @BindView(R.id.endMinutesWheelView)
    WheelView endMinutesWheelView;

    private int mBeginHour, mBeginMinute, mEndHour, mEndMinute;

    private OnConfirmListener confirmListener;
    private OnPreviousListener previousListener;

    public ChallengeTimeDialog(@NonNull Activity context) {
        super(context, R.style.SuperShareDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_challenge_time);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setViewLocation();

        //早起打卡时间
        signinTimeTV.setText(String.format("约定打卡时间：%1$d:%2$02d~%3$d:%4$02d", mBeginHour, mBeginMinute, mEndHour, mEndMinute));
        //小时
        mBeginHoursList = new ArrayList<>();
        mBeginHoursList.add(5);
        mBeginHoursList.add(6);
        mBeginHoursList.add(7);
        mEndHoursList = new ArrayList<>();
        mEndHoursList.add(5);
        mEndHoursList.add(6);
        mEndHoursList.add(7);
        mEndHoursList.add(8);
        //分钟
        mMinutesList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            mMinutesList.add(i);
        }

        wheelViewConfig(beginHoursWheelView, mBeginHoursList);
        wheelViewConfig(beginMinutesWheelView, mMinutesList);
        wheelViewConfig(endHoursWheelView, mEndHoursList);
        wheelViewConfig(endMinutesWheelView, mMinutesList);

        // Presets are turned into wheel positions with indexOf, so they must be values present in
        // the matching list.
        beginHoursWheelView.setCurrentItem(mBeginHoursList.indexOf(mBeginHour));
        beginMinutesWheelView.setCurrentItem(mMinutesList.indexOf(mBeginMinute));

        endHoursWheelView.setCurrentItem(mEndHoursList.indexOf(mEndHour));
        // At end hour 8 only minute 0 is allowed, so the minute wheel is rebuilt with a single
        // entry and a preset of 8:15 becomes 8:00.
        if (mEndHour == 8) {
            List<Integer> list = new ArrayList<>();
            list.add(0);
            wheelViewConfig(endMinutesWheelView, list);
            endMinutesWheelView.setCurrentItem(0);
            mEndMinute = 0;
        } else {
            endMinutesWheelView.setCurrentItem(mMinutesList.indexOf(mEndMinute));
        }

        // Each listener stores the picked value directly into the field that Confirm reads.
        beginHoursWheelView.setOnItemSelectedListener(index -> mBeginHour = mBeginHoursList.get(index));
        beginMinutesWheelView.setOnItemSelectedListener(index -> mBeginMinute = mMinutesList.get(index));
        endHoursWheelView.setOnItemSelectedListener(index -> {
            mEndHour = mEndHoursList.get(index);

            // This applies the same single-minute rule as the preset handling above, this time
            // when the user scrolls the end hour.
            if (mEndHour == 8) {
                List<Integer> list = new ArrayList<>();
                list.add(0);
                wheelViewConfig(endMinutesWheelView, list);
                endMinutesWheelView.setCurrentItem(0);
                mEndMinute = 0;
            } else {
                // Leaving hour 8 restores the full minute list but neither repositions the wheel
                // nor changes mEndMinute, which keeps its last value.
                wheelViewConfig(endMinutesWheelView, mMinutesList);
            }
        });
        // This always indexes mMinutesList, which also works for the one-entry list used at hour 8
        // because position 0 is minute 0 in both.
        endMinutesWheelView.setOnItemSelectedListener(index -> mEndMinute = mMinutesList.get(index));
    }

    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        onWindowAttributesChanged(lp);
    }

    /**
     * Reapplying the full styling each time lets the end-minute wheel swap between the one-entry
     * and sixty-entry lists. The adapter is set last, after cyclic mode, three visible rows and
     * padding.
     */
    private void wheelViewConfig(WheelView wheelView, List<Integer> data) {
        wheelView.setCyclic(true);
        wheelView.setIsOptions(true);
        wheelView.setTextColorCenter(0xff333333);
        wheelView.setTextColorOut(0xffaaaaaa);
        wheelView.setDividerColor(0xffe1e1e1);
        wheelView.setItemPadding(85f);
        wheelView.setItemsVisible(3);
        wheelView.setAdapter(new ArrayWheelAdapter(data));
    }

    @OnClick({R.id.previous, R.id.confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previous:
                if (previousListener != null) {
                    previousListener.onPrevious();
                }
                dismiss();
                break;
            case R.id.confirm:
                // Times become minutes since midnight. For example, 6:00 to 6:05 gives 360 and
                // 365, an interval of 5, which is rejected, while 6:06 gives 6 and passes. An end
                // before the start gives a negative interval and is rejected as well.
                int beginTime = mBeginHour * 60 + mBeginMinute;
                int endTime = mEndHour * 60 + mEndMinute;
                int interval = endTime - beginTime;

                if (interval <= 5) {
                    ToastUtils.showToast(getContext(), "时间间隔必须大于5分钟");
                    // Returning here keeps the dialog open and skips the listener.
                    return;
                }

                if (confirmListener != null) {
                    // Confirm does not dismiss; the listener decides what happens to the dialog.
                    confirmListener.onConfirmClick(mBeginHour, mBeginMinute, mEndHour, mEndMinute);
                }
                break;
        }
    }

    public void setTime(int beginHour, int beginMinute, int endHour, int endMinute) {
        mBeginHour = beginHour;
        mBeginMinute = beginMinute;
        mEndHour = endHour;
        mEndMinute = endMinute;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirmClick(int beginHour, int beginMinute, int endHour, int endMinute);
    }

    public void setPreviousListener(OnPreviousListener listener) {
        previousListener = listener;
    }

    public interface OnPreviousListener {
        void onPrevious();
    }
}

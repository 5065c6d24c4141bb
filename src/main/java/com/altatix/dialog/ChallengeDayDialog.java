/*
 * Shows a picker at the bottom of the screen where the user chooses a challenge length of 3, 5, 7
 * or 14 days, with a read-only line showing the agreed check-in window. Callers set the preset day
 * and time with setSelectDay and setTime before the dialog is first shown, because onCreate reads
 * them once to fill the texts and position the wheel. The wheel's selection listener keeps
 * mSelectDay in step. The Next button passes that value to the OnNextListener without dismissing,
 * while Cancel notifies the OnDismissListener and then dismisses.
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
import com.altatix.widget.pickerview.adapter.ArrayWheelAdapter;
import com.altatix.widget.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ChallengeDayDialog extends Dialog {

    private Activity mContext;
    private List<String> mDays;

    @BindView(R.id.signinTime)
    TextView signinTimeTV;
    @BindView(R.id.wheelView)
    WheelView wheelView;

    @BindView(R.id.title)
    TextView titleTV;

    /**
     * Day count reported on Next; it defaults to 3, which also puts the wheel on its first item
     * when no preset is given.
     */
    private int mSelectDay = 3;
    private int mBeginHour, mBeginMinute, mEndHour, mEndMinute;

    private OnNextListener nextListener;
    private OnDismissListener dismissListener;

    public ChallengeDayDialog(@NonNull Activity context) {
        super(context, R.style.SuperShareDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_challenge_day);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setViewLocation();


        titleTV.setText(String.format("请滑动选择要坚持%d天的早起耐力天数", mSelectDay));

        // Example: setTime(5, 30, 6, 0) renders the window as 5:30~6:00, with hours unpadded and
        // minutes padded to two digits.
        signinTimeTV.setText(String.format("约定打卡时间：%1$d:%2$02d~%3$d:%4$02d", mBeginHour, mBeginMinute, mEndHour, mEndMinute));

        mDays = new ArrayList<>();
        mDays.add("3天");
        mDays.add("5天");
        mDays.add("7天");
        mDays.add("14天");
        // The four labels map by position to 3, 5, 7 and 14 in the listener below, so the list
        // order and the listener's branches must change together.
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter(mDays));
        wheelView.setIsOptions(true);
        wheelView.setTextColorCenter(0xff333333);
        wheelView.setTextColorOut(0xffaaaaaa);
        wheelView.setDividerColor(0xffe1e1e1);
        wheelView.setDividerType(WheelView.DividerType.FILL);
        wheelView.setItemPadding(20f);
        wheelView.setOnItemSelectedListener(index -> {
            if (index == 0) {
                mSelectDay = 3;
            } else if (index == 1) {
                mSelectDay = 5;
            } else if (index == 2) {
                mSelectDay = 7;
            } else if (index == 3) {
                mSelectDay = 14;
            }
        });

        // Reverse of the listener mapping: any preset other than 3, 5 or 7 puts the wheel on the
        // last item (14 days), while mSelectDay keeps the preset value until the user scrolls.
        if (mSelectDay == 3) {
            wheelView.setCurrentItem(0);
        } else if (mSelectDay == 5) {
            wheelView.setCurrentItem(1);
        } else if (mSelectDay == 7) {
            wheelView.setCurrentItem(2);
        } else {
            wheelView.setCurrentItem(3);
        }
    }

    /**
     * Stretches the dialog window to full width and pins it to the bottom of the screen;
     * onWindowAttributesChanged pushes the edited attributes to the window.
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        onWindowAttributesChanged(lp);
    }

    @OnClick({R.id.cancel, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                // The listener runs before dismiss(), so it sees the dialog still showing.
                dismiss();
                break;
            case R.id.next:
                if (nextListener != null) {
                    // Next leaves the dialog open; the listener is responsible for dismissing it
                    // or moving on.
                    nextListener.onNextClick(mSelectDay);
                }
                break;
        }
    }

    public void setSelectDay(int selectDay) {
        mSelectDay = selectDay;
    }

    public void setTime(int beginHour, int beginMinute, int endHour, int endMinute) {
        mBeginHour = beginHour;
        mBeginMinute = beginMinute;
        mEndHour = endHour;
        mEndMinute = endMinute;
    }

    public void setOnNextListener(OnNextListener listener) {
        nextListener = listener;
    }

    public interface OnNextListener {
        void onNextClick(int selected);
    }

    public void setDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}

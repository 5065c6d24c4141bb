/*
 * Centered success notice without a title, whose only action is a confirm view that calls back to
 * the caller. Outside taps are disabled and the key listener consumes the back key, so the dialog
 * stays until code dismisses it. The confirm handler does not dismiss it either.
 */
package com.altatix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatix.R;

public class WithdrawSuccessDialog extends Dialog {
    private Activity mActivity;
    private WithdrawSuccessDialogDialogInterface mInterface;



    public WithdrawSuccessDialog(@NonNull Activity context, WithdrawSuccessDialogDialogInterface mInterface) {
        super(context, R.style.WithdrawIncreaseTheLimitDialog);
        this.mActivity = context;
        this.mInterface = mInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_withdraw_success);
        ButterKnife.bind(this);
        setViewLocation();
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The first down event and the up event have a repeat count of 0 and are consumed,
                // so the back key never reaches the dialog's own cancel handling.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {// 表示按返回键 时的操作
                    return true;
                }
                return false; // 默认返回 false
            }
        });
    }


    /**
     * 设置dialog的位置及大小
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        onWindowAttributesChanged(lp);
    }

    @OnClick({R.id.confirm_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_text:
                // Confirm only notifies the callback; dismissing is up to the implementer.
                mInterface.confirm();
                break;

        }

    }


    public interface WithdrawSuccessDialogDialogInterface {
        void confirm();

    }

}

/*
 * Shows a centered confirmation dialog that reports the user's choice to a GetMBiDialogInterface.
 * Tapping the confirm text dismisses the dialog and calls confirm(). Pressing Back calls cancel()
 * before the dialog closes, and touching outside does not close it.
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

public class GetMBiDialog extends Dialog {

    private Activity mActivity;

    private GetMBiDialogInterface mInterface;

    public GetMBiDialog(@NonNull Activity mActivity, GetMBiDialogInterface mInterface) {
        super(mActivity, R.style.WithdrawIncreaseTheLimitDialog);
        this.mActivity = mActivity;
        this.mInterface = mInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting no title must happen before setContentView, which is why it comes right after
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_get_m_bi);
        ButterKnife.bind(this);
        setViewLocation();
        // Outside touches are ignored, but Back still closes the dialog because cancelability
        // itself is left unchanged.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first Back key-down is reported, not key repeats or the key-up.
                // Returning false lets the dialog's normal Back handling still close it, so
                // cancel() runs just before the dismissal.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getRepeatCount() == 0) {
                    mInterface.cancel();
                }
                return false;
            }
        });
    }

    /**
     * In this class cancel() is reached only through the Back key handler and confirm() only
     * through the confirm text.
     */
    public interface GetMBiDialogInterface {
        void confirm();

        void cancel();
    }

    /**
     * 设置dialog的位置
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = GetMBiDialog.this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the gravity changes; width and height come from the layout and style.
        window.setGravity(Gravity.CENTER);
        onWindowAttributesChanged(lp);
    }

    @OnClick(R.id.confirm_text)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_text:
                // Dismissing before calling confirm() means the callback runs with the dialog
                // already dismissed.
                dismiss();
                mInterface.confirm();
                break;
        }
    }
}

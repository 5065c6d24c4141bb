/*
 * Centered message dialog that shows a body text and a confirm label passed to the constructor,
 * and reports taps on the confirm view to a callback. onCreate removes the title bar, inflates and
 * binds the layout, and centers the window. It then fills the two texts in init. The dialog does
 * not dismiss itself on confirm, but a tap outside it does close it.
 */
package com.altatix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatix.R;

public class WithdrawIncreaseTheLimitDialog extends Dialog {
    private Activity mActivity;
    private WithdrawIncreaseTheLimitDialogInterface mInterface;
    private String contentText;
    /**
     * Optional binding, left null when the layout has no view with this id.
     */
    @Nullable
    @BindView(R.id.content)
    TextView content;
    private String bottomText;

    @Nullable
    @BindView(R.id.confirm_text)
    TextView confirmText;


    public WithdrawIncreaseTheLimitDialog(@NonNull Activity context, String contentText, String bottomText, WithdrawIncreaseTheLimitDialogInterface mInterface) {
        super(context, R.style.WithdrawIncreaseTheLimitDialog);
        this.mActivity = context;
        this.contentText=contentText;
        this.bottomText=bottomText;
        this.mInterface = mInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting window features after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_withdraw_increase_the_limit);
        ButterKnife.bind(this);
        setViewLocation();
        setCanceledOnTouchOutside(true);
        // Runs last because the bound views are only set by ButterKnife.bind above.
        init();
    }

    private void init() {
        content.setText(contentText);
        confirmText.setText(bottomText);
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
                // Only the callback runs; closing the dialog is left to the implementer.
                mInterface.confirm();
                break;

        }

    }


    public interface WithdrawIncreaseTheLimitDialogInterface {
        void confirm();

    }

}

/*
 * Bottom-anchored share sheet that forwards each button tap to a callback supplied by the caller
 * and then closes itself. onCreate inflates the layout, binds the click handlers through
 * ButterKnife and then adjusts the window. Each handler calls the matching interface method before
 * dismiss, so the callback runs while the dialog is still showing. Tapping outside the sheet also
 * closes it.
 */
package com.altatix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatix.R;

public class SuperShareDialog extends Dialog {
    private Activity activity;
    /**
     * Must be non-null, because every click handler calls it without a check.
     */
    private SuperShareDialogInterFace interFace;


    public SuperShareDialog(Activity context, SuperShareDialogInterFace interFace) {
        super(context, R.style.SuperShareDialog);
        this.activity = context;
        this.interFace = interFace;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_supershare);
        ButterKnife.bind(this);
        setViewLocation();
        setCanceledOnTouchOutside(true);
    }

    /**
     * 设置dialog的位置及大小
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getWindow();
        // The window's own attribute object is edited in place. onWindowAttributesChanged then
        // applies the new alpha, width and gravity to the window.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.92f; // 透明度
        // Width spans the screen; height is left as the attributes already held it.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);

        onWindowAttributesChanged(lp);
    }

    @OnClick(R.id.tv_cancle)
    public void cancleOnClick() {
        interFace.cancleOnClick();
        // Dismiss comes after the callback, so the callback can still reach the dialog if it needs
        // to.
        SuperShareDialog.this.dismiss();
        return;
    }

    @OnClick(R.id.share_to_wechat_friend_rl)
    public void shareToWechatFriendOnClick() {
        interFace.shareToWechatFriendOnClick();
        SuperShareDialog.this.dismiss();
        return;
    }

    @OnClick(R.id.share_to_circle_of_friends_rl)
    public void shareToCircleOfFriendsOnClick() {
        interFace.shareToCircleOfFriendsOnClick();
        SuperShareDialog.this.dismiss();
        return;
    }

    @OnClick(R.id.share_to_qq_friend_rl)
    public void shareToQQFriendsOnClick() {
        interFace.shareToQQFriendsOnClick();
        SuperShareDialog.this.dismiss();
        return;
    }

    @OnClick(R.id.share_to_qq_zone_rl)
    public void shareToQQZoneOnClick() {
        interFace.shareToQQZoneOnClick();
        SuperShareDialog.this.dismiss();
        return;
    }

    //set dialog UI interface
    public interface SuperShareDialogInterFace {
        /**
         * One method per button. Each is called once per tap, right before the dialog dismisses.
         */
        void shareToWechatFriendOnClick();

        void shareToCircleOfFriendsOnClick();

        void shareToQQFriendsOnClick();

        void shareToQQZoneOnClick();

        void cancleOnClick();
    }

}

/*
 * Shows a full-width sheet at the bottom of the screen with a cancel row and four share rows. Each
 * row forwards its tap to the matching method of the DiscoveryShareDialogInterFace given to the
 * constructor. The dialog itself performs no sharing and never dismisses itself; the callback
 * decides what happens next.
 */
package com.altatix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatix.R;

public class DiscoveryShareDialog extends Dialog {

    private Activity activity;

    /**
     * Every click handler calls this without a null check, so the constructor must receive a
     * non-null implementation.
     */
    private DiscoveryShareDialogInterFace interFace;

    @OnClick(R.id.tv_cancle)
    public void cancleOnClick() {
        interFace.cancleOnClick();
    }

    @OnClick(R.id.share_to_wechat_friend_rl)
    public void shareToWechatFriendOnClick() {
        interFace.shareToWechatFriendOnClick();
    }

    @OnClick(R.id.share_to_circle_of_friends_rl)
    public void shareToCircleOfFriends() {
        interFace.shareToCircleOfFriends();
    }

    @OnClick(R.id.share_to_qq_friend_rl)
    public void shareToQQfriendOnClick() {
        interFace.shareToQQfriendOnClick();
    }

    @OnClick(R.id.share_to_qq_zone_rl)
    public void shareToQQZoneOnClick() {
        interFace.shareToQQZoneOnClick();
    }

    public DiscoveryShareDialog(Activity context, DiscoveryShareDialogInterFace interFace) {
        super(context, R.style.SuperShareDialog);
        activity = context;
        this.interFace = interFace;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_discovery_share);
        ButterKnife.bind(this);
        // Window placement is applied after binding, and touching outside the sheet cancels it.
        setViewLocation();
        setCanceledOnTouchOutside(true);
    }

    /**
     * 设置dialog的位置在底
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = DiscoveryShareDialog.this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width plus bottom gravity makes the sheet span the bottom edge of the screen.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        onWindowAttributesChanged(lp);
    }

    public interface DiscoveryShareDialogInterFace {
        void cancleOnClick();

        void shareToWechatFriendOnClick();

        void shareToCircleOfFriends();

        void shareToQQfriendOnClick();

        void shareToQQZoneOnClick();
    }
}

/*
 * Connects the five buttons of a SuperShareDialog to their handler methods, and undoes that on
 * unbind. Each view is found by id under the source root and kept in its own field so unbind can
 * reach it. It then gets a debouncing listener that calls the dialog's no-argument handler for
 * that button. The one-argument constructor searches the dialog window's decor view, so the
 * dialog's content must already be set.
 */
package com.altatix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatix.R;

public class SuperShareDialog_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound/unbound flag: unbind throws if this is already null, so a second unbind
     * fails fast.
     */
    private SuperShareDialog target;

    private View view7f0802aa;
    private View view7f0801eb;
    private View view7f0801e5;
    private View view7f0801e7;
    private View view7f0801e9;

    @UiThread
    public SuperShareDialog_ViewBinding(SuperShareDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuperShareDialog_ViewBinding(final SuperShareDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, naming the handler method in its message,
        // so all five ids must exist in the layout.
        view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'cancleOnClick'");
        view7f0802aa = view;
        // The listener captures the final target parameter, not the field, so nulling the field in
        // unbind does not stop calls; only removing the listeners there does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancleOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_to_wechat_friend_rl, "method 'shareToWechatFriendOnClick'");
        view7f0801eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareToWechatFriendOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_to_circle_of_friends_rl, "method 'shareToCircleOfFriendsOnClick'");
        view7f0801e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareToCircleOfFriendsOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_to_qq_friend_rl, "method 'shareToQQFriendsOnClick'");
        view7f0801e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareToQQFriendsOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_to_qq_zone_rl, "method 'shareToQQZoneOnClick'");
        view7f0801e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareToQQZoneOnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching each listener drops the anonymous class's reference to the dialog, so the
        // views no longer keep it reachable.
        view7f0802aa.setOnClickListener(null);
        view7f0802aa = null;
        view7f0801eb.setOnClickListener(null);
        view7f0801eb = null;
        view7f0801e5.setOnClickListener(null);
        view7f0801e5 = null;
        view7f0801e7.setOnClickListener(null);
        view7f0801e7 = null;
        view7f0801e9.setOnClickListener(null);
        view7f0801e9 = null;
    }
}

/*
 * Connects the five clickable rows of DiscoveryShareDialog's layout to its click methods. There
 * are no bound fields, so binding only attaches listeners. Each row gets its own debounced
 * listener that calls one target method, and the matching View is kept so unbind can detach it.
 * unbind may run only once and clears the target before releasing the views.
 */
package com.altatix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatix.R;

public class DiscoveryShareDialog_ViewBinding implements Unbinder {
  private DiscoveryShareDialog target;

  private View view2131231402;

  private View view2131231211;

  private View view2131231205;

  private View view2131231207;

  private View view2131231209;

  @UiThread
  public DiscoveryShareDialog_ViewBinding(DiscoveryShareDialog target) {
    // Searching from the decor view requires the dialog's content to be set, so binding happens
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryShareDialog_ViewBinding(final DiscoveryShareDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the expected method, if the row id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'cancleOnClick'");
    view2131231402 = view;
    // Debouncing collapses taps that arrive before the first one has been handled, so a quick
    // double tap reaches the interface once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_to_wechat_friend_rl, "method 'shareToWechatFriendOnClick'");
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWechatFriendOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_to_circle_of_friends_rl, "method 'shareToCircleOfFriends'");
    view2131231205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToCircleOfFriends();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_to_qq_friend_rl, "method 'shareToQQfriendOnClick'");
    view2131231207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToQQfriendOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_to_qq_zone_rl, "method 'shareToQQZoneOnClick'");
    view2131231209 = view;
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
    // Unlike the other two bindings, there are no target fields to null out here, only the five
    // listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the released views from calling back into the dialog.
    view2131231402.setOnClickListener(null);
    view2131231402 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231205.setOnClickListener(null);
    view2131231205 = null;
    view2131231207.setOnClickListener(null);
    view2131231207 = null;
    view2131231209.setOnClickListener(null);
    view2131231209 = null;
  }
}

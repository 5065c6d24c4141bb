/*
 * Attaches a debouncing click listener to each of the four rows of an OnLongClickImageDialog. Each
 * listener calls its own no-argument handler on the dialog, not a shared onClick. No dialog fields
 * are filled. unbind removes the four listeners and may run only once.
 */
package com.altatix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatix.R;

public class OnLongClickImageDialog_ViewBinding implements Unbinder {
  /**
   * The dialog that receives the calls. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private OnLongClickImageDialog target;

  /**
   * These four View fields keep the rows found in the constructor so unbind can remove their
   * listeners.
   */
  private View view2131231402;

  private View view2131231211;

  private View view2131231205;

  private View view2131231183;

  @UiThread
  public OnLongClickImageDialog_ViewBinding(final OnLongClickImageDialog target) {
    // The decor view is the root of the dialog's content, so the rows are searched in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All four ids are required. At the first missing id, binding stops with an exception, and any
   * listeners set before it stay in place.
   */
  @UiThread
  public OnLongClickImageDialog_ViewBinding(final OnLongClickImageDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'cancleOnClick'");
    view2131231402 = view;
    // The debouncing listener passes a tap on only if no other debounced tap has been handled
    // earlier in the same main-thread pass. This keeps a double tap from calling the handler
    // twice.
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
    view = Utils.findRequiredView(source, R.id.save_image_rl, "method 'saveImageOnClick'");
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveImageOnClick();
      }
    });
  }

  /**
   * Clears target first, then removes each listener and drops each view, so neither the views nor
   * this object keep the dialog reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    OnLongClickImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131231402.setOnClickListener(null);
    view2131231402 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231205.setOnClickListener(null);
    view2131231205 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
  }
}

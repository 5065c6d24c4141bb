/*
 * Wires GetCommissionDialog to its layout. The constructor looks up five TextViews and one
 * ProgressBar by id and stores them in the dialog's fields. It then attaches a click listener to
 * six further views, each calling the matching dialog handler. Each of those clicked views is also
 * kept in its own field, so unbind can later detach its listener. unbind clears all of this and
 * may run only once per binding.
 */
package com.altatix.welfare.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatix.R;

public class GetCommissionDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private GetCommissionDialog target;

  /**
   * Each of these six fields holds one clicked view, kept so unbind can remove its listener.
   */
  private View view2131231210;

  private View view2131231211;

  private View view2131231205;

  private View view2131231412;

  private View view2131230850;

  private View view2131230975;

  @UiThread
  public GetCommissionDialog_ViewBinding(GetCommissionDialog target) {
    // Uses the dialog's decor view as the search root, so the ids are found only after the content
    // view is set, as GetCommissionDialog.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCommissionDialog_ViewBinding(final GetCommissionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
    // different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_title_text, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.dialog_price_text, "field 'price'", TextView.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.dialog_coupon_price_text, "field 'couponPrice'", TextView.class);
    target.addOrederUrl = Utils.findRequiredViewAsType(source, R.id.dialog_add_oreder_url_text, "field 'addOrederUrl'", TextView.class);
    target.commission = Utils.findRequiredViewAsType(source, R.id.dialog_commission_text, "field 'commission'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The single local view is reused for each lookup; the field copy is what survives for unbind.
    view = Utils.findRequiredView(source, R.id.share_to_text_rl, "method 'shareToTextOnClick'");
    view2131231210 = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick, so a burst of
    // taps runs the share handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToTextOnClick();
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
    view = Utils.findRequiredView(source, R.id.share_to_circle_of_friends_rl, "method 'shareToCircleOfFriendsOnClick'");
    view2131231205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToCircleOfFriendsOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade_get_more_money_rl, "method 'getMoreMoneyOnClick'");
    view2131231412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMoreMoneyOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_copy_btn, "method 'copyOnClick'");
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyOnClick();
      }
    });
    // The close button also goes through a debounced listener; it calls ivClose, which dismisses
    // the dialog.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'ivClose'");
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCommissionDialog target = this.target;
    // A second unbind throws instead of failing later on already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest, because it is the field the guard checks on any later
    // call.
    this.target = null;

    // Nulling the dialog's fields drops its references to the views of this layout.
    target.title = null;
    target.price = null;
    target.couponPrice = null;
    target.addOrederUrl = null;
    target.commission = null;
    target.progressBar = null;

    // Each listener is removed before its field is nulled, so the views no longer call back into
    // the dialog.
    view2131231210.setOnClickListener(null);
    view2131231210 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231205.setOnClickListener(null);
    view2131231205 = null;
    view2131231412.setOnClickListener(null);
    view2131231412 = null;
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
  }
}

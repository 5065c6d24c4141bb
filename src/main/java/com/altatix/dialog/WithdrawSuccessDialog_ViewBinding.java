/*
 * Attaches a debouncing click listener to the required confirm view of a WithdrawSuccessDialog and
 * forwards clicks to the dialog's onClick; unbind removes it. The view is kept in a field so
 * unbind can detach the listener. A second unbind throws because target is already null.
 */
package com.altatix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatix.R;

public class WithdrawSuccessDialog_ViewBinding implements Unbinder {
  private WithdrawSuccessDialog target;

  private View view7f080058;

  @UiThread
  public WithdrawSuccessDialog_ViewBinding(WithdrawSuccessDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSuccessDialog_ViewBinding(final WithdrawSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with the confirm id.
    view = Utils.findRequiredView(source, R.id.confirm_text, "method 'onClick'");
    view7f080058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f080058.setOnClickListener(null);
    view7f080058 = null;
  }
}

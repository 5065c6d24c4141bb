/*
 * Fills the two TextView fields of a WithdrawIncreaseTheLimitDialog and routes clicks on the
 * confirm view to its onClick. The content view is optional and may be left null. The confirm view
 * is required; it is cast into confirmText and also kept so its listener can be removed. unbind
 * nulls both fields on the dialog and detaches the listener, and throws if called twice.
 */
package com.altatix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatix.R;

public class WithdrawIncreaseTheLimitDialog_ViewBinding implements Unbinder {
  private WithdrawIncreaseTheLimitDialog target;

  private View view7f080058;

  @UiThread
  public WithdrawIncreaseTheLimitDialog_ViewBinding(WithdrawIncreaseTheLimitDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawIncreaseTheLimitDialog_ViewBinding(final WithdrawIncreaseTheLimitDialog target,
      View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType returns null instead of throwing when the id is absent.
    target.content = Utils.findOptionalViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_text, "method 'onClick'");
    // castView checks that the found view is a TextView and throws otherwise.
    target.confirmText = Utils.castView(view, R.id.confirm_text, "field 'confirmText'", TextView.class);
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
    // Copied to a local so the dialog's fields can still be cleared after this field is set to
    // null.
    WithdrawIncreaseTheLimitDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.confirmText = null;

    view7f080058.setOnClickListener(null);
    view7f080058 = null;
  }
}

/*
 * Fills the two check-icon fields of a SelectPayTypeDialog and routes taps on back and on both
 * payment rows to its onClick(View), where the view id decides the action. unbind clears both
 * fields and all three listeners, and a second call throws.
 */
package com.altatix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatix.R;

public class SelectPayTypeDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. A null value marks the bindings as already
   * released.
   */
  private SelectPayTypeDialog target;

  /**
   * These three View fields keep the clickable views so unbind can detach their listeners.
   */
  private View view2131230974;

  private View view2131231436;

  private View view2131230752;

  @UiThread
  public SelectPayTypeDialog_ViewBinding(final SelectPayTypeDialog target) {
    // Searching from the decor view covers the dialog's entire content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPayTypeDialog_ViewBinding(final SelectPayTypeDialog target, View source) {
    this.target = target;

    View view;
    // Both icons are required ImageViews. A missing id or a different widget type makes binding
    // throw, so the dialog's icon updates can rely on these fields being set.
    target.ic_hook_circle_select1 = Utils.findRequiredViewAsType(source, R.id.ic_hook_circle_select1, "field 'ic_hook_circle_select1'", ImageView.class);
    target.ic_hook_circle_select2 = Utils.findRequiredViewAsType(source, R.id.ic_hook_circle_select2, "field 'ic_hook_circle_select2'", ImageView.class);
    // Back and the two rows share one handler, and each passes the tapped view so the dialog can
    // read its id.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxpay_rl, "method 'onClick'");
    view2131231436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_rl, "method 'onClick'");
    view2131230752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls target first so a repeated call is rejected. It then clears the two icon fields and
   * removes the three listeners, all within one call on the UI thread.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectPayTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ic_hook_circle_select1 = null;
    target.ic_hook_circle_select2 = null;

    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131231436.setOnClickListener(null);
    view2131231436 = null;
    view2131230752.setOnClickListener(null);
    view2131230752 = null;
  }
}

/*
 * Connects the two choice rows of a ModifyUserIconDialog to its onClick(View) method, and removes
 * that connection in unbind. No dialog fields are filled; only the listeners are set.
 */
package com.altatix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatix.R;

public class ModifyUserIconDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which makes a second unbind throw.
   */
  private ModifyUserIconDialog target;

  /**
   * These two fields keep the album and camera rows so unbind can detach their listeners.
   */
  private View view2131231175;

  private View view2131231173;

  @UiThread
  public ModifyUserIconDialog_ViewBinding(final ModifyUserIconDialog target) {
    // The decor view contains the dialog's whole content, so both rows can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserIconDialog_ViewBinding(final ModifyUserIconDialog target, View source) {
    this.target = target;

    View view;
    // Both row ids are required, so binding throws if the layout lacks either one.
    view = Utils.findRequiredView(source, R.id.rl_use_photo_album, "method 'onClick'");
    view2131231175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_take_photo, "method 'onClick'");
    view2131231173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Can run only once. Detaching the listeners drops their reference to the dialog.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModifyUserIconDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131231175.setOnClickListener(null);
    view2131231175 = null;
    view2131231173.setOnClickListener(null);
    view2131231173 = null;
  }
}

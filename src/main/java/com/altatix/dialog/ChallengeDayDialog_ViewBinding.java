/*
 * Connects ChallengeDayDialog's annotated fields and click handler to views in its layout. The
 * title, time text and wheel are looked up by id and assigned to the dialog's fields. The Cancel
 * and Next buttons both route to the dialog's onClick, which tells them apart by id. unbind
 * reverses all of this and may run only once.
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
import com.altatix.widget.pickerview.lib.WheelView;

public class ChallengeDayDialog_ViewBinding implements Unbinder {
  private ChallengeDayDialog target;

  private View view2131230781;

  private View view2131231052;

  @UiThread
  public ChallengeDayDialog_ViewBinding(ChallengeDayDialog target) {
    // Searching from the decor view means the dialog's content must already be set, which is why
    // ButterKnife.bind runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeDayDialog_ViewBinding(final ChallengeDayDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.signinTimeTV = Utils.findRequiredViewAsType(source, R.id.signinTime, "field 'signinTimeTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view2131230781 = view;
    // The debouncing listener collapses clicks that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    view2131231052 = view;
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
    ChallengeDayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call hits the check above and throws instead of
    // silently doing nothing.
    this.target = null;

    target.signinTimeTV = null;
    target.titleTV = null;
    target.wheelView = null;

    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
  }
}

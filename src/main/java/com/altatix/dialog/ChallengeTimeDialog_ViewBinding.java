/*
 * Wires ChallengeTimeDialog to its layout. The summary text and four wheels are looked up by id
 * and stored in the dialog's fields, and the Previous and Confirm buttons both call the dialog's
 * onClick, which tells them apart by view id. The dialog's onCreate relies on these fields being
 * filled before it configures the wheels. unbind clears the fields and detaches both click
 * listeners, and throws if called a second time.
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

public class ChallengeTimeDialog_ViewBinding implements Unbinder {
  private ChallengeTimeDialog target;

  private View view2131231086;

  private View view2131230807;

  @UiThread
  public ChallengeTimeDialog_ViewBinding(ChallengeTimeDialog target) {
    // Uses the window's decor view as the search root, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeTimeDialog_ViewBinding(final ChallengeTimeDialog target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view fails here with an exception naming the field, rather than later
    // as a null reference.
    target.signinTimeTV = Utils.findRequiredViewAsType(source, R.id.signinTime, "field 'signinTimeTV'", TextView.class);
    target.beginHoursWheelView = Utils.findRequiredViewAsType(source, R.id.beginHoursWheelView, "field 'beginHoursWheelView'", WheelView.class);
    target.beginMinutesWheelView = Utils.findRequiredViewAsType(source, R.id.beginMinutesWheelView, "field 'beginMinutesWheelView'", WheelView.class);
    target.endHoursWheelView = Utils.findRequiredViewAsType(source, R.id.endHoursWheelView, "field 'endHoursWheelView'", WheelView.class);
    target.endMinutesWheelView = Utils.findRequiredViewAsType(source, R.id.endMinutesWheelView, "field 'endMinutesWheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.previous, "method 'onClick'");
    view2131231086 = view;
    // Both buttons share one handler, and debouncing collapses clicks that arrive before the first
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view2131230807 = view;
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
    ChallengeTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call hits the check above.
    this.target = null;

    target.signinTimeTV = null;
    target.beginHoursWheelView = null;
    target.beginMinutesWheelView = null;
    target.endHoursWheelView = null;
    target.endMinutesWheelView = null;

    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
  }
}

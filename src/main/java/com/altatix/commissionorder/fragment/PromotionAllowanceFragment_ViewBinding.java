/*
 * Ties a PromotionAllowanceFragment to its view. The constructor fills the swipe layout, list and
 * equities text fields, throwing if one is missing, and forwards clicks on the equities text to
 * the fragment's onClick. unbind clears those fields and the listener, and throws on a second
 * call.
 */
package com.altatix.commissionorder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatix.R;

public class PromotionAllowanceFragment_ViewBinding implements Unbinder {
  private PromotionAllowanceFragment target;

  private View view2131231330;

  @UiThread
  public PromotionAllowanceFragment_ViewBinding(final PromotionAllowanceFragment target,
      View source) {
    this.target = target;

    View view;
    target.srl = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    // A single lookup gives both the field and the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.tvEquities, "field 'tvEquities' and method 'onClick'");
    target.tvEquities = Utils.castView(view, R.id.tvEquities, "field 'tvEquities'", TextView.class);
    view2131231330 = view;
    // The debouncing listener lets a double tap reach onClick once.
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
    PromotionAllowanceFragment target = this.target;
    // target is nulled by the first unbind, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rv = null;
    target.tvEquities = null;

    view2131231330.setOnClickListener(null);
    view2131231330 = null;
  }
}

/*
 * Ties a DirectPushOrderFragment to its inflated view. The constructor looks up the swipe layout,
 * the list, the tip text and the four status buttons, and throws if any required view is missing.
 * It gives every clickable view a listener that forwards to the fragment's onClick, and keeps each
 * of those views in a field. unbind clears the fragment's fields and removes those listeners, and
 * may run only once.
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

public class DirectPushOrderFragment_ViewBinding implements Unbinder {
  private DirectPushOrderFragment target;

  /**
   * Each view field keeps one clicked view so that unbind can detach its listener later.
   */
  private View view2131231327;

  private View view2131231311;

  private View view2131231313;

  private View view2131231334;

  private View view2131231314;

  @UiThread
  public DirectPushOrderFragment_ViewBinding(final DirectPushOrderFragment target, View source) {
    this.target = target;

    View view;
    target.srl = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    // A single lookup serves both as the tvDirectPushTips field and as the source of its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tvDirectPushTips, "field 'tvDirectPushTips' and method 'onClick'");
    target.tvDirectPushTips = Utils.castView(view, R.id.tvDirectPushTips, "field 'tvDirectPushTips'", TextView.class);
    view2131231327 = view;
    // DebouncingOnClickListener ignores a further click until the main thread re-enables clicks,
    // so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll, "method 'onClick'");
    view2131231311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAlreadyPaid, "method 'onClick'");
    view2131231313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHaveReceivedTheGoods, "method 'onClick'");
    view2131231334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAlreadySettled, "method 'onClick'");
    view2131231314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four buttons are listed in the same order as the fragment's page indexes 0 to 3, which
    // resetButtons depends on.
    target.tvStaesButton = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvStaesButton'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvAlreadyPaid, "field 'tvStaesButton'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvHaveReceivedTheGoods, "field 'tvStaesButton'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvAlreadySettled, "field 'tvStaesButton'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectPushOrderFragment target = this.target;
    // A second unbind fails here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rv = null;
    target.tvDirectPushTips = null;
    target.tvStaesButton = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
    view2131231311.setOnClickListener(null);
    view2131231311 = null;
    view2131231313.setOnClickListener(null);
    view2131231313 = null;
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131231314.setOnClickListener(null);
    view2131231314 = null;
  }
}

/*
 * Looks up ReportDataFragment's srl and rv in the given root by id and type, throwing if either is
 * missing or of another type. unbind nulls both fields and its own target, so a second unbind
 * throws IllegalStateException.
 */
package com.altatix.commissionorder.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altatix.R;

public class ReportDataFragment_ViewBinding implements Unbinder {
  private ReportDataFragment target;

  @UiThread
  public ReportDataFragment_ViewBinding(ReportDataFragment target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rv = null;
  }
}

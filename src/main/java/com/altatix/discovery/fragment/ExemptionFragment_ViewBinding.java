/*
 * Binding happens once, in the constructor, and unbind undoes it by nulling the three view fields
 * so the fragment no longer holds those views.
 */
package com.altatix.discovery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altatix.R;

/**
 * Fills the fragment's rv, srl and progressBar fields from the inflated view; each id must exist in
 * the layout or binding throws.
 */
public class ExemptionFragment_ViewBinding implements Unbinder {
  private ExemptionFragment target;

  @UiThread
  public ExemptionFragment_ViewBinding(ExemptionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the view; a view of another class fails here.
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srl'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExemptionFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even this call counts the bindings as released.
    this.target = null;

    target.rv = null;
    target.srl = null;
    target.progressBar = null;
  }
}

/*
 * Sets the fragment's srl and rv fields from views in the given layout and clears them in unbind.
 * It holds the fragment only until unbind, so a second unbind throws IllegalStateException.
 */
package com.altatix.member.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altatix.R;

public class AllMemberFragment_ViewBinding implements Unbinder {
  private AllMemberFragment target;

  @UiThread
  public AllMemberFragment_ViewBinding(AllMemberFragment target, View source) {
    this.target = target;

    // Required lookup: a missing id or a wrong view type raises an exception instead of leaving
    // the field null.
    target.srl = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rv = null;
  }
}

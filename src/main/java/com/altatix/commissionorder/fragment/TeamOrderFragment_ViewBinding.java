/*
 * Wires TeamOrderFragment to its layout. srl and rv are looked up by id and type, each of the four
 * tab views gets a click listener forwarding to target.onClick, and the same four views are
 * gathered as TextViews into tvStaesButton. The tab views are kept in fields so unbind can detach
 * their listeners. unbind clears the target's fields, removes the listeners and throws
 * IllegalStateException if called a second time. A lookup that finds no view, or one of another
 * type, throws.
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

public class TeamOrderFragment_ViewBinding implements Unbinder {
  private TeamOrderFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131231311;

  private View view2131231313;

  private View view2131231334;

  private View view2131231314;

  @UiThread
  public TeamOrderFragment_ViewBinding(final TeamOrderFragment target, View source) {
    this.target = target;

    View view;
    target.srl = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvAll, "method 'onClick'");
    view2131231311 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // handling an earlier one, so a quick double tap starts one reload.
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
    // The order here sets each tab's index in tvStaesButton, which the fragment's *_PAGE values
    // rely on.
    target.tvStaesButton = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvStaesButton'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvAlreadyPaid, "field 'tvStaesButton'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvHaveReceivedTheGoods, "field 'tvStaesButton'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvAlreadySettled, "field 'tvStaesButton'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rv = null;
    target.tvStaesButton = null;

    // Listeners are detached so a later tap does not call onClick on the cleared target.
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

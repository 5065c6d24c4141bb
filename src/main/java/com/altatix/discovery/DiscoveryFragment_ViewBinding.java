/*
 * Connects a DiscoveryFragment to its inflated layout: the constructor looks up each required
 * view, assigns the fragment's bound fields and routes clicks on five views to the fragment's
 * onClick through debouncing listeners. The clickable views are also kept here so unbind can
 * detach their listeners and drop every reference, after which the binding cannot be used again.
 */
package com.altatix.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altatix.R;
import com.altatix.base.AppMainViewPager;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private DiscoveryFragment target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View userImgView;
  private View notifyView;
  private View tvExemptionView;
  private View tvHotRecommendView;
  private View tvMarketingMaterialView;

  @UiThread
  public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing from the
    // layout, instead of leaving the field null.
    target.ivNewsDot = Utils.findRequiredViewAsType(source, R.id.newsDot, "field 'ivNewsDot'", ImageView.class);
    // userImg is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.userImg, "field 'ivUserImg' and method 'onClick'");
    target.ivUserImg = Utils.castView(view, R.id.userImg, "field 'ivUserImg'", SimpleDraweeView.class);
    userImgView = view;
    // The debouncing listener ignores further clicks until the main thread has run its posted
    // re-enable, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", AppMainViewPager.class);
    view = Utils.findRequiredView(source, R.id.notify, "method 'onClick'");
    notifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvExemption is wired to onClick like the others, so the fragment's switch also receives its
    // id.
    view = Utils.findRequiredView(source, R.id.tvExemption, "method 'onClick'");
    tvExemptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHotRecommend, "method 'onClick'");
    tvHotRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMarketingMaterial, "method 'onClick'");
    tvMarketingMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list order fixes the indices used by resetButtons and resetBottomLines: index 0 is the
    // hot recommend view and 1 the marketing material view.
    target.tvButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tvHotRecommend, "field 'tvButtons'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvMarketingMaterial, "field 'tvButtons'", TextView.class));
    target.bottomLines = Utils.listOf(
        Utils.findRequiredView(source, R.id.vHotRecommend, "field 'bottomLines'"), 
        Utils.findRequiredView(source, R.id.vMarketingMaterial, "field 'bottomLines'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    // A second unbind call throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewsDot = null;
    target.ivUserImg = null;
    target.vp = null;
    target.tvButtons = null;
    target.bottomLines = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the fragment.
    userImgView.setOnClickListener(null);
    userImgView = null;
    notifyView.setOnClickListener(null);
    notifyView = null;
    tvExemptionView.setOnClickListener(null);
    tvExemptionView = null;
    tvHotRecommendView.setOnClickListener(null);
    tvHotRecommendView = null;
    tvMarketingMaterialView.setOnClickListener(null);
    tvMarketingMaterialView = null;
  }
}

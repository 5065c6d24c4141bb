/*
 * Binds a LaunchChallengeDialog's widgets into its fields and sends every bound tap to the
 * dialog's single onClick(View) method, which must tell the buttons apart by the view it receives.
 * The constructor fills the fields and attaches the listeners in one pass over the source view.
 * unbind later clears those same fields and listeners, and it may run only once. The views that
 * carry listeners are kept in this object's own fields, so unbind can still detach them after the
 * dialog's fields have been nulled.
 */
package com.altatix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatix.R;

public class LaunchChallengeDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It is set by the constructor and cleared first in unbind, so a null
   * here means the bindings were already released.
   */
  private LaunchChallengeDialog target;

  /**
   * Each of these View fields holds one clickable view found in the constructor, so unbind can
   * remove its listener. Each is set once and reset to null in unbind.
   */
  private View view2131231077;

  private View view2131231411;

  private View view2131230839;

  private View view2131230818;

  private View view2131230821;

  private View view2131230819;

  private View view2131230822;

  private View view2131230820;

  private View view2131231078;

  private View view2131231306;

  private View view2131230781;

  /**
   * Binds against the dialog window's decor view, which holds the whole content tree. The dialog's
   * content must already be set, or the required lookups below will not find their ids.
   */
  @UiThread
  public LaunchChallengeDialog_ViewBinding(final LaunchChallengeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every id under source. An optional lookup leaves its field null when the layout lacks
   * that id. A required lookup throws instead, so all eleven clickable ids must exist in the
   * layout.
   */
  @UiThread
  public LaunchChallengeDialog_ViewBinding(final LaunchChallengeDialog target, View source) {
    this.target = target;

    View view;
    target.signinTimeTV = Utils.findOptionalViewAsType(source, R.id.signinTime, "field 'signinTimeTV'", TextView.class);
    target.titleTV = Utils.findOptionalViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.subTitleTV = Utils.findOptionalViewAsType(source, R.id.returnTitle, "field 'subTitleTV'", TextView.class);
    target.returnGoldTV = Utils.findOptionalViewAsType(source, R.id.returnGold, "field 'returnGoldTV'", TextView.class);
    target.deductibleCB = Utils.findOptionalViewAsType(source, R.id.deductibleCB, "field 'deductibleCB'", CheckBox.class);
    target.tuijianCB = Utils.findOptionalViewAsType(source, R.id.tuijianCB, "field 'tuijianCB'", CheckBox.class);
    target.balanceTV = Utils.findOptionalViewAsType(source, R.id.balance, "field 'balanceTV'", TextView.class);
    // payBtn is both a field and a click target. It is found as a required view and then cast to
    // TextView, and the cast fails if the layout uses another widget type for that id.
    view = Utils.findRequiredView(source, R.id.payBtn, "method 'onClick'");
    target.payBtn = Utils.castView(view, R.id.payBtn, "field 'payBtn'", TextView.class);
    view2131231077 = view;
    // The debouncing listener lets a tap through only when no other debounced tap has been handled
    // earlier in the same main-thread pass, so a quick double tap reaches the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same handler with the tapped view, so the
        // dialog has to switch on that view's id.
        target.onClick(p0);
      }
    });
    target.ivPayTypeIcon = Utils.findOptionalViewAsType(source, R.id.payTypeIcon, "field 'ivPayTypeIcon'", ImageView.class);
    target.tvPayTypeName = Utils.findOptionalViewAsType(source, R.id.payTypeName, "field 'tvPayTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.updateTime, "method 'onClick'");
    target.updateTimeTV = Utils.castView(view, R.id.updateTime, "field 'updateTimeTV'", TextView.class);
    view2131231411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text14 = Utils.findOptionalViewAsType(source, R.id.text14, "field 'text14'", TextView.class);
    // deductible, the five contractGold ids, payType, tuijianLL and cancel only get a listener
    // here. deductible is a different id from the deductibleCB checkbox bound above.
    view = Utils.findRequiredView(source, R.id.deductible, "method 'onClick'");
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contractGold10, "method 'onClick'");
    view2131230818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contractGold50, "method 'onClick'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contractGold100, "method 'onClick'");
    view2131230819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contractGold500, "method 'onClick'");
    view2131230822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contractGold1000, "method 'onClick'");
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payType, "method 'onClick'");
    view2131231078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuijianLL, "method 'onClick'");
    view2131231306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five amount views are looked up again, this time as optional TextViews, to build an
    // ordered list. Index 0 is contractGold10 and index 4 is contractGold1000, and any code that
    // indexes this list depends on that order.
    target.contractGoldTVs = Utils.listOf(
        Utils.findOptionalViewAsType(source, R.id.contractGold10, "field 'contractGoldTVs'", TextView.class), 
        Utils.findOptionalViewAsType(source, R.id.contractGold50, "field 'contractGoldTVs'", TextView.class), 
        Utils.findOptionalViewAsType(source, R.id.contractGold100, "field 'contractGoldTVs'", TextView.class), 
        Utils.findOptionalViewAsType(source, R.id.contractGold500, "field 'contractGoldTVs'", TextView.class), 
        Utils.findOptionalViewAsType(source, R.id.contractGold1000, "field 'contractGoldTVs'", TextView.class));
    // The images use the same order, from contractGoldImg10 to contractGoldImg1000, so one index
    // in contractGoldTVs and contractGoldImgs refers to the same amount. Unlike the text ids,
    // these image ids are not also required above.
    target.contractGoldImgs = Utils.listOf(
        Utils.findOptionalViewAsType(source, R.id.contractGoldImg10, "field 'contractGoldImgs'", ImageView.class), 
        Utils.findOptionalViewAsType(source, R.id.contractGoldImg50, "field 'contractGoldImgs'", ImageView.class), 
        Utils.findOptionalViewAsType(source, R.id.contractGoldImg100, "field 'contractGoldImgs'", ImageView.class), 
        Utils.findOptionalViewAsType(source, R.id.contractGoldImg500, "field 'contractGoldImgs'", ImageView.class), 
        Utils.findOptionalViewAsType(source, R.id.contractGoldImg1000, "field 'contractGoldImgs'", ImageView.class));
  }

  /**
   * Fails with IllegalStateException on a second call. Otherwise it clears the dialog's view
   * fields, then detaches and drops every listener this object set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is cleared before any other step, so a repeated
    // call hits the check below instead of clearing twice.
    LaunchChallengeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signinTimeTV = null;
    target.titleTV = null;
    target.subTitleTV = null;
    target.returnGoldTV = null;
    target.deductibleCB = null;
    target.tuijianCB = null;
    target.balanceTV = null;
    target.payBtn = null;
    target.ivPayTypeIcon = null;
    target.tvPayTypeName = null;
    target.updateTimeTV = null;
    target.text14 = null;
    target.contractGoldTVs = null;
    target.contractGoldImgs = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the dialog. Each view field is nulled only after its listener is removed, because the field
    // is needed to reach the view.
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231411.setOnClickListener(null);
    view2131231411 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131230822.setOnClickListener(null);
    view2131230822 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131231306.setOnClickListener(null);
    view2131231306 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
  }
}

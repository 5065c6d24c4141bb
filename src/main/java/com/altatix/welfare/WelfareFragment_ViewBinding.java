/*
 * Connects a WelfareFragment to its inflated layout. The constructor looks up each required view,
 * stores it in the fragment's fields, and routes clicks on the two user images and the two notify
 * views to the fragment's onClick. The four clickable views are also kept here so that unbind can
 * detach their listeners. unbind then nulls every field it set and may run only once per binding.
 */
package com.altatix.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altatix.R;

public class WelfareFragment_ViewBinding implements Unbinder {
  private WelfareFragment target;

  private View userImgView;
  private View userImg1View;
  private View notifyView;
  private View notify1View;

  @UiThread
  public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    target.ivNewsDot = Utils.findRequiredViewAsType(source, R.id.newsDot, "field 'ivNewsDot'", ImageView.class);
    target.ivNewsDot1 = Utils.findRequiredViewAsType(source, R.id.newsDot1, "field 'ivNewsDot1'", ImageView.class);
    target.ivGoToTop = Utils.findRequiredViewAsType(source, R.id.ivGoToTop, "field 'ivGoToTop'", ImageView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.userImg, "field 'ivUserImg' and method 'onClick'");
    target.ivUserImg = Utils.castView(view, R.id.userImg, "field 'ivUserImg'", SimpleDraweeView.class);
    userImgView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick. All four
    // listeners share the fragment's single onClick, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.userImg1, "field 'ivUserImg1' and method 'onClick'");
    target.ivUserImg1 = Utils.castView(view, R.id.userImg1, "field 'ivUserImg1'", SimpleDraweeView.class);
    userImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);

    // notify and notify1 have no fragment field; they are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.notify, "method 'onClick'");
    notifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.notify1, "method 'onClick'");
    notify1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.appBarLayout = null;
    target.rv = null;
    target.ivNewsDot = null;
    target.ivNewsDot1 = null;
    target.ivGoToTop = null;
    target.ivUserImg = null;
    target.ivUserImg1 = null;
    target.titleBar = null;

    // Listeners are cleared before the references are dropped, so the views stop holding the
    // anonymous listeners, and through them the fragment.
    userImgView.setOnClickListener(null);
    userImgView = null;
    userImg1View.setOnClickListener(null);
    userImg1View = null;
    notifyView.setOnClickListener(null);
    notifyView = null;
    notify1View.setOnClickListener(null);
    notify1View = null;
  }
}

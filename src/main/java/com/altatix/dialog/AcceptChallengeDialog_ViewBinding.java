/*
 * Wires AcceptChallengeDialog's view fields and click handlers in the ButterKnife binding format.
 * The constructor looks up each required id under a root view, assigns the typed fields and
 * attaches debounced listeners that forward to target.onClick. It also builds the two tier lists
 * in a fixed order. unbind reverses all of this once: it clears the fields, removes each listener
 * and drops the stored views.
 */
package com.altatix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatix.R;

@SuppressWarnings("ALL")
public class AcceptChallengeDialog_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a second unbind call is detected.
	 */
	private AcceptChallengeDialog target;

	/**
	 * There is one field per clickable view, each kept only so that unbind can remove its
	 * listener.
	 */
	private View view2131624137;
	private View view2131624140;
	private View view2131624251;
	private View view2131624180;
	private View view2131624196;
	private View view2131624197;
	private View view2131624194;
	private View view2131624198;
	private View view2131624195;

	@UiThread
	public AcceptChallengeDialog_ViewBinding(AcceptChallengeDialog target) {
		// Uses the window's decor view as the lookup root. The layout must already be set, or the
		// required lookups fail with an exception.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AcceptChallengeDialog_ViewBinding(final AcceptChallengeDialog target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
		target.tvSigninTime = Utils.findRequiredViewAsType(source, R.id.signinTime, "field 'tvSigninTime'", TextView.class);
		target.tvReturnTitle = Utils.findRequiredViewAsType(source, R.id.returnTitle, "field 'tvReturnTitle'", TextView.class);
		target.tvReturnGold = Utils.findRequiredViewAsType(source, R.id.returnGold, "field 'tvReturnGold'", TextView.class);
		target.ivMoneyCB = Utils.findRequiredViewAsType(source, R.id.moneyCB, "field 'ivMoneyCB'", ImageView.class);
		target.tvBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'tvBalance'", TextView.class);
		target.ivPayTypeIcon = Utils.findRequiredViewAsType(source, R.id.payTypeIcon, "field 'ivPayTypeIcon'", ImageView.class);
		target.tvPayTypeName = Utils.findRequiredViewAsType(source, R.id.payTypeName, "field 'tvPayTypeName'", TextView.class);
		// The pay button is looked up once and used twice: it is cast to TextView for tvPay, and
		// it also receives the click forwarder.
		view = Utils.findRequiredView(source, R.id.payBtn, "field 'tvPay' and method 'onClick'");
		target.tvPay = Utils.castView(view, R.id.payBtn, "field 'tvPay'", TextView.class);
		view2131624251 = view;
		// ButterKnife's DebouncingOnClickListener ignores further debounced clicks until the main
		// thread has handled the pending one, which stops double taps from calling onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.deductible, "method 'onClick'");
		view2131624140 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.payType, "method 'onClick'");
		view2131624180 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
		view2131624137 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The tier views are looked up here as click sources, and again below as list members.
		// Both lookups return the same views.
		view = Utils.findRequiredView(source, R.id.contractGold10, "method 'onClick'");
		view2131624196 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.contractGold50, "method 'onClick'");
		view2131624197 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.contractGold100, "method 'onClick'");
		view2131624194 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.contractGold500, "method 'onClick'");
		view2131624198 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.contractGold1000, "method 'onClick'");
		view2131624195 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		// The order 10, 50, 100, 500, 1000 sets list positions 0 to 4, which the dialog indexes
		// with selectIndex.
		target.tvContractGolds = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.contractGold10, "field 'tvContractGolds'", TextView.class),
		Utils.findRequiredViewAsType(source, R.id.contractGold50, "field 'tvContractGolds'", TextView.class),
		Utils.findRequiredViewAsType(source, R.id.contractGold100, "field 'tvContractGolds'", TextView.class),
		Utils.findRequiredViewAsType(source, R.id.contractGold500, "field 'tvContractGolds'", TextView.class),
		Utils.findRequiredViewAsType(source, R.id.contractGold1000, "field 'tvContractGolds'", TextView.class));
		target.ivContractGoldImgs = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.contractGoldImg10, "field 'ivContractGoldImgs'", ImageView.class),
		Utils.findRequiredViewAsType(source, R.id.contractGoldImg50, "field 'ivContractGoldImgs'", ImageView.class),
		Utils.findRequiredViewAsType(source, R.id.contractGoldImg100, "field 'ivContractGoldImgs'", ImageView.class),
		Utils.findRequiredViewAsType(source, R.id.contractGoldImg500, "field 'ivContractGoldImgs'", ImageView.class),
		Utils.findRequiredViewAsType(source, R.id.contractGoldImg1000, "field 'ivContractGoldImgs'", ImageView.class));
	}

	@Override
	@CallSuper
	public void unbind() {
		AcceptChallengeDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.tvSigninTime = null;
		target.tvReturnTitle = null;
		target.tvReturnGold = null;
		target.ivMoneyCB = null;
		target.tvBalance = null;
		target.ivPayTypeIcon = null;
		target.tvPayTypeName = null;
		target.tvPay = null;
		target.tvContractGolds = null;
		target.ivContractGoldImgs = null;

		// Each listener is removed before its reference is dropped. Otherwise the view would still
		// hold the forwarder, and through it the dialog.
		view2131624251.setOnClickListener(null);
		view2131624251 = null;
		view2131624140.setOnClickListener(null);
		view2131624140 = null;
		view2131624180.setOnClickListener(null);
		view2131624180 = null;
		view2131624137.setOnClickListener(null);
		view2131624137 = null;
		view2131624196.setOnClickListener(null);
		view2131624196 = null;
		view2131624197.setOnClickListener(null);
		view2131624197 = null;
		view2131624194.setOnClickListener(null);
		view2131624194 = null;
		view2131624198.setOnClickListener(null);
		view2131624198 = null;
		view2131624195.setOnClickListener(null);
		view2131624195 = null;
	}
}

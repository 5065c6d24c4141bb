package com.altatix.base.rcv.base;

import com.altatix.base.rcv.holder.RcvHolder;

/**
 * One kind of data row of a RcvMultiAdapter.
 * For each row the adapter calls isForViewType first and, when it matches, getItemViewLayoutId
 * right after it, so a layout may depend on the row last tested.
 */
public abstract class RcvBaseItemView<T> {

    public RcvBaseItemView() {
    }

    /**
     * Layout resource inflated for the rows this item view matched.
     */
    public abstract int getItemViewLayoutId();

    /**
     * @param position adapter position, headers included
     */
    public abstract boolean isForViewType(T item, int position);

    /**
     * Holders are reused, so every view that varies between rows must be set on each call.
     */
    public abstract void onBindView(RcvHolder holder, T item, int position);
}

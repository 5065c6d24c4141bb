package com.altatix.base.rcv.listener;

import com.altatix.base.rcv.holder.RcvHolder;

/**
 * Whole-row click of a data row; position is the adapter position (headers included).
 */
public interface RcvItemViewClickListener<T> {
    /**
     * position counts header rows too, so it is not an index into the data list when headers
     * exist.
     */
    void onItemViewClicked(RcvHolder holder, T t, int position);
}

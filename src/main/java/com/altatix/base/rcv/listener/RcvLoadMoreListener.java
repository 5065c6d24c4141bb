package com.altatix.base.rcv.listener;

/**
 * Called when the load-more row of a RcvMultiAdapter comes into view in its idle state.
 */
public interface RcvLoadMoreListener {
    /**
     * Takes no arguments, so the implementer keeps track of which page to request next.
     */
    void onLoadMoreRequest();
}

/*
 * Turns the multi-type adapter into a single-layout one. The constructor registers one item view
 * that returns layoutId and accepts every row. Its binding is handed on to the subclass's
 * onBindView, so a subclass only implements that one method and never deals with item views
 * itself.
 */
package com.altatix.base.rcv;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.altatix.base.rcv.base.RcvBaseItemView;
import com.altatix.base.rcv.holder.RcvHolder;

import java.util.List;

/**
 * Adapter whose data rows all use one layout.
 */
public abstract class RcvSingleAdapter<T> extends RcvMultiAdapter<T> {

    public RcvSingleAdapter(Context context, @LayoutRes int layoutId, List<T> datas) {
        super(context, datas);
        addItemView(new RcvBaseItemView<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Accepting every item and position means this item view matches each data row it
                // is asked about.
                return true;
            }

            @Override
            public void onBindView(RcvHolder holder, T item, int position) {
                // The qualified this reaches the outer adapter's abstract method; a plain
                // onBindView call here would resolve to this anonymous class's own method and
                // recurse.
                RcvSingleAdapter.this.onBindView(holder, item, position);
            }
        });
    }

    public abstract void onBindView(RcvHolder holder, T itemData, int position);
}

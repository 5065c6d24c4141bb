/*
 * Wraps one row's root view and caches child lookups by id, so a recycled holder searches its view
 * tree once per found id. Each setter goes through findView and then sets a single property on the
 * view it gets back.
 */
package com.altatix.base.rcv.holder;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder with a cached view lookup. The setters cast the found view, so a wrong view type
 * throws a ClassCastException and a missing id a NullPointerException.
 */
public class RcvHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id and owned by this holder; entries stay valid because itemView never changes
     * for the holder's lifetime.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public RcvHolder(View itemView) {
        super(itemView);
    }

    /**
     * V is taken from the caller's assignment target, so the cast itself is unchecked and a wrong
     * type only fails where the result is used.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int viewId) {
        View view = mViews.get(viewId);
        // A null from the cache means either never looked up or looked up and not found; because
        // null is stored for an absent id, that id is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public void setTvText(int viewId, CharSequence text) {
        TextView textView = findView(viewId);
        textView.setText(text);
    }

    public void setTvColor(int viewId, @ColorInt int color) {
        TextView textView = findView(viewId);
        textView.setTextColor(color);
    }

    public void setImgResource(int viewId, @DrawableRes int resId) {
        ImageView imageView = findView(viewId);
        imageView.setImageResource(resId);
    }

    public void setVisibility(int viewId, int visibility) {
        findView(viewId).setVisibility(visibility);
    }

    public void setClickListener(int viewId, View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
    }

    public void setBackgroundRes(int viewId, @DrawableRes int resId) {
        findView(viewId).setBackgroundResource(resId);
    }
}

package com.altatix.widget.pickerview.adapter;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    /**
     * Indices run from 0 to getItemsCount()-1.
     */
    T getItem(int index);

    int indexOf(T item);
}

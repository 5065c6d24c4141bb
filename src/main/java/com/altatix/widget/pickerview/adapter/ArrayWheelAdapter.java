/*
 * Serves WheelView items straight from the List passed in, which it keeps by reference, so later
 * changes to that list show through; count, lookup and search all go to it.
 */
package com.altatix.widget.pickerview.adapter;

import java.util.List;

/**
 * WheelAdapter over a list, in the list's order.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int index) {
        return mItems.get(index);
    }

    @Override
    public int indexOf(T item) {
        // Gives -1 for an item not in the list; WheelView.setCurrentItem turns -1 into the first
        // item.
        return mItems.indexOf(item);
    }
}

package com.altatix.widget.pickerview.listener;

/**
 * Called by WheelView when a scroll settles on an item.
 */
public interface OnItemSelectedListener {

    /**
     * @param index 0-based index of the item in the wheel's current adapter
     */
    void onItemSelected(int index);
}

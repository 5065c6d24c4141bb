/*
 * Draws a vertical picker wheel whose scroll state is a fractional row position, mPosition, and
 * whose selection is mCurrentItem. Touches go through a GestureDetector: drags add fractions of a
 * row, and flings use a Scroller only to work out an end row. Either way settleTo animates
 * mPosition to a whole row. Unless a new touch or setCurrentItem cancels that animation, onSettled
 * wraps the row into an index, stores it and calls the listener. onDraw places every row relative
 * to mPosition and paints the part between the two dividers in the centre colour. setAdapter,
 * setCyclic and setCurrentItem reset the selection without animation and without calling the
 * listener.
 */
package com.altatix.widget.pickerview.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.altatix.widget.pickerview.adapter.WheelAdapter;
import com.altatix.widget.pickerview.listener.OnItemSelectedListener;

import java.util.Locale;

/**
 * 滚轮选择器：竖直拖动滚动，松手或惯性滑动后停在某一项上，选中项居中显示在两条分割线之间。
 * Integer items are drawn as "%02d" (minutes read "05"), other items with toString().
 */
public class WheelView extends View {

    /**
     * Chooses how wide onDraw draws the two divider lines.
     */
    public enum DividerType {
        /** Dividers across the whole width. */
        FILL,
        /** Dividers as wide as the selected item's text. */
        WRAP
    }

    /**
     * The wheel's height in rows that onMeasure asks for until setItemsVisible changes it.
     */
    private static final int DEFAULT_ITEMS_VISIBLE = 5;
    /**
     * Milliseconds for the snap to the nearest row after a drag that ends without a fling.
     */
    private static final long SETTLE_DURATION = 200;

    /**
     * Null counts as zero items, so touch and drawing do nothing until an adapter is set.
     */
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;

    /**
     * When true, rows past either end wrap around to the other end, both in scrolling and in
     * drawing.
     */
    private boolean mCyclic;
    private DividerType mDividerType = DividerType.FILL;
    /** Vertical space added to each row's text height, in px. */
    private float mItemPadding;
    private int mItemsVisible = DEFAULT_ITEMS_VISIBLE;

    private final Paint mPaintCenter;
    private final Paint mPaintOut;
    private final Paint mPaintDivider;

    /**
     * Scroll position in rows: item i sits in the centre when mPosition == i. It stays within
     * 0..count-1 when not cyclic; when cyclic it is unbounded and wraps around the items.
     */
    private float mPosition;
    /** Index of the selected item in the current adapter. */
    private int mCurrentItem;

    private final GestureDetector mGestureDetector;
    /** Used only to work out where a fling ends and how long it takes. */
    private final Scroller mFlingScroller;
    /**
     * The running snap animation, or null; cancelSettle cancels it and clears it.
     */
    private ValueAnimator mSettleAnimator;
    /**
     * Set by onFling during the current gesture so that the ACTION_UP check in onTouchEvent does
     * not start a plain snap that would cancel the fling's snap; onDown clears it.
     */
    private boolean mFlung;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18sp converted to pixels. For example, at density 3 with font scale 1 this is 54px, and
        // the row padding below becomes 43.2px.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        mPaintCenter = newTextPaint(textSize, 0xff2a2a2a);
        mPaintOut = newTextPaint(textSize, 0xffa8a8a8);
        mPaintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintDivider.setColor(0xffd5d5d5);
        // One density-independent pixel thick, e.g. 3px at density 3.
        mPaintDivider.setStrokeWidth(getResources().getDisplayMetrics().density);
        mItemPadding = textSize * 0.8f;

        mFlingScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running snap where it is, so the drag carries on from the position
                // currently shown and the cancelled snap reports nothing.
                cancelSettle();
                mFlung = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the new y, so dragging the finger up moves
                // toward later items. With 100px rows, a 50px drag up adds 0.5 rows.
                scrollByRows(distanceY / rowHeight());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // onFling is called from inside mGestureDetector.onTouchEvent while it handles
                // ACTION_UP, so this flag is set before onTouchEvent checks it.
                mFlung = true;
                fling(velocityY);
                return true;
            }
        });
    }

    /**
     * Centre alignment makes the x passed to drawText the midpoint of the text, which is why
     * onDraw passes centerX.
     */
    private static Paint newTextPaint(float textSize, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        return paint;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        // Re-applies the selection so a wrapped or fractional position snaps back onto
        // mCurrentItem and any running snap stops; this matters when leaving cyclic mode with a
        // position outside the list.
        setCurrentItem(mCurrentItem);
    }

    /**
     * Shows another list. The selected index is kept when the new list still has it, otherwise it
     * becomes the last one; the listener is not called.
     */
    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // The measured width depends on the longest label, so a new list needs a new measure.
        requestLayout();
        setCurrentItem(mCurrentItem);
    }

    /**
     * The wheel has no label, so the text is always centred (the options mode of other pickers);
     * kept for the callers.
     */
    public void setIsOptions(boolean isOptions) {
    }

    public void setTextColorCenter(int color) {
        mPaintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        mPaintOut.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        mPaintDivider.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        mDividerType = dividerType;
        invalidate();
    }

    /** Vertical space added to each row's text height, in px. */
    public void setItemPadding(float itemPadding) {
        mItemPadding = itemPadding;
        requestLayout();
        invalidate();
    }

    /** Number of rows the wheel is tall when its height is wrap_content. */
    public void setItemsVisible(int itemsVisible) {
        mItemsVisible = itemsVisible;
        requestLayout();
    }

    /**
     * Selects an item without animation and without calling the listener. -1 (not found) selects
     * the first item and an index past the end the last one.
     */
    public void setCurrentItem(int index) {
        cancelSettle();
        int count = getItemsCount();
        // With 5 items, index 7 becomes 4 and -1 becomes 0. With no items the index is only
        // floored at 0, so 3 stays 3.
        mCurrentItem = Math.max(0, count > 0 ? Math.min(index, count - 1) : index);
        // Puts the scroll position exactly on the selected row, so it is drawn centred.
        mPosition = mCurrentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private String getLabel(int index) {
        Object item = mAdapter.getItem(index);
        // Integer 5 gives "05" in the default locale; a null item gives "null" through
        // String.valueOf.
        return item instanceof Integer ? String.format(Locale.getDefault(), "%02d", item) : String.valueOf(item);
    }

    /**
     * Text height from ascent to descent plus mItemPadding. It reads the centre paint's metrics
     * for every row, which holds only while both text paints share the 18sp size set in the
     * constructor.
     */
    private float rowHeight() {
        Paint.FontMetrics fm = mPaintCenter.getFontMetrics();
        return fm.descent - fm.ascent + mItemPadding;
    }

    private void scrollByRows(float rows) {
        mPosition += rows;
        if (!mCyclic) {
            // Without wrapping, a drag past either end stops on the first or the last row.
            mPosition = Math.max(0, Math.min(mPosition, getItemsCount() - 1));
        }
        invalidate();
    }

    /**
     * Scroller works in integer pixels, so the row position is turned into pixels, flung, and the
     * end point is rounded back to a row. Velocity is negated to match onScroll's sign. For
     * example, with 100px rows at position 2.0, a final y of 730 gives target row 7. Non-cyclic
     * bounds stop at the last row's offset; cyclic bounds are wide enough to act as no limit.
     */
    private void fling(float velocityY) {
        float row = rowHeight();
        int min = mCyclic ? Integer.MIN_VALUE / 2 : 0;
        int max = mCyclic ? Integer.MAX_VALUE / 2 : Math.round((getItemsCount() - 1) * row);
        mFlingScroller.fling(0, Math.round(mPosition * row), 0, Math.round(-velocityY), 0, 0, min, max);
        int target = Math.round(mFlingScroller.getFinalY() / row);
        int duration = mFlingScroller.getDuration();
        // The Scroller is only asked for its end point and duration and is never stepped, so it is
        // stopped at once.
        mFlingScroller.forceFinished(true);
        settleTo(target, duration);
    }

    /** Animates to row target, then selects it and tells the listener. */
    private void settleTo(final int target, long duration) {
        // Only one animator may drive mPosition. Cancelling the previous one sets its mCanceled,
        // so its target is never reported.
        cancelSettle();
        // Starts from the current fractional position, so the snap continues smoothly from where
        // the drag or fling left the wheel.
        mSettleAnimator = ValueAnimator.ofFloat(mPosition, target);
        mSettleAnimator.setDuration(duration);
        mSettleAnimator.setInterpolator(new DecelerateInterpolator());
        mSettleAnimator.addUpdateListener(animation -> {
            mPosition = (float) animation.getAnimatedValue();
            invalidate();
        });
        mSettleAnimator.addListener(new AnimatorListenerAdapter() {
            // An Animator calls onAnimationEnd after onAnimationCancel as well, so this flag keeps
            // a cancelled snap from selecting its target.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled) {
                    onSettled(target);
                }
            }
        });
        mSettleAnimator.start();
    }

    private void cancelSettle() {
        if (mSettleAnimator != null) {
            mSettleAnimator.cancel();
            mSettleAnimator = null;
        }
    }

    /**
     * Turns any integer row into an index in 0..count-1. With count 5, row -1 gives (-1 + 5) % 5 =
     * 4 and row 12 gives 2.
     */
    private void onSettled(int row) {
        int count = getItemsCount();
        // 循环时 row 可以是任意整数，换算回当前列表里的下标
        mCurrentItem = (row % count + count) % count;
        // Resetting the position to the wrapped index keeps a cyclic position from growing without
        // bound across many flings.
        mPosition = mCurrentItem;
        invalidate();
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mCurrentItem);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel refuses touches, so no snap ever reaches onSettled with count 0, where
        // the modulo would divide by zero.
        if (getItemsCount() == 0) {
            return false;
        }
        // The detector must run first so that onFling can set mFlung before the ACTION_UP check
        // below.
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !mFlung) {
            // A drag that ends without a fling, or a cancelled gesture, snaps to the nearest whole
            // row.
            settleTo(Math.round(mPosition), SETTLE_DURATION);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures every label, so the width fits the widest item.
        float textWidth = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            textWidth = Math.max(textWidth, mPaintCenter.measureText(getLabel(i)));
        }
        int width = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        // For example, 97.2px rows times 5 visible rows give 486px plus vertical padding.
        // resolveSize lets an exact or at-most spec override both sizes.
        int height = (int) Math.ceil(rowHeight() * mItemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float row = rowHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The dividers enclose exactly one row height, centred vertically in the view.
        float dividerTop = centerY - row / 2;
        float dividerBottom = centerY + row / 2;
        Paint.FontMetrics fm = mPaintCenter.getFontMetrics();
        // ascent is negative, so this offset puts the text's vertical midpoint on the row's
        // centre. For example, ascent -50 and descent 13 give 18.5.
        float baselineOffset = -(fm.ascent + fm.descent) / 2;

        // Covers every row that can reach the view, plus one spare row on each side. For example,
        // with height 486, row 97.2 and position 3.4, centerY/row is 2.5, so rows -1 through 7 are
        // visited.
        int first = (int) Math.floor(mPosition - centerY / row) - 1;
        int last = (int) Math.ceil(mPosition + centerY / row) + 1;
        for (int i = first; i <= last; i++) {
            // Without wrapping, rows outside the list are left blank.
            if (!mCyclic && (i < 0 || i >= count)) {
                continue;
            }
            // Maps a cyclic row to a list index, using the same formula as onSettled.
            String label = getLabel((i % count + count) % count);
            // Row i sits (i - mPosition) rows from the centre, so the selected row is exactly
            // centred when the position is a whole number.
            float baseline = centerY + (i - mPosition) * row + baselineOffset;
            // 分割线之间用选中色，之外用外圈色；跨过分割线的一项两种颜色各画一部分
            drawClipped(canvas, label, centerX, baseline, 0, dividerTop, mPaintOut);
            drawClipped(canvas, label, centerX, baseline, dividerTop, dividerBottom, mPaintCenter);
            drawClipped(canvas, label, centerX, baseline, dividerBottom, getHeight(), mPaintOut);
        }

        float left = 0;
        float right = getWidth();
        // WRAP spans the selected label's width plus one text size, half on each side. It follows
        // mCurrentItem, not the scroll position, so the width stays the same during a drag.
        if (mDividerType == DividerType.WRAP) {
            float half = mPaintCenter.measureText(getLabel(mCurrentItem)) / 2 + mPaintCenter.getTextSize() / 2;
            left = centerX - half;
            right = centerX + half;
        }
        canvas.drawLine(left, dividerTop, right, dividerTop, mPaintDivider);
        canvas.drawLine(left, dividerBottom, right, dividerBottom, mPaintDivider);
    }

    /**
     * save and restore keep each clip from spreading to the following draws.
     */
    private void drawClipped(Canvas canvas, String text, float x, float baseline, float top, float bottom, Paint paint) {
        canvas.save();
        canvas.clipRect(0, top, getWidth(), bottom);
        canvas.drawText(text, x, baseline, paint);
        canvas.restore();
    }
}

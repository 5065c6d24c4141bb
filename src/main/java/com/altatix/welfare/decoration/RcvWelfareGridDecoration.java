/*
 * Spaces the items of a two-column RecyclerView grid and draws a one-pixel line under each visible
 * item in the paint colour. getItemOffsets decides for each item whether it gets an inset, using
 * isSingleColum and the span index from getSpanIndex. onDraw walks the attached children and
 * paints a strip at each child's bottom, splitting its horizontal reach by span index in the same
 * way. Both paths read the span count and span index from whichever grid layout manager the
 * RecyclerView holds; any other layout manager counts as one span with index 0.
 */
package com.altatix.welfare.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class RcvWelfareGridDecoration extends RecyclerView.ItemDecoration {
    /**
     * The full gap at the outer edges; each inner side of a pair gets half, so two neighbours
     * together are one full width apart.
     */
    private int mDividerWidth;
    private Paint mPaint;

    public RcvWelfareGridDecoration(int dividerWidth, @ColorInt int color) {
        mDividerWidth = dividerWidth;
        // Anti-aliased fill paint used by draw for the one-pixel lines.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adapter positions 0 and 1 get no inset and no bottom pixel, whatever their span.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0 || position == 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        // For a grid this holds when the item's span size equals the span count, i.e. a full-width
        // item; for a staggered grid only when it has a single span.
        if (isSingleColum(view, parent, state)) {  //特殊处理 单列 不处理
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        int spanIndex = getSpanIndex(view, parent, spanCount);
        //先只处理两列的情况。。
        int left, right;
        // With mDividerWidth 10, a span-0 item gets left 10 and right 5, and any other span gets
        // left 5 and right 10, so two side-by-side items are 10 apart and 10 from each edge. An
        // odd width loses a pixel to integer division: 7 gives inner halves of 3.
        if (spanIndex == 0) {
            left = mDividerWidth;
            right = mDividerWidth / 2;
        } else {
            left = mDividerWidth / 2;
            right = mDividerWidth;
        }

        // The bottom inset of 1 leaves room for the one-pixel line that draw paints at the child's
        // bottom edge.
        outRect.set(left, 0, right, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // ItemDecoration.onDraw paints beneath the item views, so the lines only show where
        // children leave space, such as the 1-pixel bottom inset.
        draw(c, parent);
    }

    private void draw(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int left, top, right, bottom;
        // Every attached child gets a line, including positions 0 and 1 and full-span items, even
        // though getItemOffsets gave them no inset.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int spanIndex = getSpanIndex(child, parent, getSpanCount(parent));
            // The line covers the child's width plus half a divider toward the inner gap. For span
            // 0 the right edge is extended; otherwise the left edge is pulled back. This way two
            // neighbours' lines meet in the middle of the gap.
            if (spanIndex == 0) {
                left = child.getLeft();
                right = child.getRight() + mDividerWidth / 2;
                top = child.getBottom();
                bottom = top + 1;
            } else {
                left = child.getLeft() - mDividerWidth / 2;
                right = child.getRight();
                top = child.getBottom();
                bottom = top + 1;
            }

            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    private int getSpanCount(RecyclerView parent) {
        int spanCount = 0;

        // LinearLayoutManager and any other manager fall through to a span count of 1.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else {  //单列的情况
            spanCount = 1;
        }

        return spanCount;
    }

    /**
     * A grid's span index comes from its SpanSizeLookup for the child's adapter position, a
     * staggered grid's from the child's layout params; any other layout manager has span 0.
     */
    private int getSpanIndex(View view, RecyclerView parent, int spanCount) {

        int spanIndex = 0;
        int childPosition = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            spanIndex = spanSizeLookup.getSpanIndex(childPosition, spanCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // The cast relies on the child carrying StaggeredGridLayoutManager.LayoutParams, which
            // is the case for views laid out by that manager.
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }

        return spanIndex;
    }

    /**
     * Only full-width grid items and one-span staggered grids count. A LinearLayoutManager returns
     * false here, so its items get the span-0 insets.
     */
    private boolean isSingleColum(View view, RecyclerView parent, RecyclerView.State state) {
        int childPosition = parent.getChildAdapterPosition(view);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = ((GridLayoutManager) layoutManager);
            int spanCount = gridLayoutManager.getSpanCount();
            int spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(childPosition);
            if (spanSize == spanCount) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (((StaggeredGridLayoutManager) layoutManager).getSpanCount() == 1) {
                return true;
            }
        }

        return false;
    }

}

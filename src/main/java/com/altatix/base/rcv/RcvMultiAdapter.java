package com.altatix.base.rcv;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altatix.base.rcv.base.RcvBaseItemView;
import com.altatix.base.rcv.holder.RcvHolder;
import com.altatix.base.rcv.listener.RcvItemViewClickListener;
import com.altatix.base.rcv.listener.RcvLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter with several kinds of data rows (RcvBaseItemView), header views on top and
 * an optional load-more row after the data.
 * <p>
 * Rows, by adapter position: headers, then one row per item of mDataList, then the load-more row
 * while load-more is enabled. Positions given to item views are adapter positions (headers
 * included).
 * <p>
 * For a data row the item views are asked in the order they were added; the first whose
 * isForViewType matches binds the row, and a row that none matches throws. Right after the match
 * its getItemViewLayoutId is read; each item view and layout gets a view type of its own (or the
 * one given to addItemView), so an item view whose layout depends on the row never gets a holder
 * of its other layout.
 */
public abstract class RcvMultiAdapter<T> extends RecyclerView.Adapter<RcvHolder> {

    //头部的ViewType从这里开始
    private static final int TYPE_HEAD_BASE = 1000000;
    //加载更多的ViewType
    private static final int TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    //加载更多的状态
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;

    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();

    private final List<View> mHeaderViews = new ArrayList<>();
    //按添加顺序的子布局
    private final List<RcvBaseItemView<T>> mItemViews = new ArrayList<>();
    //addItemView(int, ...)指定的ViewType
    private final Map<RcvBaseItemView<T>, Integer> mFixedTypes = new HashMap<>();
    //ViewType -> 子布局 / 布局id，在getItemViewType里登记
    private final SparseArray<RcvBaseItemView<T>> mTypeItemViews = new SparseArray<>();
    private final SparseIntArray mTypeLayouts = new SparseIntArray();
    /**
     * Automatic types count up from 0. A fixed type equal to one of them would share its slot in
     * the type maps, so fixed types must avoid small numbers that are already used.
     */
    private int mNextAutoType = 0;

    private boolean mLoadMoreEnable = false;
    private int mLoadMoreState = STATE_IDLE;
    private RcvLoadMoreListener mLoadMoreListener;

    private RcvItemViewClickListener<T> mOnItemClickListener;

    /**
     * @param datas copied into the adapter's own list; may be null
     */
    public RcvMultiAdapter(Context context, List<T> datas) {
        this.mContext = context;
        if (datas != null) {
            // Copied, so later changes to the caller's list do not reach the adapter without a
            // notify.
            mDataList.addAll(datas);
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The adapter's own list of data rows, never null.
     */
    public List<T> getDatas() {
        return mDataList;
    }

    /**
     * Adds a kind of data row with a view type chosen by the adapter.
     */
    public void addItemView(RcvBaseItemView<T> itemView) {
        mItemViews.add(itemView);
    }

    /**
     * Adds a kind of data row with a given view type; it must not be Integer.MAX_VALUE - 2 (the
     * load-more row) nor in 1000000.. (headers).
     */
    public void addItemView(int viewType, RcvBaseItemView<T> itemView) {
        mItemViews.add(itemView);
        mFixedTypes.put(itemView, viewType);
    }

    public void addHeaderView(View... views) {
        for (View view : views) {
            mHeaderViews.add(view);
        }
        // Headers shift every data position, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public int getHeadCounts() {
        return mHeaderViews.size();
    }

    public boolean isInHeadViewPos(int position) {
        // Example: with 2 headers, positions 0 and 1 are headers and data starts at position 2.
        return position < getHeadCounts();
    }

    /**
     * True for the rows after the data; this adapter has no footer views, so that is only the
     * load-more row.
     */
    public boolean isInFootViewPos(int position) {
        return position >= getHeadCounts() + mDataList.size();
    }

    public boolean isInLoadMorePos(int position) {
        // Example: with 2 headers, 5 items and load-more on, the count is 8 and the load-more row
        // is at 7.
        return mLoadMoreEnable && position == getItemCount() - 1;
    }

    /**
     * True while there are no data rows (no empty view is shown for it).
     */
    public boolean isInEmptyStatus() {
        return mDataList.isEmpty();
    }

    /**
     * Replaces the data rows with a copy of datas (null is taken as empty; the adapter's own list
     * may be passed) and switches load-more off: the caller switches it on again when the new
     * first page has a next one.
     */
    public void refreshDatas(List<T> datas) {
        // The copy is made first because datas may be mDataList itself, which clear() would empty.
        List<T> copy = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
        mDataList.clear();
        mDataList.addAll(copy);
        mLoadMoreEnable = false;
        mLoadMoreState = STATE_IDLE;
        notifyDataSetChanged();
    }

    /**
     * true adds the load-more row after the data; when that row is shown idle it turns to
     * loading and calls listener. false removes the row.
     */
    public void enableLoadMore(boolean enable, RcvLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // The listener is replaced even when the row's state does not change.
        if (enable == mLoadMoreEnable) {
            return;
        }
        if (enable) {
            mLoadMoreEnable = true;
            mLoadMoreState = STATE_IDLE;
            // After enabling, getItemCount() - 1 is the new row's position.
            notifyItemInserted(getItemCount() - 1);
        } else {
            // Read before disabling, because getItemCount() drops by one once the flag is off.
            int position = getItemCount() - 1;
            mLoadMoreEnable = false;
            mLoadMoreState = STATE_IDLE;
            notifyItemRemoved(position);
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    /**
     * Appends the rows of the page that the load-more listener asked for and sets the load-more
     * row idle (hasMore) or to "no more". A page that arrives when no load is running (load-more
     * was switched off or restarted by refreshDatas since it was asked for) is dropped.
     */
    public void notifyLoadMoreSuccess(List<T> datas, boolean hasMore) {
        // Only a page asked for by the current load is accepted; anything else is ignored.
        if (!mLoadMoreEnable || mLoadMoreState != STATE_LOADING) {
            return;
        }
        if (datas != null && datas.size() > 0) {
            // Example: with 2 headers and 5 items, the new rows are inserted from position 7,
            // before the load-more row.
            int start = getHeadCounts() + mDataList.size();
            mDataList.addAll(datas);
            notifyItemRangeInserted(start, datas.size());
        }
        mLoadMoreState = hasMore ? STATE_IDLE : STATE_NO_MORE;
        // Rebinding an idle load-more row that is still on screen requests the next page right
        // away.
        notifyItemChanged(getItemCount() - 1);
    }

    public void setOnItemClickListener(RcvItemViewClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Makes a click on the whole row call the item click listener with the row's data.
     */
    protected void setListener(final RcvHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            // The adapter position is used because it follows inserts and removes made after
            // binding. Header rows are subtracted to get the data index.
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemViewClicked(holder, mDataList.get(position - getHeadCounts()), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return getHeadCounts() + mDataList.size() + (mLoadMoreEnable ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isInHeadViewPos(position)) {
            // Each header gets its own type (1000000, 1000001, ...), so a holder is never reused
            // for a different header view.
            return TYPE_HEAD_BASE + position;
        }
        if (isInLoadMorePos(position)) {
            return TYPE_LOAD_MORE;
        }
        // Item views are asked in the order they were added; an earlier match wins.
        T item = mDataList.get(position - getHeadCounts());
        for (RcvBaseItemView<T> itemView : mItemViews) {
            if (itemView.isForViewType(item, position)) {
                // The layout is read right after the match, so it is the layout for this row.
                return getViewType(itemView, itemView.getItemViewLayoutId());
            }
        }
        throw new IllegalStateException("No RcvBaseItemView matches the item at position "
                + position + ": " + item);
    }

    //同一个子布局的同一个布局id用同一个ViewType
    private int getViewType(RcvBaseItemView<T> itemView, int layoutId) {
        // Re-registered on every call, so the last layout id read wins. An item view with a fixed
        // type must always return the same layout.
        Integer fixedType = mFixedTypes.get(itemView);
        if (fixedType != null) {
            mTypeItemViews.put(fixedType, itemView);
            mTypeLayouts.put(fixedType, layoutId);
            return fixedType;
        }
        // Linear scan over the registered types; there are only as many as pairs of item view and
        // layout.
        for (int i = 0; i < mTypeItemViews.size(); i++) {
            int type = mTypeItemViews.keyAt(i);
            if (mTypeItemViews.valueAt(i) == itemView && mTypeLayouts.get(type) == layoutId) {
                return type;
            }
        }
        int type = mNextAutoType++;
        mTypeItemViews.put(type, itemView);
        mTypeLayouts.put(type, layoutId);
        return type;
    }

    private boolean isBaseViewType(int viewType) {
        // Counts only the current headers, so types of removed headers are not treated as base
        // types.
        return viewType == TYPE_LOAD_MORE
                || (viewType >= TYPE_HEAD_BASE && viewType < TYPE_HEAD_BASE + getHeadCounts());
    }

    @Override
    public RcvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Checked first, because this type lies outside the header range.
        if (viewType == TYPE_LOAD_MORE) {
            return new RcvHolder(createLoadMoreView(parent));
        }
        if (isBaseViewType(viewType)) {
            // The header's own View instance is used, so each header view can sit in only one
            // holder.
            return new RcvHolder(mHeaderViews.get(viewType - TYPE_HEAD_BASE));
        }
        // RecyclerView calls getItemViewType for a type before it creates a holder for it, so the
        // layout is already registered.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mTypeLayouts.get(viewType), parent, false);
        return new RcvHolder(view);
    }

    @Override
    public void onBindViewHolder(RcvHolder holder, int position) {
        if (isInHeadViewPos(position)) {
            // Headers are the views as given and are never bound.
            return;
        }
        if (isInLoadMorePos(position)) {
            bindLoadMoreView(holder);
            return;
        }
        // The item view is found by the holder's type, not by asking the item views again.
        RcvBaseItemView<T> itemView = mTypeItemViews.get(holder.getItemViewType());
        itemView.onBindView(holder, mDataList.get(position - getHeadCounts()), position);
    }

    //加载更多的布局：一个居中的TextView
    private View createLoadMoreView(ViewGroup parent) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12 dp in pixels, for example 24 px at density 2.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xff999999);
        return textView;
    }

    private void bindLoadMoreView(RcvHolder holder) {
        TextView textView = (TextView) holder.itemView;
        // Binding the row is what starts a load. The state turns to loading before the callback,
        // so a rebind during the call does not request again.
        if (mLoadMoreState == STATE_IDLE) {
            mLoadMoreState = STATE_LOADING;
            textView.setText("加载中...");
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMoreRequest();
            }
        } else if (mLoadMoreState == STATE_LOADING) {
            textView.setText("加载中...");
        } else {
            textView.setText("没有更多了");
        }
    }

    /**
     * In a GridLayoutManager, headers and the load-more row take the whole width. Subclasses that
     * set their own SpanSizeLookup replace this one.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with a span count of 2, headers and the load-more row use 2 spans
                    // and data rows use 1, giving two columns.
                    if (isInHeadViewPos(position) || isInLoadMorePos(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    /**
     * In a StaggeredGridLayoutManager, headers and the load-more row take the whole width.
     */
    @Override
    public void onViewAttachedToWindow(RcvHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Staggered grids have no span lookup, so each header or load-more holder is marked
        // full-span when it is attached.
        if (isBaseViewType(holder.getItemViewType())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }
}

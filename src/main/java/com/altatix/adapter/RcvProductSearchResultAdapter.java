/*
 * Shows product search results as a grid with a sort bar at adapter position 1 and product cards
 * after it; the constructor registers both item views. The sort bar keeps the current sort code in
 * mSortType, changes it on taps, recolors its labels and arrows, and passes each new code to
 * SortTypeListener. A grid span lookup and a staggered full-span flag make the sort bar, and in
 * grids also header, footer, load-more and empty rows, fill the whole width. Product taps go to
 * RcvWelfareAdapterInterface.
 */
package com.altatix.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altatix.Interfaces.RcvWelfareAdapterInterface;
import com.altatix.R;
import com.altatix.base.rcv.RcvMultiAdapter;
import com.altatix.base.rcv.base.RcvBaseItemView;
import com.altatix.base.rcv.holder.RcvHolder;
import com.altatix.data.bean.PddGoodsBean;
import com.altatix.utlis.NoDoubleClickListener;

public class RcvProductSearchResultAdapter extends RcvMultiAdapter<PddGoodsBean.DataBean.LikeDataBean> {

    /**
     * Codes are sent to SortTypeListener exactly as written. Price, quan and commission each have
     * an ascending and a descending code that repeated taps switch between; default and sales have
     * one code each.
     */
    private static final String SORT_TYPE_DEFAULT        = "0";
    private static final String SORT_TYPE_COUNT_DESC     = "6";
    private static final String SORT_TYPE_PRICE_ASC      = "3";
    private static final String SORT_TYPE_COMMISSION_ASC = "13";
    private static final String SORT_TYPE_PRICE_DESC     = "4";
    private static final String SORT_TYPE_COMMISSION_DESC = "14";
    private static final String SORT_TYPE_QUAN_ASC       = "9";
    private static final String SORT_TYPE_QUAN_DESC  = "10";

    private RcvWelfareAdapterInterface rcvWelfareAdapterInterface;
    /**
     * Current sort code, shared by all click handlers and by every bind of the sort bar. It starts
     * at the default code and changes only through sort-bar taps, so it survives rebinding of that
     * row.
     */
    private String mSortType = SORT_TYPE_DEFAULT;
    /**
     * Optional: every handler checks it for null, so taps still update state and colors when no
     * listener is set.
     */
    private SortTypeListener sortTypeListener = null;

    public void setRcvWelfareAdapterInterface(RcvWelfareAdapterInterface rcvWelfareAdapterInterface) {
        this.rcvWelfareAdapterInterface = rcvWelfareAdapterInterface;
    }

    /**
     * Kept so callers can reach the sort bar view through getSectionItemView.
     */
    private RcvSectionItemView sectionItemView = null;

    public RcvProductSearchResultAdapter(Context context) {
        super(context, null);
        sectionItemView = new RcvSectionItemView();
        // The sort bar gets the explicit view type Integer.MAX_VALUE - 3, which
        // onViewAttachedToWindow compares against, so the two values must stay equal. The content
        // view is registered without an explicit type.
        addItemView(Integer.MAX_VALUE - 3, sectionItemView);
        addItemView(new RcvContentItemView());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only a GridLayoutManager gets a span lookup; any other layout manager is left unchanged.
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) lm;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header, sort bar, footer, load-more and empty-state rows take the full span
                    // count, and each product takes one cell. Example: with a span count of 2,
                    // position 1 returns 2 and a product at position 2 returns 1.
                    if (isInHeadViewPos(position) || isInSectionLabelPos(position) || isInFootViewPos(position) || isInLoadMorePos(position) || isInEmptyStatus()) {
                        return manager.getSpanCount();
                    }
                    return 1;
                }
            });
            manager.setSpanCount(manager.getSpanCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(RcvHolder holder) {
        int type = holder.getItemViewType();
        // The grid span lookup has no effect in a staggered grid, so the sort bar row is marked
        // full-span here when it attaches.
        if (type == Integer.MAX_VALUE - 3) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    private boolean isInSectionLabelPos(int position) {
        // Position counted from the first data item, after any header rows.
        int positionInHeader = position - getHeadCounts();
        // True only at adapter position 1, and only while the data list is non-empty and that
        // position minus headers lies inside it; the sort bar's isForViewType also selects
        // position 1.
        if (mDataList.size() > 0 && positionInHeader < mDataList.size()) {
            if (position == 1) {

                return true;

            }
        }
        return false;
    }

    public RcvSectionItemView getSectionItemView() {
        return sectionItemView;
    }

    /**
     * Sort bar row with five labels: the active one is drawn in 0xffff6742 and the others in
     * 0xff7c7c7c. Price, quan and commission also have up and down arrow icons.
     */
    public class RcvSectionItemView extends RcvBaseItemView<PddGoodsBean.DataBean.LikeDataBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.section_welfare_cate2;
        }

        @Override
        public boolean isForViewType(PddGoodsBean.DataBean.LikeDataBean itemData, int position) {
            // Chosen for adapter position 1 whatever the item holds; onBindView ignores the item,
            // so the data at that position is never displayed.
            return position == 1;
        }

        @Override
        public void onBindView(RcvHolder holder, PddGoodsBean.DataBean.LikeDataBean info, int position) {

            // Tapping the default or sales option while it is already active does nothing: no
            // state change, no recolor and no listener call.
            holder.setClickListener(R.id.tvComprehensive, v -> {
                if (!mSortType.equals(SORT_TYPE_DEFAULT)) {
                    mSortType = SORT_TYPE_DEFAULT;
                    holder.setTvColor(R.id.tvComprehensive, 0xffff6742);
                    holder.setTvColor(R.id.tvSalesVolume, 0xff7c7c7c);
                    holder.setTvColor(R.id.tvPrice, 0xff7c7c7c);
                    holder.setTvColor(R.id.tvQuan, 0xff7c7c7c);
                    holder.setTvColor(R.id.tvCommission, 0xff7c7c7c);
                    if (sortTypeListener != null) {
                        sortTypeListener.onClick(mSortType);
                    }
                }
            });
            holder.setClickListener(R.id.tvSalesVolume, v -> {
                if (!mSortType.equals(SORT_TYPE_COUNT_DESC)) {
                    mSortType = SORT_TYPE_COUNT_DESC;
                    holder.setTvColor(R.id.tvComprehensive, 0xff7c7c7c);
                    holder.setTvColor(R.id.tvSalesVolume, 0xffff6742);
                    holder.setTvColor(R.id.tvPrice, 0xff7c7c7c);
                    holder.setTvColor(R.id.tvQuan, 0xff7c7c7c);
                    holder.setTvColor(R.id.tvCommission, 0xff7c7c7c);
                    if (sortTypeListener != null) {
                        sortTypeListener.onClick(mSortType);
                    }
                }
            });
            // The handler is on R.id.price, not tvPrice. Coming from another sort, the first tap
            // selects ascending, highlights price and shows the up arrow. Later taps only switch
            // between the two price codes and swap the arrow. Example: from default, taps give 3,
            // then 4, then 3.
            holder.setClickListener(R.id.price, v -> {
                if (mSortType.equals(SORT_TYPE_PRICE_ASC)
                        || mSortType.equals(SORT_TYPE_PRICE_DESC)) {
                    if (mSortType.equals(SORT_TYPE_PRICE_ASC)) {
                        mSortType = SORT_TYPE_PRICE_DESC;
                        holder.setImgResource(R.id.ivPriceState, R.mipmap.ic_triangle_down);
                        if (sortTypeListener != null) {
                            sortTypeListener.onClick(mSortType);
                        }
                    } else {
                        mSortType = SORT_TYPE_PRICE_ASC;
                        holder.setImgResource(R.id.ivPriceState, R.mipmap.ic_triangle_up);
                        if (sortTypeListener != null) {
                            sortTypeListener.onClick(mSortType);
                        }
                    }
                } else {
                    mSortType = SORT_TYPE_PRICE_ASC;
                    holder.setTvColor(R.id.tvComprehensive, 0xff7c7c7c);
                    holder.setTvColor(R.id.tvSalesVolume, 0xff7c7c7c);
                    holder.setTvColor(R.id.tvPrice, 0xffff6742);
                    holder.setTvColor(R.id.tvQuan, 0xff7c7c7c);
                    holder.setTvColor(R.id.tvCommission, 0xff7c7c7c);
                    holder.setImgResource(R.id.ivPriceState, R.mipmap.ic_triangle_up);
                    if (sortTypeListener != null) {
                        sortTypeListener.onClick(mSortType);
                    }
                }
            });
            // Same toggle as price, with codes 9 and 10 and the arrow in ivQuanState. The first
            // tap from another sort recolors the labels; repeated taps change only the code and
            // the arrow.
            holder.setClickListener(R.id.quan, v -> {
                if (mSortType.equals(SORT_TYPE_QUAN_ASC)
                        || mSortType.equals(SORT_TYPE_QUAN_DESC)) {
                    if (mSortType.equals(SORT_TYPE_QUAN_ASC)) {
                        mSortType = SORT_TYPE_QUAN_DESC;
                        holder.setImgResource(R.id.ivQuanState, R.mipmap.ic_triangle_down);
                        if (sortTypeListener != null) {
                            sortTypeListener.onClick(mSortType);
                        }
                    } else {
                        mSortType = SORT_TYPE_QUAN_ASC;
                        holder.setImgResource(R.id.ivQuanState, R.mipmap.ic_triangle_up);
                        if (sortTypeListener != null) {
                            sortTypeListener.onClick(mSortType);
                        }
                    }
                } else {
                    mSortType = SORT_TYPE_QUAN_ASC;
                    holder.setTvColor(R.id.tvComprehensive, 0xff7c7c7c);
                    holder.setTvColor(R.id.tvSalesVolume, 0xff7c7c7c);
                    holder.setTvColor(R.id.tvPrice, 0xff7c7c7c);
                    holder.setTvColor(R.id.tvQuan, 0xffff6742);
                    holder.setTvColor(R.id.tvCommission, 0xff7c7c7c);
                    holder.setImgResource(R.id.ivQuanState, R.mipmap.ic_triangle_up);
                    if (sortTypeListener != null) {
                        sortTypeListener.onClick(mSortType);
                    }
                }
            });

            // Same toggle for commission: the first tap from another sort gives 13, then taps
            // alternate between 14 and 13, with ivCommissionState showing the direction.
            holder.setClickListener(R.id.commission, v -> {
                if (mSortType.equals(SORT_TYPE_COMMISSION_ASC)
                        || mSortType.equals(SORT_TYPE_COMMISSION_DESC)) {
                    if (mSortType.equals(SORT_TYPE_COMMISSION_ASC)) {
                        mSortType = SORT_TYPE_COMMISSION_DESC;
                        holder.setImgResource(R.id.ivCommissionState, R.mipmap.ic_triangle_down);
                        if (sortTypeListener != null) {
                            sortTypeListener.onClick(mSortType);
                        }
                    } else {
                        mSortType = SORT_TYPE_COMMISSION_ASC;
                        holder.setImgResource(R.id.ivCommissionState, R.mipmap.ic_triangle_up);
                        if (sortTypeListener != null) {
                            sortTypeListener.onClick(mSortType);
                        }
                    }
                } else {
                    mSortType = SORT_TYPE_COMMISSION_ASC;
                    holder.setTvColor(R.id.tvComprehensive, 0xff7c7c7c);
                    holder.setTvColor(R.id.tvSalesVolume, 0xff7c7c7c);
                    holder.setTvColor(R.id.tvPrice, 0xff7c7c7c);
                    holder.setTvColor(R.id.tvQuan, 0xff7c7c7c);
                    holder.setTvColor(R.id.tvCommission, 0xffff6742);
                    holder.setImgResource(R.id.ivCommissionState, R.mipmap.ic_triangle_up);
                    if (sortTypeListener != null) {
                        sortTypeListener.onClick(mSortType);
                    }
                }
            });

            // Each bind restores label colors and the active arrow from mSortType, so a recycled
            // or rebound sort bar matches the stored code. Arrows of inactive sorts are not
            // touched here and keep the icon they last had.
            if (mSortType.equals(SORT_TYPE_DEFAULT)) {
                holder.setTvColor(R.id.tvComprehensive, 0xffff6742);
                holder.setTvColor(R.id.tvSalesVolume, 0xff7c7c7c);
                holder.setTvColor(R.id.tvPrice, 0xff7c7c7c);
                holder.setTvColor(R.id.tvQuan, 0xff7c7c7c);
                holder.setTvColor(R.id.tvCommission, 0xff7c7c7c);
            } else if (mSortType.equals(SORT_TYPE_COUNT_DESC)) {
                holder.setTvColor(R.id.tvComprehensive, 0xff7c7c7c);
                holder.setTvColor(R.id.tvSalesVolume, 0xffff6742);
                holder.setTvColor(R.id.tvPrice, 0xff7c7c7c);
                holder.setTvColor(R.id.tvQuan, 0xff7c7c7c);
                holder.setTvColor(R.id.tvCommission, 0xff7c7c7c);
            } else if (mSortType.equals(SORT_TYPE_PRICE_ASC)) {
                holder.setTvColor(R.id.tvComprehensive, 0xff7c7c7c);
                holder.setTvColor(R.id.tvSalesVolume, 0xff7c7c7c);
                holder.setTvColor(R.id.tvPrice, 0xffff6742);
                holder.setTvColor(R.id.tvQuan, 0xff7c7c7c);
                holder.setTvColor(R.id.tvCommission, 0xff7c7c7c);
                holder.setImgResource(R.id.ivPriceState, R.mipmap.ic_triangle_up);
            } else if (mSortType.equals(SORT_TYPE_PRICE_DESC)) {
                holder.setTvColor(R.id.tvComprehensive, 0xff7c7c7c);
                holder.setTvColor(R.id.tvSalesVolume, 0xff7c7c7c);
                holder.setTvColor(R.id.tvPrice, 0xffff6742);
                holder.setTvColor(R.id.tvQuan, 0xff7c7c7c);
                holder.setTvColor(R.id.tvCommission, 0xff7c7c7c);
                holder.setImgResource(R.id.ivPriceState, R.mipmap.ic_triangle_down);
            } else if (mSortType.equals(SORT_TYPE_QUAN_ASC)) {
                holder.setTvColor(R.id.tvComprehensive, 0xff7c7c7c);
                holder.setTvColor(R.id.tvSalesVolume, 0xff7c7c7c);
                holder.setTvColor(R.id.tvPrice, 0xff7c7c7c);
                holder.setTvColor(R.id.tvQuan, 0xffff6742);
                holder.setTvColor(R.id.tvCommission, 0xff7c7c7c);
                holder.setImgResource(R.id.ivQuanState, R.mipmap.ic_triangle_up);
            } else if (mSortType.equals(SORT_TYPE_QUAN_DESC)) {
                holder.setTvColor(R.id.tvComprehensive, 0xff7c7c7c);
                holder.setTvColor(R.id.tvSalesVolume, 0xff7c7c7c);
                holder.setTvColor(R.id.tvPrice, 0xff7c7c7c);
                holder.setTvColor(R.id.tvQuan, 0xffff6742);
                holder.setTvColor(R.id.tvCommission, 0xff7c7c7c);
                holder.setImgResource(R.id.ivQuanState, R.mipmap.ic_triangle_down);
            } else if (mSortType.equals(SORT_TYPE_COMMISSION_ASC)) {
                holder.setTvColor(R.id.tvComprehensive, 0xff7c7c7c);
                holder.setTvColor(R.id.tvSalesVolume, 0xff7c7c7c);
                holder.setTvColor(R.id.tvPrice, 0xff7c7c7c);
                holder.setTvColor(R.id.tvQuan, 0xff7c7c7c);
                holder.setTvColor(R.id.tvCommission, 0xffff6742);
                holder.setImgResource(R.id.ivCommissionState, R.mipmap.ic_triangle_up);
            } else if (mSortType.equals(SORT_TYPE_COMMISSION_DESC)) {
                holder.setTvColor(R.id.tvComprehensive, 0xff7c7c7c);
                holder.setTvColor(R.id.tvSalesVolume, 0xff7c7c7c);
                holder.setTvColor(R.id.tvPrice, 0xff7c7c7c);
                holder.setTvColor(R.id.tvQuan, 0xff7c7c7c);
                holder.setTvColor(R.id.tvCommission, 0xffff6742);
                holder.setImgResource(R.id.ivCommissionState, R.mipmap.ic_triangle_down);
            }
        }
    }

    /**
     * Product card: image, title, price, sales, commission and an optional coupon badge; a tap
     * reports the item's two ids.
     */
    private class RcvContentItemView extends RcvBaseItemView<PddGoodsBean.DataBean.LikeDataBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.list_welfare;
        }

        @Override
        public boolean isForViewType(PddGoodsBean.DataBean.LikeDataBean itemData, int position) {
            // Used only for rows after position 1 whose is_cate is 0; position 0 matches neither
            // of the two views registered here.
            return position > 1 && itemData.getIs_cate() == 0;
        }

        @Override
        public void onBindView(RcvHolder holder, final PddGoodsBean.DataBean.LikeDataBean item, int i) {
            String imgUrl = item.getImg();
            // An empty image URL clears whatever image the recycled view already held.
            if (imgUrl != null && !"".equals(imgUrl)) {
                SimpleDraweeView img = holder.findView(R.id.img);
                img.setImageURI(item.getImg());
            } else {
                ((SimpleDraweeView) holder.findView(R.id.img)).setImageURI((String) null);
            }
            holder.setTvText(R.id.title, item.getName());
            holder.setTvText(R.id.price, item.getPrice());
            // Sales and commission text is built by concatenation: a fixed prefix with the sales
            // count, and a fixed prefix, the commission value and a fixed suffix.
            holder.setTvText(R.id.sales, "销量" + item.getSales_num());
            holder.setTvText(R.id.btn_get_commision, "赚" + String.valueOf(item.getCommission()) + "元");
            // A coupon price of zero or less hides the badge with INVISIBLE, which keeps its space
            // in the card instead of collapsing it.
            if (item.getCoupon_price() > 0) {
                holder.setVisibility(R.id.fl_quan, View.VISIBLE);
                holder.setTvText(R.id.coupon_price_text, item.getCoupon_price() + "元");
            } else {
                holder.setVisibility(R.id.fl_quan, View.INVISIBLE);
            }

            RelativeLayout rl_root = holder.findView(R.id.root);
            // NoDoubleClickListener decides when onNoDoubleClick runs. Both ids are turned into
            // strings by concatenation, and the welfare interface is read at tap time, so it must
            // be set before a card is tapped.
            rl_root.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    rcvWelfareAdapterInterface.GoodsItemOnClick(item.getId() + "", item.getGoods_id() + "");
                }
            });
        }
    }

    /**
     * Can be set or replaced at any time, because the handlers read this field when tapped.
     */
    public void setSortTypeListener(SortTypeListener sortTypeListener) {
        this.sortTypeListener = sortTypeListener;
    }

    /**
     * Receives the new sort code each time a tap changes mSortType; taps that change nothing do
     * not call it.
     */
    public interface SortTypeListener {
        void onClick(String sortType);
    }

}

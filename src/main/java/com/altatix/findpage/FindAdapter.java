/*
 * Shows the discovery feed in a RecyclerView: one adapter over a mixed list of beans, where each
 * inner item view claims one bean class, picks a layout and binds that bean's fields into its
 * views. On a GridLayoutManager a span lookup gives video and guess items one span and every other
 * item two. Binders store the views they bind in adapter fields and point them at one shared click
 * listener, which finds the tapped view by identity and forwards to the FindAdapterInterface set
 * through setonClickInterface. A small decoration class adds equal spacing around items.
 */
package com.altatix.findpage;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altatix.Interfaces.FindAdapterInterface;
import com.altatix.R;
import com.altatix.base.rcv.RcvMultiAdapter;
import com.altatix.base.rcv.base.RcvBaseItemView;
import com.altatix.base.rcv.holder.RcvHolder;
import com.altatix.findpage.bean.FindAdBean;
import com.altatix.findpage.bean.FindArticleIndex;
import com.altatix.findpage.bean.FindChallengeBothBean;
import com.altatix.findpage.bean.FindChallengeRoomBean;
import com.altatix.findpage.bean.FindGuessBean;
import com.altatix.findpage.bean.FindHelloBean;
import com.altatix.findpage.bean.FindQuoteBean;
import com.altatix.findpage.bean.FindVideoBean;
import com.altatix.findpage.bean.FindWarmTipsBean;
import com.altatix.utlis.NoDoubleClickListener;

import java.util.List;

//发现页面的adapter
public class FindAdapter extends RcvMultiAdapter<Object> {

    /**
     * Each of these view fields holds the view of its kind that was bound or tapped last; the
     * shared listener compares the clicked view against them, so a view matches only while it is
     * the one stored.
     */
    private TextView mCommissionView;
    private ImageView mCancelView;
    private TextView mRegionView;
    private ImageView mHintsView;
    private ImageView mRecommendedCancel;
    private FindAdapterInterface mFindAdapterInterface;
    SimpleDraweeView mLandView;
    private ImageView mEarlyCancelImg;
    private RelativeLayout mEarlyView;
    private RelativeLayout mRecommended;
    SimpleDraweeView mVideoRl;
    private TextView mWelfareView;
    private RelativeLayout mWelfareRL;
    private RelativeLayout mBoottom1RL;
    private RelativeLayout mBottom2RL;
    /**
     * Detail link of the video item bound most recently; VideoRlOnClick receives whatever value is
     * stored here at tap time.
     */
    private String mDetailLink;
    /**
     * The list given to the constructor; every binder and the span lookup index into it by adapter
     * position, so it has to stay in step with the positions the base adapter reports.
     */
    private List<Object> mFindDatalist;

    /**
     * Registers one item view per bean class; each decides in isForViewType whether it takes an
     * item, judged by that item's class.
     */
    public FindAdapter(Context context, List<Object> list) {
        super(context, list);
        this.mFindDatalist = list;

        addItemView(new RcvHelloItemView());
        addItemView(new RcvWarmTipsItemView());
        addItemView(new RcvQuoteItemView());
        addItemView(new RcvChallengeRoomItemView());
        addItemView(new RcvChallengeBothItemView());
        addItemView(new RcvVideoItemView());
        addItemView(new RcvAdItemView());
        addItemView(new RcvGuessItemView());
        addItemView(new RcvArticleItemView());
    }

    /**
     * Adds nothing to the base adapter's choice of type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // Span sizes are set only for a grid; with any other layout manager nothing here changes.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With no data every position gets the full two spans, and get is never called
                    // on an empty list.
                    if (mFindDatalist == null || mFindDatalist.size()==0) {
                        return 2;
                    }
                    // Video and guess items take one span, half of the two that every other item
                    // takes, so on a two-span grid two of them sit side by side in one row.
                    if (mFindDatalist.get(position) instanceof FindVideoBean.ArticleDataBean) {
                        return 1;
                    }
                    if (mFindDatalist.get(position) instanceof FindGuessBean.LikeDataBean) {
                        return 1;
                    }
                    return 2;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }

    }

    //刷新数据
    public void refreshFindData(List<Object> list) {
        // Binders keep reading mFindDatalist, which this method leaves as the constructor's list;
        // the new list goes only to the base adapter's refreshDatas.
        refreshDatas(list);
    }


    /**
     * One listener shared by all item views: it checks the tapped view by identity against the
     * stored fields in turn and calls the matching interface method. The warm tips, early family
     * and recommended cancel clicks pass the whole data list along; the others pass nothing or a
     * single value.
     */
    private View.OnClickListener mOnClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v == mCancelView) {
                mFindAdapterInterface.WarmCancel(mFindDatalist);
            } else if (v == mLandView) {
                mFindAdapterInterface.LandOnClick();
            } else if (v == mHintsView) {
                mFindAdapterInterface.HintsOnClick();
            } else if (v == mRegionView) {
                mFindAdapterInterface.RegionOnClick();
            } else if (v == mEarlyView) {
                mFindAdapterInterface.EarlyOnClick();
            } else if (v == mEarlyCancelImg) {
                mFindAdapterInterface.EarlyCancelOnClick(mFindDatalist);
            } else if (v == mRecommendedCancel) {
                mFindAdapterInterface.RecommendedCancelOnClick(mFindDatalist);
            } else if (v == mRecommended) {
                mFindAdapterInterface.RecommendedOnClick();
            } else if (v == mVideoRl) {
                mFindAdapterInterface.VideoRlOnClick(mDetailLink);
            } else if (v == mWelfareView) {
                // The goods id travels in the view's tag and must be a String, or the cast
                // throws.
                mFindAdapterInterface.WelfareRLOnClick((String) mWelfareView.getTag());
            } else if (v == mCommissionView) {
                mFindAdapterInterface.CommissionViewOnClick();
            } else if (v == mBoottom1RL) {
                mFindAdapterInterface.Bottom1OnClick();
            } else if (v == mBottom2RL) {
                mFindAdapterInterface.Bottom2OnClick();
            }
        }
    };


    /**
     * Must be called before the first tap, since every branch of the listener calls the interface
     * without a null check.
     */
    public void setonClickInterface(FindAdapterInterface findAdapterInterface) {
        mFindAdapterInterface = findAdapterInterface;
    }


    //文章展示
    protected class RcvArticleItemView extends RcvBaseItemView<Object> {
        /**
         * Position seen by the last isForViewType call, whatever the item type;
         * getItemViewLayoutId reads it, so the layout depends on isForViewType having just been
         * called for the same position.
         */
        int lastPosition;

        @Override
        public int getItemViewLayoutId() {
            // Reads the position isForViewType last stored in lastPosition, so the layout follows
            // the show_type of that item: 1 picks the single-image layout, anything else the
            // three-image one.
            if (((FindArticleIndex.ArticleDataBean) mFindDatalist.get(lastPosition)).getInfo().getShow_type() == 1) {
                return R.layout.find_bottom_icon1_layout;
            } else {
                return R.layout.find_bottom_icon2_layout;
            }
        }

        /**
         * Accepts only FindArticleIndex.ArticleDataBean; the video items use the separate
         * FindVideoBean.ArticleDataBean class, which this check does not take.
         */
        @Override
        public boolean isForViewType(Object item, int position) {
            lastPosition = position;
            return item instanceof FindArticleIndex.ArticleDataBean;
        }

        @Override
        public void onBindView(RcvHolder holder, Object object, int position) {
            // Like every binder here, reads the item from mFindDatalist by position rather than
            // from the object argument.
            FindArticleIndex.ArticleDataBean articleDataBean = (FindArticleIndex.ArticleDataBean) mFindDatalist.get(position);
            // show_type 1 fills the single-image views and 2 the three-image views; any other
            // value binds only the reminder bar below.
            int show_type = articleDataBean.getInfo().getShow_type();
            // Only items flagged is_one show the reminder bar; others hide it, so a recycled view
            // does not keep it shown.
            RelativeLayout reminder_rl = holder.findView(R.id.relativeLayout);
            reminder_rl.setVisibility(articleDataBean.isIs_one() ? View.VISIBLE : View.GONE);
            if (show_type == 1) {
                // Without this check an empty image list would give an index into nothing; with no
                // image the view is cleared, so it does not keep what it showed before.
                if (articleDataBean.getInfo().getImg_list().size() > 0) {
                    SimpleDraweeView imageView = holder.findView(R.id.img1);
                    // With 5 images, min(3, 5) = 3, so Math.random() * 3 floors to 0, 1 or 2; with
                    // 2 images it gives 0 or 1, and arr maps each index to itself. A new image may
                    // be picked on each bind of the same item.
                    int[] arr = new int[]{0, 1, 2};
                    // 随机选取一张图片,不超出图片数量
                    int imageIndex = (int) (Math.random() * Math.min(arr.length, articleDataBean.getInfo().getImg_list().size()));
                    Uri uri = Uri.parse(articleDataBean.getInfo().getImg_list().get(arr[imageIndex]));
                    if (uri != null && !"".equals(uri)) {
                        imageView.setImageURI(uri);
                    }
                } else {
                    ((SimpleDraweeView) holder.findView(R.id.img1)).setImageURI((Uri) null);
                }
                holder.setTvText(R.id.title_text, articleDataBean.getTitle());
                holder.setTvText(R.id.author_nickname_text, articleDataBean.getAuthor().getNickname());
                // The read count follows a fixed prefix, so a count of 120 shows as "阅读 120".
                holder.setTvText(R.id.read_num_text, "阅读 " + articleDataBean.getRead_num());
                // The tapped bottom1 view becomes mBoottom1RL, so the click listener matches every
                // bound article, not only the most recently bound one.
                holder.findView(R.id.boottom1).setOnClickListener(v -> {
                    mBoottom1RL = (RelativeLayout) v;
                    mOnClickListener.onClick(v);
                });
                setListener(holder);
            } else if (show_type == 2) {
                // Up to three images are shown; each slot is filled only when the list is long
                // enough, and cleared otherwise, so with 2 images the third view shows none.
                List<String> list = articleDataBean.getInfo().getImg_list();
                if (list.size() > 0) {
                    SimpleDraweeView imageView_2_1 = holder.findView(R.id.imageView_2_1);
                    imageView_2_1.setImageURI(Uri.parse(articleDataBean.getInfo().getImg_list().get(0)));
                } else {
                    ((SimpleDraweeView) holder.findView(R.id.imageView_2_1)).setImageURI((Uri) null);
                }
                if (list.size() > 1) {
                    SimpleDraweeView imageView_2_2 = holder.findView(R.id.imageView_2_2);
                    imageView_2_2.setImageURI(Uri.parse(articleDataBean.getInfo().getImg_list().get(1)));
                } else {
                    ((SimpleDraweeView) holder.findView(R.id.imageView_2_2)).setImageURI((Uri) null);
                }
                if (list.size() > 2) {
                    SimpleDraweeView imageView_2_3 = holder.findView(R.id.imageView_2_3);
                    imageView_2_3.setImageURI(Uri.parse(articleDataBean.getInfo().getImg_list().get(2)));
                } else {
                    ((SimpleDraweeView) holder.findView(R.id.imageView_2_3)).setImageURI((Uri) null);
                }
                holder.setTvText(R.id.title_text_2, articleDataBean.getTitle());
                holder.setTvText(R.id.author_nickname_text_2, articleDataBean.getAuthor().getNickname());
                // Same text fields as the single-image branch, written into the views suffixed _2.
                holder.setTvText(R.id.read_num_text_2, "阅读 " + articleDataBean.getRead_num());
                // As with bottom1, the tapped bottom2 view becomes mBottom2RL.
                holder.findView(R.id.bottom2).setOnClickListener(v -> {
                    mBottom2RL = (RelativeLayout) v;
                    mOnClickListener.onClick(v);
                });
                setListener(holder);
            }


        }
    }


    //猜你喜欢展示
    protected class RcvGuessItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof FindGuessBean.LikeDataBean;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.find_welfare_layout;
        }

        @Override
        public void onBindView(RcvHolder holder, Object object, int position) {
            FindGuessBean.LikeDataBean likeDataBean = (FindGuessBean.LikeDataBean) mFindDatalist.get(position);
            if (likeDataBean.getImg() != null && !"".equals(likeDataBean.getImg())) {
                SimpleDraweeView img = holder.findView(R.id.img);
                img.setImageURI(Uri.parse(likeDataBean.getImg()));
            }
            holder.setTvText(R.id.title, likeDataBean.getName());
            holder.setTvText(R.id.price, likeDataBean.getPrice());
            // Sales and commission are built as text, so a commission of 3.5 shows as "赚3.5元".
            holder.setTvText(R.id.sales, "销量" + likeDataBean.getSales_num());
            holder.setTvText(R.id.btn_get_commision, "赚" + likeDataBean.getCommission() + "元");
            holder.setTvText(R.id.coupon_price_text, likeDataBean.getCoupon_price() + "元");
            // A coupon price of 0 or less hides the badge with INVISIBLE, which keeps its space in
            // the layout, unlike GONE.
            holder.setVisibility(R.id.fl_quan, likeDataBean.getCoupon_price() > 0 ? View.VISIBLE : View.INVISIBLE);
            // The goods id travels in the tag; the tapped cell becomes mWelfareView, so every cell
            // opens its own goods, not only the last bound one.
            TextView welfareView = holder.findView(R.id.btn_get_commision);
            welfareView.setTag(likeDataBean.getGoods_id());
            welfareView.setOnClickListener(v -> {
                mWelfareView = (TextView) v;
                mOnClickListener.onClick(v);
            });
        }

    }

    //广告展示
    protected class RcvAdItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof FindAdBean;
        }

        @Override
        public void onBindView(RcvHolder holder, Object object, int position) {
            SimpleDraweeView imageView = holder.findView(R.id.image);
            FindAdBean findAdBean = (FindAdBean) mFindDatalist.get(position);
            Uri uri = Uri.parse(findAdBean.getPic());
            // The commission view of the ad bound last becomes mCommissionView, and its click
            // calls CommissionViewOnClick with no ad data.
            mCommissionView = holder.findView(R.id.commission);
            mCommissionView.setOnClickListener(mOnClickListener);
            imageView.setImageURI(uri);
            holder.setTvText(R.id.text, findAdBean.getTitle());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.find_show_icon_layout;
        }
    }


    //视频观看
    protected class RcvVideoItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof FindVideoBean.ArticleDataBean;
        }

        @Override
        public void onBindView(RcvHolder holder, Object object, int position) {
            // The image is loaded and mVideoRl reassigned only when video_img is non-null and
            // non-empty; otherwise mVideoRl keeps the view from an earlier bind.
            FindVideoBean.ArticleDataBean articleDataBean = (FindVideoBean.ArticleDataBean) mFindDatalist.get(position);
            String video_img = articleDataBean.getInfo().getVideo_img();
            if (video_img != null && !"".equals(video_img)) {
                Uri uri = Uri.parse(articleDataBean.getInfo().getVideo_img());
                mVideoRl = holder.findView(R.id.video_img);
                mVideoRl.setImageURI(uri);
            }
            holder.setTvText(R.id.describe_text, articleDataBean.getTitle());
            holder.setTvText(R.id.video_length, articleDataBean.getInfo().getVideo_length());
            // Overwritten on every video bind, so VideoRlOnClick receives the link of whichever
            // video was bound last.
            mDetailLink = articleDataBean.getDetail_link();
            setListener(holder);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.find_video_icon_layout;
        }
    }


    //发起挑战
    protected class RcvChallengeBothItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof FindChallengeBothBean;
        }

        @Override
        public void onBindView(RcvHolder holder, Object object, int position) {
            FindChallengeBothBean findChallengeBean = (FindChallengeBothBean) mFindDatalist.get(position);
            SimpleDraweeView avatorImg = holder.findView(R.id.avator_img);
            avatorImg.setImageURI(Uri.parse(findChallengeBean.getAvator()));
            // Both views are stored for the listener: the cancel view sends the data list to
            // RecommendedCancelOnClick, the card itself calls RecommendedOnClick with no argument.
            mRecommendedCancel = holder.findView(R.id.recommended_cancel);
            mRecommendedCancel.setOnClickListener(mOnClickListener);
            mRecommended = holder.findView(R.id.recommended);
            mRecommended.setOnClickListener(mOnClickListener);
            holder.setTvText(R.id.name_text, findChallengeBean.getNickname());
            // The day count goes into a sentence, so a day value of 21 shows as "发起了21天的挑战".
            holder.setTvText(R.id.day_text, "发起了" + findChallengeBean.getDay() + "天的挑战");
            holder.setTvText(R.id.daka_text, findChallengeBean.getChallenge_time());
            holder.setTvText(R.id.contract_text, findChallengeBean.getPrice());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.find_launch_a_challenge_layout;
        }
    }


    //早起家族
    protected class RcvChallengeRoomItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof FindChallengeRoomBean;
        }

        @Override
        public void onBindView(RcvHolder holder, Object object, int position) {
            FindChallengeRoomBean findChallengeRoomBean = (FindChallengeRoomBean) mFindDatalist.get(position);
            SimpleDraweeView early_img = holder.findView(R.id.early_img);
            early_img.setImageURI(Uri.parse(findChallengeRoomBean.getAvator()));
            // Same pattern as the challenge card: the cancel image sends the data list to
            // EarlyCancelOnClick and the card calls EarlyOnClick.
            mEarlyCancelImg = holder.findView(R.id.early_cancel_img);
            mEarlyCancelImg.setOnClickListener(mOnClickListener);
            mEarlyView = holder.findView(R.id.early);
            mEarlyView.setOnClickListener(mOnClickListener);
            holder.setTvText(R.id.early_text, findChallengeRoomBean.getTitle());
            holder.setTvText(R.id.daka_text, findChallengeRoomBean.getChallenge_time());
            holder.setTvText(R.id.profit_text, findChallengeRoomBean.getIncome_rate());
            // A day value of 7 shows as "连续7天".
            holder.setTvText(R.id.number_text, "连续" + findChallengeRoomBean.getDay() + "天");
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.find_early_family_layout;
        }
    }


    //一句简单的话
    protected class RcvQuoteItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof FindQuoteBean;
        }

        @Override
        public void onBindView(RcvHolder holder, Object object, int position) {
            FindQuoteBean findQuoteBean = (FindQuoteBean) mFindDatalist.get(position);
            holder.setTvText(R.id.title_text, findQuoteBean.getTitle());
            holder.setTvText(R.id.content_text, findQuoteBean.getContent());
            // The source follows a long dash, so a source S shows as "——S".
            holder.setTvText(R.id.text, "——" + findQuoteBean.getSource());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.find_simple_life_layout;
        }
    }


    //温馨提示
    protected class RcvWarmTipsItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof FindWarmTipsBean;
        }

        @Override
        public void onBindView(RcvHolder holder, Object object, int position) {
            FindWarmTipsBean warmTipsBean = (FindWarmTipsBean) mFindDatalist.get(position);
            holder.setTvText(R.id.reminder_text, warmTipsBean.getContent());
            // The close icon is stored for the listener, which passes the whole data list to
            // WarmCancel on tap.
            mCancelView = holder.findView(R.id.cancel_img);
            mCancelView.setOnClickListener(mOnClickListener);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.find_reminder_layout;
        }
    }

    /**
     * Every item gets mSpace on its left, right and bottom, and only the item at adapter position
     * 0 also on its top. With a space of 10 the gap between two stacked items is 10, not 20, and
     * the list starts 10 below its top edge.
     */
    static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The base call sets all four offsets to zero first, so top stays 0 for every item but
            // the first.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;

            // A view not yet bound to a position reports NO_POSITION (-1), which is not 0 and gets
            // no top offset.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            }


        }
    }

    //首页头部展示
    protected class RcvHelloItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof FindHelloBean;
        }

        @Override
        public void onBindView(RcvHolder holder, Object object, int position) {
            // The header icon is parsed from getIcon with no empty check before it is loaded.
            FindHelloBean findHelloBean = (FindHelloBean) mFindDatalist.get(position);
            Uri uri = Uri.parse(findHelloBean.getIcon());
            SimpleDraweeView starlight = holder.findView(R.id.starlight);
            starlight.setImageURI(uri);

            // The region text is the only tappable view in the header; it becomes mRegionView and
            // its tap calls RegionOnClick.
            mRegionView = holder.findView(R.id.region_text);
            mRegionView.setOnClickListener(mOnClickListener);
            holder.setTvText(R.id.hello_text, findHelloBean.getTitle());
            holder.setTvText(R.id.to_greet_text, findHelloBean.getWelcome());
            // The city is shown in brackets, so a city C shows as "[C]".
            holder.setTvText(R.id.region_text, "[" + findHelloBean.getCity() + "]");
            holder.setTvText(R.id.weather_text, findHelloBean.getWeather());
            holder.setTvText(R.id.time_text, findHelloBean.getTime());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.find_home_page_head_layout;
        }
    }


}

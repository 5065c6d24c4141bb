/*
 * Shows a mixed list of Object rows in a RecyclerView: a greeting header, today's tips, a
 * settlement summary, hot rooms, articles, an ad, goods, challenge invites and spacers. The
 * constructor registers one item view per row kind. Each item view's isForViewType picks rows by
 * class or, for plain String rows, by exact text. Its onBindView fills the layout and sends taps
 * to the GetUpEarlyInterface given through setOnClickInterface. Under a GridLayoutManager, goods
 * rows take one of two spans and every other row the full width, and SpaceItemDecoration adds
 * gutters only around goods cells.
 */
package com.altatix.getupearly;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altatix.Interfaces.GetUpEarlyInterface;
import com.altatix.R;
import com.altatix.base.rcv.RcvMultiAdapter;
import com.altatix.base.rcv.base.RcvBaseItemView;
import com.altatix.base.rcv.holder.RcvHolder;
import com.altatix.findpage.bean.FindAdBean;
import com.altatix.findpage.bean.FindArticleIndex;
import com.altatix.findpage.bean.FindHelloBean;
import com.altatix.findpage.bean.FindWarmTipsBean;
import com.altatix.getupearly.bean.FriendBean;
import com.altatix.getupearly.bean.GetUpEarlyGoodsBean;
import com.altatix.getupearly.bean.RoomHotBean;
import com.altatix.getupearly.bean.ToDayBean;
import com.altatix.getupearly.bean.ToDayInfoBean;
import com.altatix.utlis.NoDoubleClickListener;
import com.paradoxie.autoscrolltextview.VerticalTextview;

import java.util.ArrayList;
import java.util.List;

public class GetUpEarlyAdpter extends RcvMultiAdapter<Object> {

    /**
     * Scrolling text view from the most recently bound ToDayInfoBean row; it stays null until that
     * row is first bound, which is why startAutoScroll and stopAutoScroll check for null.
     */
    private VerticalTextview reminderTextLeft;
    /**
     * Second scrolling view of the same tips row; its entries are tappable and map by index onto
     * the row's room id list.
     */
    private VerticalTextview earlyRise;
    /**
     * Receiver of every tap in every row; each click handler dereferences it, so
     * setOnClickInterface must be called before the user can tap a bound row.
     */
    private GetUpEarlyInterface mGetUpEarlyInterface;
    /**
     * Starts the tips scrollers only on the first bind of a ToDayInfoBean row, so rebinding does
     * not restart them; after that, scrolling is driven by startAutoScroll and stopAutoScroll.
     */
    private boolean firstTipsBind = true;

    public GetUpEarlyAdpter(Context context) {
        // The adapter starts with no data list; the span lookup below handles the null list by
        // giving every position the full width.
        super(context, null);

        // One item view per row kind; the two String rows are told apart by their exact text and
        // the three article views by image count.
        addItemView(new RcvHelloItemView());
        addItemView(new RcvTodayInfoItemView());
        addItemView(new RcvWarmTipsItemView());
        addItemView(new RcvSettlementItemView());
        addItemView(new RcvHotRoomItemView());
        addItemView(new RcvArticleTextItemView());
        addItemView(new RcvArticleOneImageItemView());
        addItemView(new RcvArticleImagesItemView());
        addItemView(new RcvAdItemView());
        addItemView(new RcvGoodsItemView());
        addItemView(new RcvChallengeBothHeadItemView());
        addItemView(new RcvChallengeBothItemView());
        addItemView(new RcvSpacerItemView());
    }

    /**
     * Pauses both tips scrollers if the tips row has been bound; callers use this with
     * startAutoScroll to pause and resume scrolling.
     */
    public void stopAutoScroll() {
        if (reminderTextLeft != null)
            reminderTextLeft.stopAutoScroll();
        if (earlyRise != null)
            earlyRise.stopAutoScroll();
    }

    public void startAutoScroll() {
        if (reminderTextLeft != null)
            reminderTextLeft.startAutoScroll();
        if (earlyRise != null)
            earlyRise.startAutoScroll();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        // Span sizes are set only for a GridLayoutManager; the values 1 and 2 assume a span count
        // of two, so a goods cell fills half a row.
        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
        if (mLayoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayoutManager;
            //商品占半行，其余条目占一整行
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Before any data is set there is nothing to look up, so every position is
                    // given the full two-span width.
                    if (getDatas() == null)
                        return 2;
                    Object item = getDatas().get(position);
                    if (item instanceof GetUpEarlyGoodsBean.DataBean.LikeDataBean) {
                        //商品占用1个SpanSize
                        return 1;
                    } else {
                        //其他情况都占用2个SpanSize，即占一整行
                        return 2;
                    }
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     * 通过Item的位置来判断是否是SectionLabel的位置
     *
     * @param position Item的位置
     * @return 是SectionLabel的位置则返回true，否则返回false
     */
    private boolean isInSectionLabelPos(int position) {
        int itemPosition = position - getHeadCounts();
        return mDataList.size() > 0
                && itemPosition < mDataList.size()
                && position == 1;
    }

    /**
     * Greeting header: background image, greeting text, city, weather and the create-room prompt.
     */
    protected class RcvHelloItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof FindHelloBean;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.getupearly_home_page_head_layout;
        }

        @Override
        public void onBindView(RcvHolder holder, Object o, int position) {
            final FindHelloBean findHelloBean = (FindHelloBean) getDatas().get(position);
            //星空周围背景
            SimpleDraweeView starlight = holder.findView(R.id.starlight);
            // With data, the icon is loaded only when its URL is non-empty, and the city is
            // wrapped in brackets, so "X" shows as "[X]". Without data, a fixed starlight
            // background is used instead.
            if (findHelloBean.isHasData()) {
                String iconUrl = findHelloBean.getIcon();

                if (iconUrl != null && !"".equals(iconUrl))
                    starlight.setImageURI(Uri.parse(iconUrl));
                //起床心语
                holder.setTvText(R.id.hello_text, findHelloBean.getTitle());
                //建议开房间
                holder.setTvText(R.id.to_greet_text, findHelloBean.getWelcome());
                //地区
                holder.setTvText(R.id.region_text, "[" + findHelloBean.getCity() + "]");
                //天气
                holder.setTvText(R.id.weather_text, findHelloBean.getWeather());
            } else {
                starlight.setBackgroundResource(R.mipmap.find_starlight_7);
            }
            //点击创建房间
            holder.setClickListener(R.id.to_greet_text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mGetUpEarlyInterface.CreatRoomOnClick();
                }
            });

        }
    }

    /**
     * Today's tips row; unlike the plain warm-tips row, its two text lines auto-scroll through
     * lists.
     */
    protected class RcvTodayInfoItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof ToDayInfoBean;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.getupearly_reminder_layout;
        }

        @Override
        public void onBindView(final RcvHolder holder, Object o, int position) {
            final ToDayInfoBean toDayInfoBean = (ToDayInfoBean) getDatas().get(position);
            //温馨提示一
            holder.setTvText(R.id.reminder_title, toDayInfoBean.getTitle());
            //温馨提示二
            reminderTextLeft = holder.findView(R.id.reminder_text_left);
            reminderTextLeft.setTextList(toDayInfoBean.getPrice_win_list());
            reminderTextLeft.setText(13, 0, Color.parseColor("#333333"));
            // Each entry stays on screen for 3000 ms before scrolling on; the 300 ms animation
            // time is set once, on first bind.
            reminderTextLeft.setTextStillTime(3000);
            //早起
            earlyRise = holder.findView(R.id.early_rise);
            earlyRise.setTextList(toDayInfoBean.getBottom_text_list());
            earlyRise.setText(11, 0, Color.parseColor("#aaaaaa"));
            earlyRise.setTextStillTime(3000);
            // Tapping entry i of the bottom list joins room i of room_id_list, so both lists must
            // be in the same order and the room list must be at least as long.
            final ArrayList<String> roomIdList = toDayInfoBean.getRoom_id_list();
            earlyRise.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    mGetUpEarlyInterface.JoinChallengeOnClick(roomIdList.get(position));
                }
            });


            //关闭按钮
            holder.setClickListener(R.id.cancel_img, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Scrolling is stopped before the host is told to close the row, so the
                    // removed views stop animating.
                    reminderTextLeft.stopAutoScroll();
                    earlyRise.stopAutoScroll();
                    mGetUpEarlyInterface.ReminderCloseOnclick();
                }
            });

            if (firstTipsBind) {
                firstTipsBind = false;
                reminderTextLeft.setAnimTime(300);
                earlyRise.setAnimTime(300);
                // 开始滚动
                reminderTextLeft.startAutoScroll();
                earlyRise.startAutoScroll();
            }


        }
    }

    /**
     * Static version of the tips row: the same view ids are filled with plain text instead of
     * scrolling lists, and only the close button reacts.
     */
    protected class RcvWarmTipsItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof FindWarmTipsBean;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.getupearly_reminder_layout_;
        }

        @Override
        public void onBindView(final RcvHolder holder, Object o, int position) {
            FindWarmTipsBean findWarmTipsBean = (FindWarmTipsBean) getDatas().get(position);
            //温馨提示一
            holder.setTvText(R.id.reminder_title, findWarmTipsBean.getTitle());
            //温馨提示二
            holder.setTvText(R.id.reminder_text_left, findWarmTipsBean.getContent());
            //早起
            holder.setTvText(R.id.early_rise, findWarmTipsBean.getBottom_text());
            //关闭按钮
            holder.setClickListener(R.id.cancel_img, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    mGetUpEarlyInterface.ReminderCloseOnclick();
                }
            });
        }
    }

    /**
     * Settlement summary: title, income and counts of early-rise rooms and PK challenges, plus two
     * action buttons.
     */
    protected class RcvSettlementItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof ToDayBean;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.getupearly_settlement_layout;
        }

        @Override
        public void onBindView(RcvHolder holder, Object o, int position) {
            final ToDayBean today = (ToDayBean) getDatas().get(position);
            //结算中
            holder.setTvText(R.id.title_text, today.getTitle());
            //金额
            holder.setTvText(R.id.textView3, today.getIncome());
            //早起房间
            holder.setTvText(R.id.textView4, today.getCount_room() == -1 ? "--:--" : "" + today.getCount_room());
            //早起PK
            holder.setTvText(R.id.textView5, today.getCount_both() == -1 ? "--:--" : "" + today.getCount_both());
            //创建早起房间点击
            holder.setClickListener(R.id.imageView3, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    mGetUpEarlyInterface.EarlyRoomOnClick();
                }
            });
            //发起挑战点击
            holder.setClickListener(R.id.imageView4, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    mGetUpEarlyInterface.FriendChallengeOnclick();
                }
            });

        }
    }


    /**
     * Hot room card: avatar, name, check-in time, historical income rate and consecutive days,
     * with join and dismiss actions.
     */
    protected class RcvHotRoomItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof RoomHotBean.DataBean;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.find_early_family_layout;
        }

        @Override
        public void onBindView(RcvHolder holder, Object o, int position) {
            final RoomHotBean.DataBean dataBean = (RoomHotBean.DataBean) getDatas().get(position);
            //头像
            SimpleDraweeView avator_img = holder.findView(R.id.early_img);
            String avatarUrl = dataBean.getAvator();
            if (avatarUrl != null && !"".equals(avatarUrl))
                avator_img.setImageURI(Uri.parse(avatarUrl));
            //名称
            holder.setTvText(R.id.early_text, dataBean.getTitle());

            holder.setTvText(R.id.daka_text, "打卡时间 " + dataBean.getChallenge_time());

            // The rate is shown as a percentage, so an income rate of 12 reads "历史收益率 12%".
            holder.setTvText(R.id.profit_text, "历史收益率 " + dataBean.getIncome_rate() + "%");

            holder.setTvText(R.id.number_text, "连续" + dataBean.getDay() + "天");

            holder.setClickListener(R.id.join_rl, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    mGetUpEarlyInterface.JoinChallengeOnClick(dataBean.getRoom_id());
                }
            });

            holder.setClickListener(R.id.early_cancel_img, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // The dismiss callback receives the adapter position this row had when it was
                    // bound, along with the room id, so the host can remove the row.
                    mGetUpEarlyInterface.ChallengeCloseOnClick(position, dataBean.getRoom_id());
                }
            });
        }
    }

    /**
     * Article row with no images; it uses its own layout ids, which have a "_0" suffix.
     */
    protected class RcvArticleTextItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            if (item instanceof FindArticleIndex.ArticleDataBean) {
                FindArticleIndex.ArticleDataBean articleDataBean = ((FindArticleIndex.ArticleDataBean) item);
                // The three article views split items by image count: null or empty goes here,
                // exactly 1 goes to RcvArticleOneImageItemView, and more than 1 goes to
                // RcvArticleImagesItemView. Only one of them ever matches an item.
                return articleDataBean.getInfo().getImg_list() == null || articleDataBean.getInfo().getImg_list().size() == 0;
            }
            return false;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.find_bottom_icon0_layout;
        }

        private int indx;

        @Override
        public void onBindView(RcvHolder holder, Object obj, final int position) {
            // The item is read from getDatas() by position, not from the bound object parameter.
            final FindArticleIndex.ArticleDataBean articleDataBean = (FindArticleIndex.ArticleDataBean) getDatas().get(position);
            //标题
            holder.setTvText(R.id.title_text_0, articleDataBean.getTitle());
            //昵称
            holder.setTvText(R.id.author_nickname_text_0, articleDataBean.getAuthor().getNickname());
            //阅读
            holder.setTvText(R.id.read_num_text_0, "阅读 " + articleDataBean.getRead_num());

            // Every article layout sends the same callback, with the detail link and the article
            // id.
            holder.setClickListener(R.id.bottom0, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mGetUpEarlyInterface.ArticleOnClick(articleDataBean.getDetail_link(), articleDataBean.getId());
                }
            });

        }
    }

    /**
     * Article row with one image, shown next to the title, author and read count.
     */
    protected class RcvArticleOneImageItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            if (item instanceof FindArticleIndex.ArticleDataBean) {
                FindArticleIndex.ArticleDataBean articleDataBean = ((FindArticleIndex.ArticleDataBean) item);
                return articleDataBean.getInfo().getImg_list() != null && articleDataBean.getInfo().getImg_list().size() == 1;
            }
            return false;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.find_bottom_icon1_layout;
        }

        @Override
        public void onBindView(RcvHolder holder, Object obj, int position) {
            final FindArticleIndex.ArticleDataBean articleDataBean = (FindArticleIndex.ArticleDataBean) getDatas().get(position);
            //标题
            holder.setTvText(R.id.title_text, articleDataBean.getTitle());
            //昵称
            holder.setTvText(R.id.author_nickname_text, articleDataBean.getAuthor().getNickname());
            //阅读
            holder.setTvText(R.id.read_num_text, "阅读 " + articleDataBean.getRead_num());

            List<String> imgList = articleDataBean.getInfo().getImg_list();
            // RcvArticleOneImageItemView matches only lists of size 1, so this shows the single image.
            if (imgList.size() > 0) {
                String url = imgList.get(0);
                // Null or empty URLs are skipped instead of parsed, and a missing image view is
                // tolerated.
                if (url != null && !"".equals(url)) {
                    SimpleDraweeView draweeView = holder.findView(R.id.img1);
                    if (draweeView != null)
                        draweeView.setImageURI(Uri.parse(url));
                }
            }

            holder.setClickListener(R.id.boottom1, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mGetUpEarlyInterface.ArticleOnClick(articleDataBean.getDetail_link(), articleDataBean.getId());
                }
            });

        }
    }

    /**
     * Article row with two or more images; it fills up to three image slots and ignores any
     * further images.
     */
    protected class RcvArticleImagesItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            if (item instanceof FindArticleIndex.ArticleDataBean) {
                FindArticleIndex.ArticleDataBean articleDataBean = ((FindArticleIndex.ArticleDataBean) item);
                return articleDataBean.getInfo().getImg_list() != null && articleDataBean.getInfo().getImg_list().size() > 1;
            }
            return false;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.find_bottom_icon2_layout;
        }

        @Override
        public void onBindView(RcvHolder holder, Object obj, int position) {
            final FindArticleIndex.ArticleDataBean articleDataBean = (FindArticleIndex.ArticleDataBean) getDatas().get(position);
            //标题
            holder.setTvText(R.id.title_text_2, articleDataBean.getTitle());
            //昵称
            holder.setTvText(R.id.author_nickname_text_2, articleDataBean.getAuthor().getNickname());
            //阅读
            holder.setTvText(R.id.read_num_text_2, "阅读 " + articleDataBean.getRead_num());

            // A list of two fills slots 1 and 2 and hides slot 3; a list of four fills all three
            // slots and drops the fourth.
            List<String> imgList = articleDataBean.getInfo().getImg_list();
            if (imgList.size() > 0) {
                String url = imgList.get(0);
                if (url != null && !"".equals(url)) {
                    SimpleDraweeView draweeView = holder.findView(R.id.imageView_2_1);
                    if (draweeView != null)
                        draweeView.setImageURI(Uri.parse(url));
                }
            }

            if (imgList.size() > 1) {
                String url = imgList.get(1);
                if (url != null && !"".equals(url)) {
                    SimpleDraweeView draweeView = holder.findView(R.id.imageView_2_2);
                    if (draweeView != null)
                        draweeView.setImageURI(Uri.parse(url));
                }
            }

            if (imgList.size() > 2) {
                String url = imgList.get(2);
                if (url != null && !"".equals(url)) {
                    SimpleDraweeView draweeView = holder.findView(R.id.imageView_2_3);
                    if (draweeView != null) {
                        // Slot 3 is made visible again whenever it is used, because a recycled
                        // holder may have hidden it for an earlier row.
                        holder.setVisibility(R.id.imageView_2_3, View.VISIBLE);
                        draweeView.setImageURI(Uri.parse(url));
                    }
                } else {
                    // Slot 3 is hidden, not left empty, when the third URL is null or empty or
                    // there are only two images.
                    holder.setVisibility(R.id.imageView_2_3, View.GONE);
                }
            } else {
                holder.setVisibility(R.id.imageView_2_3, View.GONE);
            }

            holder.setClickListener(R.id.bottom2, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mGetUpEarlyInterface.ArticleOnClick(articleDataBean.getDetail_link(), articleDataBean.getId());
                }
            });

        }
    }


    /**
     * Ad banner with a fixed layout; binding only wires the tap to the welfare callback.
     */
    protected class RcvAdItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof FindAdBean;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.find_show_icon_layout;
        }

        @Override
        public void onBindView(RcvHolder holder, Object o, int position) {
            holder.setClickListener(R.id.commission, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mGetUpEarlyInterface.WelfareOnClick();
                }
            });
        }
    }

    /**
     * Goods cell, half a row wide in the grid: image, name, price, sales count, commission and an
     * optional coupon badge.
     */
    protected class RcvGoodsItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof GetUpEarlyGoodsBean.DataBean.LikeDataBean;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.find_welfare_layout;
        }

        @Override
        public void onBindView(final RcvHolder holder, Object o, int position) {
            final GetUpEarlyGoodsBean.DataBean.LikeDataBean goodsDataBean = (GetUpEarlyGoodsBean.DataBean.LikeDataBean) getDatas().get(position);
            //图片
            String imgUrl = goodsDataBean.getImg();
            if (imgUrl != null && !"".equals(imgUrl)) {
                SimpleDraweeView draweeView = holder.findView(R.id.img);
                draweeView.setImageURI(Uri.parse(imgUrl));
            }

            //描述
            holder.setTvText(R.id.title, goodsDataBean.getName());

            //价格
            holder.setTvText(R.id.price, goodsDataBean.getPrice());

            //销量
            holder.setTvText(R.id.sales, "销量" + goodsDataBean.getSales_num());

            //赚钱
            holder.setTvText(R.id.btn_get_commision, "赚" + goodsDataBean.getCommission() + "元");

            //优惠卷价格设置
            if (goodsDataBean.getCoupon_price() > 0) {
                holder.setVisibility(R.id.fl_quan, View.VISIBLE);
                holder.setTvText(R.id.coupon_price_text, goodsDataBean.getCoupon_price() + "元");
            } else {
                // INVISIBLE, not GONE, keeps the coupon badge's space, so cells with and without a
                // coupon keep the same layout size.
                holder.setVisibility(R.id.fl_quan, View.INVISIBLE);
            }

            RelativeLayout root = holder.findView(R.id.root);
            //获取赚钱点击事件
            root.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Both ids are turned into strings by concatenating them with "" before they
                    // are passed to the host.
                    mGetUpEarlyInterface.GetCommissionOnClick("" + goodsDataBean.getId(), "" + goodsDataBean.getGoods_id());
                }
            });

        }
    }

    /**
     * Header above the challenge invites; it is selected by a String row with this exact text and
     * has no data to bind.
     */
    protected class RcvChallengeBothHeadItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof String && "GETUPEARLY_CHALLENGE_BOTH_HEAD_LAYOUT".equals(item);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.getupearly_challenge_both_head_layout;
        }

        @Override
        public void onBindView(final RcvHolder holder, Object o, int position) {
            holder.setClickListener(R.id.launch_a_challenge, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    mGetUpEarlyInterface.launchChallengeOnClick();
                }
            });

        }
    }

    /**
     * Friend challenge invite: avatar, nickname, days, check-in time and deposit, with accept and
     * dismiss actions.
     */
    protected class RcvChallengeBothItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof FriendBean.DataBean;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.getuoearly_challenge_both_layout;
        }

        @Override
        public void onBindView(final RcvHolder holder, Object o, final int position) {
            // Binding is skipped when the bound object is null; otherwise the item is re-read from
            // getDatas() by position.
            if (o != null) {
                final FriendBean.DataBean findChallengeBothBean = (FriendBean.DataBean) getDatas().get(position);
                String avator = findChallengeBothBean.getAvator();
                if (avator != null && !"".equals(avator)) {
                    SimpleDraweeView draweeView = holder.findView(R.id.avator_img);
                    draweeView.setImageURI(Uri.parse(avator));
                }

                //昵称
                holder.setTvText(R.id.name_text, findChallengeBothBean.getNickname());

                //发起了几天挑战
                holder.setTvText(R.id.day_text, "发起了" + findChallengeBothBean.getDay() + "天的挑战");

                //打卡时间
                holder.setTvText(R.id.daka_text, "打卡时间 " + findChallengeBothBean.getChallenge_time());

                //契约金
                holder.setTvText(R.id.contract_text, "契约金 ¥ " + findChallengeBothBean.getPrice());
                //推荐点击事件
                holder.setClickListener(R.id.recommended, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        // Both callbacks get the adapter position this row had when it was bound;
                        // the accept callback also gets the whole DataBean, the dismiss callback
                        // only its challenge id.
                        mGetUpEarlyInterface.ChallengeBothOnClick(findChallengeBothBean, position);
                    }
                });

                holder.setClickListener(R.id.recommended_cancel, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        mGetUpEarlyInterface.ChallengeBothCloseOnClick(position, findChallengeBothBean.getChallenge_id());
                    }
                });

            }

        }
    }

    /**
     * Spacer row selected by the exact String "VIEW_WITH_TEN_DP"; its layout supplies the space,
     * so there is nothing to bind.
     */
    protected class RcvSpacerItemView extends RcvBaseItemView<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return "VIEW_WITH_TEN_DP".equals(item);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.view_with_ten_dp;
        }

        @Override
        public void onBindView(final RcvHolder holder, Object o, int position) {

        }
    }

    public void setOnClickInterface(GetUpEarlyInterface clickInterface) {
        this.mGetUpEarlyInterface = clickInterface;
    }

    /**
     * Adds horizontal gutters around goods cells only; every other row gets a zero rect.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gutter width in pixels: a full gutter at the outer edge of each goods cell and half a
         * gutter on its inner side.
         */
        int mSpace;
        /**
         * Source of the data list used to look up the row's type; when it is null, every view gets
         * zero offsets.
         */
        GetUpEarlyAdpter mGetUpEarlyAdpter;

        public SpaceItemDecoration(int space, GetUpEarlyAdpter getUpEarlyAdpter) {
            this.mSpace = space;
            this.mGetUpEarlyAdpter = getUpEarlyAdpter;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (mGetUpEarlyAdpter != null) {
                int left = 0;
                int right = 0;
                int bottom = 0;
                int top = 0;
                // The item is looked up by the view's current adapter position; a view being
                // removed has none (NO_POSITION) and gets an empty rect.
                int position = parent.getChildAdapterPosition(view);
                Object obj = position == RecyclerView.NO_POSITION ? null : mGetUpEarlyAdpter.getDatas().get(position);


                if (obj instanceof GetUpEarlyGoodsBean.DataBean.LikeDataBean) {//是商品
                    // With a space of 20, the left cell gets 20 left and 10 right and the right
                    // cell 10 left and 20 right, so the middle gap also totals 20. Goods cells
                    // also get a 1-pixel bottom offset.
                    if (getSpanIndex(view, parent, getSpanCount(parent)) == 0) { //左边的view
                        left = mSpace;
                        right = mSpace / 2;
                    } else {
                        left = mSpace / 2;
                        right = mSpace;
                    }

                    bottom = 1;
                }
                outRect.set(left, top, right, bottom);
            }


        }


        /**
         * Reads the span count from either grid kind and uses 1 for any other layout manager.
         */
        private int getSpanCount(RecyclerView parent) {
            int spanCount = 1;
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            }
            return spanCount;
        }

        /**
         * Casts to GridLayoutManager, so goods offsets need the grid layout. The index comes from
         * the adapter's span lookup: after a full-width row, goods cells alternate 0, 1, 0, and so
         * on.
         */
        private int getSpanIndex(View view, RecyclerView parent, int spanCount) {
            int position = parent.getChildAdapterPosition(view);
            return ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanIndex(position, spanCount);
        }

    }


}

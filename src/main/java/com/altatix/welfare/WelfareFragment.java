/*
 * Shows a two-column grid of goods loaded page by page from getPddGoods, with a collapsing header,
 * a pinned title bar, the user's avatar and a red dot for unread pushes. lazyLoad reloads page 1
 * with a placeholder row for the sort bar, and loadMore fetches the next page. mRefreshCount lets
 * loadMore drop replies that were started before a reload. RxBus subscriptions keep the avatar and
 * the dot current, and the HAS_NEW_PUSH_MESSAGE preference holds the dot state across pages.
 * Avatar and bell clicks send logged-out users to login.
 */
package com.altatix.welfare;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.altatix.Interfaces.RcvWelfareAdapterInterface;
import com.altatix.R;
import com.altatix.adapter.RcvProductSearchResultAdapter;
import com.altatix.api.Api;
import com.altatix.api.HttpErrorFunc;
import com.altatix.api.RxSchedulers;
import com.altatix.api.ServerResultFunc;
import com.altatix.api.exception.ApiException;
import com.altatix.api.support.SampleProgressObserver;
import com.altatix.base.RxBus;
import com.altatix.base.SimpleBaseFragment;
import com.altatix.data.bean.PddGoodsBean;
import com.altatix.data.db.UserInfo;
import com.altatix.manager.TokenManager;
import com.altatix.manager.UserManager;
import com.altatix.productdeatil.ProductDetailActivity;
import com.altatix.receiver.MessageReceiver;
import com.altatix.utlis.SharedPreferencesUtils;
import com.altatix.welfare.decoration.RcvWelfareGridDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利：拼多多商品两列网格，顶部排序栏
 * Welfare: the goods grid over getPddGoods pages, sorted through the adapter's sort bar.
 */
public class WelfareFragment extends SimpleBaseFragment implements RcvWelfareAdapterInterface {

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.newsDot)
    ImageView ivNewsDot;
    @BindView(R.id.newsDot1)
    ImageView ivNewsDot1;
    @BindView(R.id.ivGoToTop)
    ImageView ivGoToTop;
    @BindView(R.id.userImg)
    SimpleDraweeView ivUserImg;
    @BindView(R.id.userImg1)
    SimpleDraweeView ivUserImg1;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;

    private RcvProductSearchResultAdapter mAdapter;

    /**
     * 当前排序方式，和排序栏的 sort_type 一致；换排序时从第一页重新加载
     */
    private String mSortType = "0";
    /**
     * The last page shown; loadMore asks for mPage + 1 and advances mPage only when that page had
     * goods.
     */
    private int mPage = 1;
    /**
     * 每次从第一页刷新加一；换排序前发出的加载更多回来时丢弃
     */
    private int mRefreshCount = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_welfare, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 头部收起后显示固定的第二个标题栏
        appBarLayout.addOnOffsetChangedListener((appBar, verticalOffset) -> {
            int range = appBar.getTotalScrollRange();
            // -verticalOffset runs from 0 when expanded up to the scroll range when collapsed. For
            // example, with range 300, offset -300 shows the bar and -299 hides it; a range of 0
            // never shows it.
            titleBar.setVisibility(range > 0 && -verticalOffset >= range ? View.VISIBLE : View.GONE);
        });

        // The adapter puts the sort bar at position 1, so it gets exactly one header and the
        // first page a placeholder row at data index 0 for the bar to stand on.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.addItemDecoration(new RcvWelfareGridDecoration(20, 0xffeeeeee));
        mAdapter = new RcvProductSearchResultAdapter(getContext());
        mAdapter.addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.head_welfare, rv, false));
        mAdapter.setRcvWelfareAdapterInterface(this);
        mAdapter.setSortTypeListener(sortType -> {
            // The new sort is stored before lazyLoad, so the reload and the pages after it use it.
            mSortType = sortType;
            lazyLoad();
        });
        rv.setAdapter(mAdapter);

        ivGoToTop.setOnClickListener(v -> {
            rv.scrollToPosition(0);
            appBarLayout.setExpanded(true);
        });

        rxManager.on(this, UserInfo.class, (userInfo) -> {
            // UserInfoActivity posts the updated UserInfo after an avatar upload.
            updateUserImg(userInfo);
        });

        // 发来的 ImageView 只是清除红点的信号
        rxManager.on(this, ImageView.class, (object) -> {
            ivNewsDot.setVisibility(View.GONE);
            ivNewsDot1.setVisibility(View.GONE);
        });

        //接收推送的消息
        rxManager.on(this, MessageReceiver.class, (object) -> {
            // MessageReceiver posts itself after setting the flag, so re-reading the flag is
            // enough.
            receiverMessage();
        });

        // Sets the dot from the stored flag before any broadcast arrives.
        receiverMessage();

        String avator = UserManager.getUserInfo().getAvator();
        if (avator == null || avator.equals("")) {
            // With no avatar, the default head is set as the background and no image URI is
            // loaded.
            ivUserImg.setBackgroundResource(R.mipmap.ic_default_head);
            ivUserImg1.setBackgroundResource(R.mipmap.ic_default_head);
        } else {
            ivUserImg.setImageURI(avator);
            ivUserImg1.setImageURI(avator);
        }
    }

    /**
     * 刷新数据：当前排序的第一页
     */
    @Override
    protected void lazyLoad() {
        mPage = 1;
        // Bumped before the request, so any loadMore started earlier now holds a stale count.
        // Example: the count is 1, a loadMore captures 1, then the sort changes and the count
        // becomes 2; the old reply sees 1 != 2 and is dropped.
        mRefreshCount++;
        rxManager.add(Api.getInstance().service.getPddGoods(null, String.valueOf(mPage), mSortType)
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc<>())
                .subscribe(new SampleProgressObserver<PddGoodsBean.DataBean>() {
                    @Override
                    public void onNext(PddGoodsBean.DataBean dataBean) {
                        mProgressBar.setVisibility(View.GONE);
                        List<PddGoodsBean.DataBean.LikeDataBean> goods = goodsOf(dataBean);
                        List<PddGoodsBean.DataBean.LikeDataBean> rows = new ArrayList<>();
                        // 占位：排序栏所在的行
                        rows.add(new PddGoodsBean.DataBean.LikeDataBean());
                        rows.addAll(goods);
                        // refreshDatas replaces the whole list, so earlier pages and the old
                        // sort's goods are gone.
                        mAdapter.refreshDatas(rows);

                        // 按页码翻页：这一页有商品就可能还有下一页
                        if (!goods.isEmpty() && !mAdapter.isLoadMoreEnable()) {
                            mAdapter.enableLoadMore(true, () -> {
                                loadMore();
                            });
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Hides the spinner on failure too, then leaves error handling to the base
                        // observer.
                        mProgressBar.setVisibility(View.GONE);
                        super.onError(e);
                    }
                }));
    }

    /**
     * 加载更多：下一页
     */
    private void loadMore() {
        // Snapshot of the refresh generation this request belongs to.
        final int refreshCount = mRefreshCount;
        rxManager.add(Api.getInstance().service.getPddGoods(null, String.valueOf(mPage + 1), mSortType)
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc<>())
                .subscribe(new SampleProgressObserver<PddGoodsBean.DataBean>() {
                    @Override
                    public void onNext(PddGoodsBean.DataBean dataBean) {
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        List<PddGoodsBean.DataBean.LikeDataBean> goods = goodsOf(dataBean);
                        if (!goods.isEmpty()) {
                            // mPage advances only on a non-empty page. With mPage at 2, a page 3
                            // with goods makes it 3, while an empty page 3 keeps it at 2, so the
                            // next loadMore asks for page 3 again.
                            mPage++;
                        }
                        // The second argument tells the adapter whether this page had any goods.
                        mAdapter.notifyLoadMoreSuccess(goods, !goods.isEmpty());
                    }
                }));
    }

    /**
     * 页面里的商品：列表只有商品格子（is_cate 为 0）
     */
    private static List<PddGoodsBean.DataBean.LikeDataBean> goodsOf(PddGoodsBean.DataBean dataBean) {
        List<PddGoodsBean.DataBean.LikeDataBean> goods = new ArrayList<>();
        // Null data or a null list gives an empty list, which both loaders treat as a page with no
        // goods.
        if (dataBean != null && dataBean.getLike_data() != null) {
            for (PddGoodsBean.DataBean.LikeDataBean item : dataBean.getLike_data()) {
                // Items whose is_cate is not 0 are dropped. A page of 20 with 2 such items gives
                // 18 goods, and a page made only of such items counts as empty.
                if (item.getIs_cate() == 0) goods.add(item);
            }
        }
        return goods;
    }

    @Override
    public void GoodsItemOnClick(String id, String goods_id) {
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        intent.putExtra("goods_id", goods_id);
        startActivity(intent);
    }

    private void receiverMessage() {
        // Defaults to false when the flag has never been written.
        boolean hasNewMessage = SharedPreferencesUtils.getPrefBoolean(getContext(), "HAS_NEW_PUSH_MESSAGE", false); //有新的消息为true,没有新的消息为false
        ivNewsDot.setVisibility(hasNewMessage ? View.VISIBLE : View.GONE);
        ivNewsDot1.setVisibility(hasNewMessage ? View.VISIBLE : View.GONE);
    }

    private void updateUserImg(UserInfo userInfo) {
        ivUserImg.setImageURI(userInfo.getAvator());
        ivUserImg1.setImageURI(userInfo.getAvator());
    }

    @OnClick({R.id.userImg, R.id.userImg1, R.id.notify, R.id.notify1})
    public void onClick(View view) {
        // The token is read once for both branches; a null or empty token counts as logged out.
        String access_token = TokenManager.getTokenInfo().getAccess_token();
        switch (view.getId()) {
            case R.id.notify:
            case R.id.notify1:
                if (access_token == null || access_token.equals("")) {
                    //跳转到登录页面
                    ARouter.getInstance()
                            .build("/activity/login")
                            .navigation();
                } else {
                    //跳转到通知页面
                    ARouter.getInstance()
                            .build("/activity/systemnotification")
                            .navigation();
                    //清掉旧消息
                    RxBus.getInstance().post(new ImageView(getContext()));
                    // The post above clears the dots on every page subscribed to ImageView, this
                    // one included; clearing the flag keeps them hidden when onResume re-reads it.
                    SharedPreferencesUtils.setPrefBoolean(getContext(), "HAS_NEW_PUSH_MESSAGE", false);
                    ivNewsDot.setVisibility(View.GONE);
                    ivNewsDot1.setVisibility(View.GONE);
                }
                break;
            case R.id.userImg:
            case R.id.userImg1:
                if (access_token == null || access_token.equals("")) {
                    //跳转到登录页面
                    ARouter.getInstance()
                            .build("/activity/login")
                            .navigation();
                } else {
                    //跳转到个人中心页面
                    ARouter.getInstance()
                            .build("/activity/user/center")
                            .navigation();
                }
                break;
        }
    }

    //返回界面时刷新消息红点
    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the flag on return, because another page may have cleared it or a push may have
        // set it in the meantime.
        receiverMessage();
    }
}

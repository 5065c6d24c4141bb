/*
 * Lists team orders under four status tabs, with pull-to-refresh and paging. A tab tap stores its
 * index in SELECT_PAGE, recolours the tabs, sets the mStatus filter and calls lazyLoad; a pull
 * calls lazyLoad with the filter unchanged. lazyLoad cancels whichever request mListRequest last
 * held, clears the mNextId cursor and fetches page one. The response replaces the list and enables
 * load-more while next_id is nonzero. loadMore fetches the page at mNextId with the same filter
 * and appends it. mListRequest, mNextId and mStatus are shared by these paths.
 */
package com.altatix.commissionorder.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatix.R;
import com.altatix.adapter.RcvTeamOrderAdapter;
import com.altatix.api.Api;
import com.altatix.api.HttpErrorFunc;
import com.altatix.api.RxSchedulers;
import com.altatix.api.ServerResultFunc;
import com.altatix.api.support.SampleProgressObserver;
import com.altatix.base.SimpleBaseFragment;
import com.altatix.data.bean.TeamOrder;

import java.util.List;

import rx.Subscription;

public class TeamOrderFragment extends SimpleBaseFragment {
    //------------------------------UI--------------------------------------------
    //----控件-----
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srl;
    @BindView(R.id.recyclerView)
    RecyclerView rv;

    /**
     * List order follows the ids here, so indexes 0 to 3 are tvAll, paid, received and settled.
     * This matches the *_PAGE values that resetButtons indexes with.
     */
    @BindViews({R.id.tvAll, R.id.tvAlreadyPaid, R.id.tvHaveReceivedTheGoods, R.id.tvAlreadySettled})
    List<TextView> tvStaesButton;

    //------------------------------数据--------------------------------------------
    private RcvTeamOrderAdapter mAdapter = null;

    /**
     * Status filter sent to the server. null means all orders. "1", "2" and "5" go with the paid,
     * received and settled tabs.
     */
    private String mStatus = null;
    /**
     * Paging cursor from next_id. null asks for page one, and null or 0 after a response is read
     * as no further page.
     */
    private Integer mNextId = null;
    // The request filling the list: a new first-page load drops it, so a late page of the old
    // list is neither added nor taken as the cursor.
    private Subscription mListRequest;
    /**
     * These are indexes into tvStaesButton, not values sent to the server.
     */
    private int ALL_ORDER_PAGE = 0;
    private int ALREADY_PAID_PAGE = 1;
    private int HAVE_RECEIVED_THE_GOODS_PAGE = 2;
    private int ALREADY_SETTLED_PAGE = 3;
    private int SELECT_PAGE = ALL_ORDER_PAGE;

    //------------------------------代码---------------------------------------------
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_team_order, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RcvTeamOrderAdapter(getContext());
        rv.setAdapter(mAdapter);

        // A pull reloads page one for the tab already selected.
        srl.setOnRefreshListener(() -> {
            lazyLoad();
        });
        srl.setColorSchemeColors(Color.RED, Color.RED);
        srl.setDistanceToTriggerSync(100);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        srl.setProgressViewEndTarget(false, 200);

        // Highlights the tab held in SELECT_PAGE. It starts as ALL_ORDER_PAGE and keeps its value
        // if the view is created again.
        resetButtons(SELECT_PAGE);
    }

    @OnClick({R.id.tvAll, R.id.tvAlreadyPaid, R.id.tvHaveReceivedTheGoods, R.id.tvAlreadySettled})
    public void onClick(View v) {
        // Each case keeps index and filter together: tvHaveReceivedTheGoods, for example,
        // highlights index 2 and sets mStatus to "2" before reloading. Tapping the tab already
        // selected still reloads page one.
        switch (v.getId()) {
            case R.id.tvAll:
                SELECT_PAGE = ALL_ORDER_PAGE;
                resetButtons(SELECT_PAGE);
                mStatus = null;
                lazyLoad();
                break;
            case R.id.tvAlreadyPaid:
                SELECT_PAGE = ALREADY_PAID_PAGE;
                resetButtons(SELECT_PAGE);
                mStatus = "1";
                lazyLoad();
                break;
            case R.id.tvHaveReceivedTheGoods:
                SELECT_PAGE = HAVE_RECEIVED_THE_GOODS_PAGE;
                resetButtons(SELECT_PAGE);
                mStatus = "2";
                lazyLoad();
                break;
            case R.id.tvAlreadySettled:
                SELECT_PAGE = ALREADY_SETTLED_PAGE;
                resetButtons(SELECT_PAGE);
                mStatus = "5";
                lazyLoad();
                break;
        }
    }

    private void resetButtons(int selectPage) {
        // Greys every tab, then colours the chosen one. selectPage must be 0 to 3, or get throws
        // IndexOutOfBoundsException.
        for (TextView tv : tvStaesButton) {
            tv.setTextColor(0xffaaaaaa);
        }
        tvStaesButton.get(selectPage).setTextColor(0xfffe6249);
    }

    /**
     * 刷新数据
     */
    @Override
    protected void lazyLoad() {
        // Cleared before the call below reads it, so this request always asks for page one.
        mNextId = null;
        if (mListRequest != null) mListRequest.unsubscribe();
        rxManager.add(mListRequest = Api.getInstance().service.getTeamOrder("1", mStatus, null, mNextId)
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc())
                .subscribe(new SampleProgressObserver<TeamOrder>(srl) {
                    @Override
                    public void onNext(TeamOrder teamOrder) {
                        // Saved before the list is replaced so loadMore continues from this page.
                        mNextId = teamOrder.getNext_id();

                        mAdapter.refreshDatas(teamOrder.getOrder_data());

                        // equals("0") is always false on an Integer. The check relies on != 0.
                        // refreshDatas switched load-more off, so it is on again only while this
                        // status has a next page.
                        if (mNextId != null && mNextId != 0 && !mNextId.equals("0") && !mAdapter.isLoadMoreEnable()) {
                            mAdapter.enableLoadMore(true, () -> {
                                loadMore();
                            });
                        }
                    }
                }));
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Uses the current mStatus. A tab change while this is in flight drops it.
        rxManager.add(mListRequest = Api.getInstance().service.getTeamOrder("1", mStatus, null, mNextId)
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc())
                .subscribe(new SampleProgressObserver<TeamOrder>(srl) {
                    @Override
                    public void onNext(TeamOrder teamOrder) {
                        // Overwritten so each loadMore moves one page on.
                        mNextId = teamOrder.getNext_id();
                        // The second argument tells the adapter whether another page exists: null
                        // or 0 gives false, any other value gives true.
                        if (mNextId == null || mNextId == 0 || mNextId.equals("0")) {
                            mAdapter.notifyLoadMoreSuccess(teamOrder.getOrder_data(), false);
                        } else {
                            mAdapter.notifyLoadMoreSuccess(teamOrder.getOrder_data(), true);
                        }
                    }
                }));
    }
}

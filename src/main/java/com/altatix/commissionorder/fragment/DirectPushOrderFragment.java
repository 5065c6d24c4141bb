/*
 * Shows the partner's direct-push orders in a paged list that can be filtered by status with four
 * text buttons. onViewCreated sets up the adapter and pull-to-refresh and highlights the stored
 * button. A button click stores its index and status string, then calls lazyLoad. lazyLoad resets
 * the cursor, drops the request still filling the list and fetches the first page. Once that page
 * arrives it turns on load-more, whose callback loadMore fetches the next page with the cursor
 * kept in mNextId. Clicking the tip text fetches a web URL and opens it in WebActivity with a
 * signed query.
 */
package com.altatix.commissionorder.fragment;

import android.content.Intent;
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

import com.altatix.App;
import com.altatix.R;
import com.altatix.adapter.RcvDirectPushOrderAdapter;
import com.altatix.api.Api;
import com.altatix.api.HttpErrorFunc;
import com.altatix.api.RxSchedulers;
import com.altatix.api.ServerResultFunc;
import com.altatix.api.support.SampleProgressObserver;
import com.altatix.base.SimpleBaseFragment;
import com.altatix.data.bean.DirectPushOrder;
import com.altatix.data.bean.EduitiesInfo;
import com.altatix.data.bean.WebUrl;
import com.altatix.getupearly.activity.WebActivity;
import com.altatix.jni.NativeUtils;
import com.altatix.manager.TokenManager;
import com.altatix.utlis.HashUtils;

import java.util.List;

import rx.Subscription;

/**
 * Description : 合伙人模块-我的对接-直推订单Fragment
 */

public class DirectPushOrderFragment extends SimpleBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srl;
    @BindView(R.id.tvDirectPushTips)
    TextView tvDirectPushTips;//直推说明
    /**
     * The list order is the index order used by the page fields below: 0 all, 1 paid, 2 received,
     * 3 settled. resetButtons indexes straight into this list, so reordering the ids changes which
     * button a page number lights.
     */
    @BindViews({R.id.tvAll, R.id.tvAlreadyPaid, R.id.tvHaveReceivedTheGoods, R.id.tvAlreadySettled})
    List<TextView> tvStaesButton;//按钮状态组

    private RcvDirectPushOrderAdapter mAdapter = null;//直推订单列表适配器
    /**
     * Status filter sent with every list request, first page and later pages alike. It is null for
     * all orders, otherwise "1", "2" or "5" as the buttons set it.
     */
    private String mStatus = null;//状态
    /**
     * Paging cursor. lazyLoad sets it to null before asking for the first page, each response
     * replaces it with next_id, and loadMore sends the current value.
     */
    private Integer mNextId = null;//分页的next id
    // The request filling the list: a new first-page load drops it, so a late page of the old
    // list is neither added nor taken as the cursor.
    private Subscription mListRequest;

    //按钮状态对应的页数
    private int ALL_ORDER_PAGE = 0;
    private int ALREADY_PAID_PAGE = 1;
    private int HAVE_RECEIVED_THE_GOODS_PAGE = 2;
    private int ALREADY_SETTLED_PAGE = 3;
    /**
     * Index of the highlighted button, 0 to 3. It is a fragment field, so when the view is rebuilt
     * onViewCreated highlights the same button again.
     */
    private int SELECT_PAGE = ALL_ORDER_PAGE;//选择的按钮页数，初始为全部订单

    public DirectPushOrderFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_ attributes of the layout's root view are
        // not applied against the container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_direct_push_order, null);
        // Fills the bound fields and click listeners; onViewCreated relies on rv, srl and the
        // button list being set by now.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RcvDirectPushOrderAdapter(getContext());
        rv.setAdapter(mAdapter);
        // A pull reloads the first page using whatever status filter is currently selected.
        srl.setOnRefreshListener(() -> lazyLoad());
        srl.setColorSchemeColors(Color.RED, Color.RED);
        // The user must drag 100 pixels to trigger a refresh. The spinner then settles 200 pixels
        // from the top without scaling.
        srl.setDistanceToTriggerSync(100);
        srl.setProgressViewEndTarget(false,200);
        // Only the highlight is set here; onViewCreated itself starts no request.
        resetButtons(SELECT_PAGE);
    }

    @OnClick({R.id.tvDirectPushTips, R.id.tvAll, R.id.tvAlreadyPaid, R.id.tvAlreadySettled, R.id.tvHaveReceivedTheGoods})
    public void onClick(View view) {
        switch (view.getId()) {
            // The URL is requested anew on each tap, so every opened page carries a fresh
            // timestamp and sign.
            case R.id.tvDirectPushTips:
                //直推说明，跳转到web页面
                rxManager.add(Api.getInstance().service.getWebUrl()
                        .compose(RxSchedulers.io_main())
                        .map(new ServerResultFunc<>())
                        .onErrorResumeNext(new HttpErrorFunc())
                        .subscribe(new SampleProgressObserver<WebUrl>() {
                            @Override
                            public void onNext(WebUrl webUrl) {
                                String url = webUrl.getResult().getUser_equities();
                                String token = TokenManager.getTokenInfo().getAccess_token();
                                Intent intent = new Intent(getActivity(), WebActivity.class);
                                // The timestamp is read once and used both inside the signed
                                // string and in the query, so the sign always matches the
                                // timestamp sent. The token is placed both in the hashed string
                                // and in plain text.
                                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                                // The resulting extra reads url?sign=<sha1
                                // hex>&token=<token>&timestamp=<seconds>. The native sign string
                                // is the last part of the hashed text and is not sent in the
                                // query.
                                intent.putExtra("url", url + "?sign=" + HashUtils.sha1("timestamp=" + timestamp + "&" + "token=" + token + "&" + NativeUtils.instance().getSignStr(App.getContext())) + "&token=" + token + "&timestamp=" + timestamp);
                                startActivity(intent);
                            }
                        }));

                break;
            // Each status case takes the same steps: store the index, highlight it, set mStatus,
            // then reload from the first page.
            case R.id.tvAll:
                //全部订单
                SELECT_PAGE = ALL_ORDER_PAGE;
                resetButtons(SELECT_PAGE);
                mStatus = null;
                lazyLoad();
                break;
            case R.id.tvAlreadyPaid:
                //已付款
                SELECT_PAGE = ALREADY_PAID_PAGE;
                resetButtons(SELECT_PAGE);
                // mStatus must be assigned before lazyLoad, because lazyLoad reads it when it
                // builds the request.
                mStatus = "1";
                lazyLoad();
                break;
            case R.id.tvHaveReceivedTheGoods:
                //已收货
                SELECT_PAGE = HAVE_RECEIVED_THE_GOODS_PAGE;
                resetButtons(SELECT_PAGE);
                mStatus = "2";
                lazyLoad();
                break;
            case R.id.tvAlreadySettled:
                //已结算
                SELECT_PAGE = ALREADY_SETTLED_PAGE;
                resetButtons(SELECT_PAGE);
                mStatus = "5";
                lazyLoad();
                break;
        }
    }

    /**
     * 重置按钮，并根据下标设置哪个高亮显示
     *
     * @param position
     */
    private void resetButtons(int position) {
        //按钮恢复文字颜色
        for (TextView tv : tvStaesButton) {
            // Every button is first reset to grey ARGB 0xffaaaaaa, so exactly one stays coloured
            // afterwards. A position outside 0 to 3 makes get throw.
            tv.setTextColor(0xffaaaaaa);
        }
        //选择的按钮设置高亮显示
        tvStaesButton.get(position).setTextColor(0xfffe6249);
    }


    @Override
    protected void lazyLoad() {
        // Clearing the cursor makes this request ask for the first page rather than continue the
        // old list.
        mNextId = null;
        if (mListRequest != null) mListRequest.unsubscribe();
        rxManager.add(mListRequest = Api.getInstance().service.getDirectPushOrder("0", mStatus, null, mNextId)
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc())
                .subscribe(new SampleProgressObserver<DirectPushOrder>(srl) {
                    @Override
                    public void onNext(DirectPushOrder directPushOrder) {
                        //隐藏/显示直推说明
                        rxManager.add(Api.getInstance().service.eduitiesInfo().compose(RxSchedulers.io_main())
                                .map(new ServerResultFunc<>())
                                .onErrorResumeNext(new HttpErrorFunc())
                                .subscribe(new SampleProgressObserver<EduitiesInfo>() {
                                    @Override
                                    public void onNext(EduitiesInfo eduitiesInfo) {
                                        // The tip shows only when the rights-info call returns
                                        // null; any non-null result hides it. This request is
                                        // dropped with the view, like the list's.
                                        tvDirectPushTips.setVisibility(eduitiesInfo == null ? View.VISIBLE : View.GONE);

                                    }
                                }));
                        // The cursor is stored before load-more is enabled, so the first loadMore
                        // call sends the next_id of this page.
                        mNextId = directPushOrder.getNext_id();
                        // refreshDatas gets the new page and is the method used for a first-page
                        // load, whereas later pages go through notifyLoadMoreSuccess.
                        mAdapter.refreshDatas(directPushOrder.getOrder_data());
                        // Load-more is enabled only when a non-null, non-zero cursor came back and
                        // it is not already on, so repeated refreshes do not register the callback
                        // again.
                        if (mNextId != null && mNextId != 0 && !mNextId.equals("0") && !mAdapter.isLoadMoreEnable()) {
                            mAdapter.enableLoadMore(true, () -> loadMore());
                        }

                    }
                }));
    }

    /**
     * Runs when the adapter asks for more rows. The subscription is kept in mListRequest so that a
     * later lazyLoad can drop this page if it arrives late.
     */
    private void loadMore() {
        rxManager.add(mListRequest = Api.getInstance().service.getDirectPushOrder("0", mStatus, null, mNextId)
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc())
                .subscribe(new SampleProgressObserver<DirectPushOrder>(srl) {
                    @Override
                    public void onNext(DirectPushOrder directPushOrder) {
                        mNextId = directPushOrder.getNext_id();
                        // The flag tells the adapter whether more pages remain. For example, a
                        // next_id of 25 appends the rows and keeps loading on, while null or 0
                        // appends the rows and reports the end.
                        if (mNextId != null && mNextId != 0 && !mNextId.equals("0")) {
                            mAdapter.notifyLoadMoreSuccess(directPushOrder.getOrder_data(), true);
                        } else {
                            mAdapter.notifyLoadMoreSuccess(directPushOrder.getOrder_data(), false);
                        }

                    }
                }));
    }
}

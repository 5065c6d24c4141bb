/*
 * Shows the partner's team allowance records in a paged list with pull-to-refresh and no status
 * filter. lazyLoad resets the cursor, drops the request still filling the list, and fetches the
 * first page with a size of "10". It then enables load-more, whose callback loadMore continues
 * from mNextId. Tapping the equities text opens a signed web page in WebActivity. A click reported
 * by the adapter shows a toast only when that text holds the upgrade prompt.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altatix.App;
import com.altatix.R;
import com.altatix.adapter.RcvPromotionAllowanceAdapter;
import com.altatix.api.Api;
import com.altatix.api.HttpErrorFunc;
import com.altatix.api.RxSchedulers;
import com.altatix.api.ServerResultFunc;
import com.altatix.api.support.SampleProgressObserver;
import com.altatix.base.SimpleBaseFragment;
import com.altatix.data.bean.EduitiesInfo;
import com.altatix.data.bean.PromotionAllowance;
import com.altatix.data.bean.WebUrl;
import com.altatix.getupearly.activity.WebActivity;
import com.altatix.jni.NativeUtils;
import com.altatix.manager.TokenManager;
import com.altatix.utlis.HashUtils;
import com.altatix.utlis.ToastUtils;

import rx.Subscription;

/**
 * Description : 合伙人模块-我的对接-团队津贴Fragment
 */

public class PromotionAllowanceFragment extends SimpleBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srl;
    @BindView(R.id.tvEquities)
    TextView tvEquities;

    private RcvPromotionAllowanceAdapter mAdapter = null;//团队津贴列表适配器

    /**
     * Paging cursor: null for the first page, then replaced by the next_id of each response;
     * loadMore sends the current value.
     */
    private Integer mNextId = null;//分页的next id
    // The request filling the list: a new first-page load drops it, so a late page of the old
    // list is neither added nor taken as the cursor.
    private Subscription mListRequest;

    public PromotionAllowanceFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_promotion_allowance, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RcvPromotionAllowanceAdapter(getContext());
        // The adapter's click reaches this callback, which checks the current text of tvEquities.
        // Only an exact match with the upgrade prompt shows the toast saying the allowance is
        // unavailable to non-partners; any other text does nothing.
        mAdapter.setOnClickListener(new RcvPromotionAllowanceAdapter.PromotionAllowanceAdapterInterface() {
            @Override
            public void onClick() {
                String content = tvEquities.getText().toString();
                if ("合伙人才享受团队晋升津贴，点这里升级".equals(content)) {
                    ToastUtils.showToast(getActivity(),"非合伙人期间无法享有团队晋升津贴");
                }
            }
        });
        // A pull reloads from the first page through the same lazyLoad path.
        srl.setOnRefreshListener(() -> lazyLoad());
        srl.setColorSchemeColors(Color.RED, Color.RED);
        srl.setDistanceToTriggerSync(100);
        srl.setProgressViewEndTarget(false,200);
        // The adapter is attached only after its click listener is set, so the first rows it binds
        // already have the callback.
        rv.setAdapter(mAdapter);
    }

    @OnClick(R.id.tvEquities)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvEquities:
                //权益说明，跳转到web页面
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
                                // Same signing as the direct-push tips: sha1 over the timestamp,
                                // the token and the native sign string. The timestamp is read
                                // once for both the hash and the query.
                                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                                // The extra has the form url?sign=<sha1
                                // hex>&token=<token>&timestamp=<seconds>. The native sign string
                                // is hashed but not sent.
                                intent.putExtra("url", url + "?sign=" + HashUtils.sha1("timestamp=" + timestamp + "&" + "token=" + token + "&" + NativeUtils.instance().getSignStr(App.getContext())) + "&token=" + token + "&timestamp=" + timestamp);
                                startActivity(intent);
                            }
                        }));
                break;
        }
    }


    @Override
    protected void lazyLoad() {
        // Clearing the cursor first makes the request below ask for the first page.
        mNextId = null;
        if (mListRequest != null) mListRequest.unsubscribe();
        // The first page is requested with a null cursor and a size argument of "10".
        rxManager.add(mListRequest = Api.getInstance().service.getPromotionAllowance(mNextId,"10")
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc())
                .subscribe(new SampleProgressObserver<PromotionAllowance>(srl) {
                    @Override
                    public void onNext(PromotionAllowance promotionAllowance) {

                        //隐藏/显示权益说明
                        rxManager.add(Api.getInstance().service.eduitiesInfo().compose(RxSchedulers.io_main())
                                .map(new ServerResultFunc<>())
                                .onErrorResumeNext(new HttpErrorFunc())
                                .subscribe(new SampleProgressObserver<EduitiesInfo>() {
                                    @Override
                                    public void onNext(EduitiesInfo eduitiesInfo) {
                                        tvEquities.setVisibility(eduitiesInfo == null? View.VISIBLE:View.GONE);

                                    }
                                }));
                        // The cursor is stored before load-more is enabled, so the first loadMore
                        // call continues from this page.
                        mNextId = promotionAllowance.getNext_id();
                        mAdapter.refreshDatas(promotionAllowance.getResult());
                        // Load-more is switched on only when a non-null, non-zero cursor came back
                        // and it is not already on, so repeated refreshes register one callback.
                        if (mNextId != null && mNextId != 0 && !mNextId.equals("0") && !mAdapter.isLoadMoreEnable()) {
                            mAdapter.enableLoadMore(true, () -> loadMore());
                        }

                    }
                }));
    }

    private void loadMore() {
        // Unlike the first page, this call passes null as the second argument. The subscription
        // replaces mListRequest, so a later lazyLoad can drop this page if it is still pending.
        rxManager.add(mListRequest = Api.getInstance().service.getPromotionAllowance(mNextId,null)
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc())
                .subscribe(new SampleProgressObserver<PromotionAllowance>(srl) {
                    @Override
                    public void onNext(PromotionAllowance promotionAllowance) {
                        mNextId = promotionAllowance.getNext_id();
                        // True keeps paging open; a null or 0 cursor appends this last batch and
                        // tells the adapter no more pages follow.
                        if (mNextId != null && mNextId != 0 && !mNextId.equals("0")) {
                            mAdapter.notifyLoadMoreSuccess(promotionAllowance.getResult(), true);
                        } else {
                            mAdapter.notifyLoadMoreSuccess(promotionAllowance.getResult(), false);
                        }

                    }
                }));
    }
}

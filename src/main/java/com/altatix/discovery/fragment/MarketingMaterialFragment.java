/*
 * Shows marketing material in a paged pull-to-refresh list and reuses the shared image and share
 * dialogs for taps. lazyLoad asks getMarket for the first page of TYPE with a null cursor,
 * replaces the rows and turns on load-more when a nonzero next id is returned. loadMore appends
 * the page after the Integer cursor mNextId. onRefresh reruns lazyLoad, and requests go into the
 * rxManager inherited from SimpleBaseFragment.
 */
package com.altatix.discovery.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altatix.Interfaces.RcvHotRecommendAdapterInterface;
import com.altatix.R;
import com.altatix.adapter.RcvMarketingMaterialAdapter;
import com.altatix.api.Api;
import com.altatix.api.HttpErrorFunc;
import com.altatix.api.RxSchedulers;
import com.altatix.api.ServerResultFunc;
import com.altatix.api.support.SampleProgressObserver;
import com.altatix.base.SimpleBaseFragment;
import com.altatix.data.bean.MarketBean;

import java.util.List;

/**
 * 营销素材
 */
public class MarketingMaterialFragment extends SimpleBaseFragment implements SwipeRefreshLayout.OnRefreshListener, RcvHotRecommendAdapterInterface {

    // goods/marketing 里营销素材的类型
    private static final String TYPE = "2";

    private RcvMarketingMaterialAdapter mAdapter = null;
    /**
     * An Integer cursor, so the end test here compares with 0, whereas HotRecommendFragment
     * compares a string with "0".
     */
    private Integer mNextId = null;

    SwipeRefreshLayout srl;
    RecyclerView rv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container does not affect the root's layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_discovery_list, null);
        srl = view.findViewById(R.id.swipeLayout);
        rv = view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only view wiring happens here; the rows arrive later through lazyLoad.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RcvMarketingMaterialAdapter(getContext());
        mAdapter.setOnClickInterface(this);
        rv.setAdapter(mAdapter);

        srl.setColorSchemeColors(Color.RED, Color.RED);
        // Both values are pixels: the pull needed to start a refresh, and where the spinner comes
        // to rest.
        srl.setDistanceToTriggerSync(100);
        srl.setProgressViewEndTarget(false, 200);
        srl.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Cleared so getMarket returns the first page.
        mNextId = null;
        // loadMore repeats this call with the cursor saved from the last response.
        rxManager.add(Api.getInstance().service.getMarket(TYPE, mNextId, "10")
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc())
                .subscribe(new SampleProgressObserver<MarketBean.DataBean>(srl) {
                    @Override
                    public void onNext(MarketBean.DataBean datas) {
                        // next_id 为 null 或 0 表示没有下一页
                        mNextId = datas.getNext_id();
                        mAdapter.refreshDatas(datas.getResult());
                        // A next_id of 12 turns on load-more if it is not already on; null or 0
                        // leaves it as it was.
                        if (mNextId != null && mNextId != 0) {
                            if (!mAdapter.isLoadMoreEnable())
                                mAdapter.enableLoadMore(true, () -> loadMore());
                        }
                    }
                }));
    }

    /**
     * Appends the page after mNextId; it depends on lazyLoad having stored a nonzero cursor first.
     */
    private void loadMore() {
        rxManager.add(Api.getInstance().service.getMarket(TYPE, mNextId, "10")
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc())
                .subscribe(new SampleProgressObserver<MarketBean.DataBean>(srl) {
                    @Override
                    public void onNext(MarketBean.DataBean datas) {
                        mNextId = datas.getNext_id();
                        // The flag passed to the adapter is true only while the cursor is neither
                        // null nor 0.
                        mAdapter.notifyLoadMoreSuccess(datas.getResult(), mNextId != null && mNextId != 0);
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // A pull runs the same first-page load, which also resets the cursor.
        lazyLoad();
    }

    @Override
    public void GoodsImageOnClick(String imageUrl, String goods_id, SimpleDraweeView view) {
        // Only imageUrl is used; the goods id and the view are ignored.
        DiscoveryDialogs.showImageDialog(getActivity(), imageUrl);
    }

    @Override
    public void ShareOnClick(String goods_id, List<String> images, String content) {
        // None of the goods id, images or text reach the dialog.
        DiscoveryDialogs.showShareDialog(getActivity());
    }
}

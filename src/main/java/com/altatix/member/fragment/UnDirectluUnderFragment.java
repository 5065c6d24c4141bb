/*
 * Shows a pull-to-refresh member list loaded from getTeam one page at a time, with "2" as its
 * first argument. onViewCreated wires the list, adapter and refresh gesture. lazyLoad puts page
 * one in the adapter and, when a further cursor is returned, switches on load-more so that
 * loadMore appends pages. mNextId carries the cursor between calls; each response replaces it, and
 * null or "0" means the end.
 */
package com.altatix.member.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altatix.R;
import com.altatix.adapter.RcvMemberAdapter;
import com.altatix.api.Api;
import com.altatix.api.HttpErrorFunc;
import com.altatix.api.RxSchedulers;
import com.altatix.api.ServerResultFunc;
import com.altatix.api.support.SampleProgressObserver;
import com.altatix.base.SimpleBaseFragment;
import com.altatix.data.bean.MemberBean;

import rx.Subscription;

/**
 * 非直属成员
 */
public class UnDirectluUnderFragment extends SimpleBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RcvMemberAdapter mAdapter = null;
    /**
     * Next-page cursor: null fetches the first page, and null or "0" from the server means the
     * list is complete.
     */
    private String mNextId = null;
    // The request filling the list: a new first-page load drops it, so a late page of the old
    // list is neither added nor taken as the cursor.
    private Subscription mListRequest;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srl;
    @BindView(R.id.recyclerView)
    RecyclerView rv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent view; ButterKnife.bind then sets srl and rv for onViewCreated.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_member, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both request callbacks call mAdapter, so they rely on it being created here first.
        mAdapter = new RcvMemberAdapter(getContext());
        rv.setAdapter(mAdapter);

        //设置圆圈颜色
        srl.setColorSchemeColors(Color.RED, Color.RED);
        //设置手指在屏幕下拉多少距离会触发下拉刷新
        srl.setDistanceToTriggerSync(100);
        //设置加载圆
        srl.setProgressViewEndTarget(false, 200);
        //下拉时触发SwipeRefreshLayout的下拉动画，动画完毕之后就会回调这个方法
        srl.setOnRefreshListener(this);
    }

    /**
     * 延迟加载
     */
    protected void lazyLoad() {
        // Reset before the request so getTeam receives a null cursor and the reload begins at page
        // one, not where load-more stopped.
        mNextId = null;
        if (mListRequest != null) mListRequest.unsubscribe();
        rxManager.add(mListRequest = Api.getInstance().service.getTeam("2", mNextId, "20")
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc())
                .subscribe(new SampleProgressObserver<MemberBean.DataBean>(srl) {
                    @Override
                    public void onNext(MemberBean.DataBean datas) {
                        mNextId = datas.getNext_id();
                        mAdapter.refreshDatas(datas.getResult());

                        // E.g. next_id "45" enables load-more, and its request then sends "45";
                        // with "0" or null load-more is left untouched.
                        if (mNextId != null && !mNextId.equals("0")) {
                            // Guarded so that repeated refreshes don't call enableLoadMore while
                            // it is already on.
                            if (!mAdapter.isLoadMoreEnable())
                                mAdapter.enableLoadMore(true, () -> loadMore());
                        }
                    }
                }));
    }

    private void loadMore() {
        // Passes the cursor from the last response and stores this request in mListRequest.
        rxManager.add(mListRequest = Api.getInstance().service.getTeam("2", mNextId, "20")
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc())
                .subscribe(new SampleProgressObserver<MemberBean.DataBean>(srl) {
                    @Override
                    public void onNext(MemberBean.DataBean datas) {
                        mNextId = datas.getNext_id();
                        // Reports to the adapter whether more pages follow, by the same end test
                        // lazyLoad uses.
                        if (mNextId == null || mNextId.equals("0"))
                            mAdapter.notifyLoadMoreSuccess(datas.getResult(), false);
                        else
                            mAdapter.notifyLoadMoreSuccess(datas.getResult(), true);
                    }
                }));
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        // Triggered by srl through the listener from onViewCreated; reloads from the first page.
        lazyLoad();
    }
}

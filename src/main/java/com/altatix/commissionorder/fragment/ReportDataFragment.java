/*
 * Shows a team report: a header of member counts and order totals above a list of order-report
 * rows, with pull-to-refresh and paging. lazyLoad and a pull both run refreshDatas. refreshDatas
 * clears the mNextId cursor, fetches the first page, writes the header fields, shows up to seven
 * rows and turns load-more on when the server returns a nonzero next_id. loadMore then fetches
 * from that cursor, appends up to seven more rows and tells the adapter whether another page
 * follows. Taps on three header areas open a member screen. The adapter's super-user callback
 * fetches a web URL and opens it in WebActivity with a signed query. Every request is added to
 * rxManager.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.altatix.App;
import com.altatix.R;
import com.altatix.adapter.RcvReportDataAdapter;
import com.altatix.api.Api;
import com.altatix.api.HttpErrorFunc;
import com.altatix.api.RxSchedulers;
import com.altatix.api.ServerResultFunc;
import com.altatix.api.support.SampleProgressObserver;
import com.altatix.base.SimpleBaseFragment;
import com.altatix.data.bean.ReportData;
import com.altatix.data.bean.WebUrl;
import com.altatix.getupearly.activity.WebActivity;
import com.altatix.jni.NativeUtils;
import com.altatix.manager.TokenManager;
import com.altatix.utlis.HashUtils;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class ReportDataFragment extends SimpleBaseFragment {
    //------------------------------UI--------------------------------------------
    //------属性-----
    private TextView tvTotalUser;
    /**
     * The header TextViews are looked up by hand in onViewCreated because they sit in a separately
     * inflated header, outside the layout that ButterKnife.bind covers. refreshDatas writes each
     * response into them.
     */
    private TextView tvDirectlyAffiliatedMembers;
    private TextView tvSupermember;
    private TextView tvAllIncome;
    private TextView tvTotalOrder;
    private TextView tvTodayOrder;
    private TextView tvYesterdayOrder;
    private TextView tvThisMonthOrder;
    private TextView tvLastMonthOrder;
    //----控件-----
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srl;
    @BindView(R.id.recyclerView)
    RecyclerView rv;

    //------------------------------数据--------------------------------------------
    private RcvReportDataAdapter mAdapter = null;
    /**
     * Paging cursor taken from each response's next_id. null asks getReportData for the first
     * page; null or 0 after a response is read as no further page.
     */
    private Integer mNextId = null;

    //------------------------------代码---------------------------------------------
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent, then binds srl and rv from this view so onViewCreated can use
        // them.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_report_data, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RcvReportDataAdapter(getContext());

        // Inflating against rv with attachToRoot false keeps the RecyclerView's layout params.
        // Adding the header is left to the adapter, below.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.head_report_data, rv, false);
        // These lookups search only the header, so the ids must exist in head_report_data.
        tvTotalUser = header.findViewById(R.id.tvTotalUser);
        tvDirectlyAffiliatedMembers = header.findViewById(R.id.tvDirectlyAffiliatedMembers);
        tvSupermember = header.findViewById(R.id.tvSupermember);
        tvAllIncome = header.findViewById(R.id.tvAllIncome);
        tvTotalOrder = header.findViewById(R.id.tvTotalOrder);
        tvTodayOrder = header.findViewById(R.id.tvTodayOrder);
        tvYesterdayOrder = header.findViewById(R.id.tvYesterdayOrder);
        tvThisMonthOrder = header.findViewById(R.id.tvThisMonthOrder);
        tvLastMonthOrder = header.findViewById(R.id.tvLastMonthOrder);

        // The three header areas all open the same route with no extras.
        header.findViewById(R.id.head1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/menber").navigation();
            }
        });
        header.findViewById(R.id.rlDirectlyAffiliatedMembers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/menber").navigation();
            }
        });
        header.findViewById(R.id.head3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/menber").navigation();
            }
        });

        mAdapter.addHeaderView(header);
        rv.setAdapter(mAdapter);



        // A pull reloads from the first page, replacing the rows shown.
        srl.setOnRefreshListener(() -> {
            refreshDatas();
        });
        srl.setColorSchemeColors(Color.RED, Color.RED);
        srl.setDistanceToTriggerSync(100);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        // The spinner is not scaled and comes to rest 200 px from the top.
        srl.setProgressViewEndTarget(false, 200);


        // On each super-user tap the URL set is fetched again. Errors go through HttpErrorFunc,
        // and nothing opens unless onNext runs.
        mAdapter.setOnReportListener(new RcvReportDataAdapter.RcvReportDataInterface() {
            @Override
            public void SuperUserOnClick() {
                rxManager.add(Api.getInstance().service.getWebUrl()
                        .compose(RxSchedulers.io_main())
                        .map(new ServerResultFunc<>())
                        .onErrorResumeNext(new HttpErrorFunc())
                        .subscribe(new SampleProgressObserver<WebUrl>() {
                            @Override
                            public void onNext(WebUrl webUrl) {
                                // user_equities is the base address that the signed query is
                                // appended to.
                                String url = webUrl.getResult().getUser_equities();

                                // The sign is SHA-1 of "timestamp=<seconds>&token=<token>&<native
                                // sign string>". Token and timestamp are then sent in the clear
                                // next to it. currentTimeMillis is read once, so the hash and
                                // the query carry the same timestamp. The
                                // URL is built by plain concatenation, so it assumes user_equities
                                // has no query string of its own.
                                String token = TokenManager.getTokenInfo().getAccess_token();
                                Intent intent = new Intent(getActivity(), WebActivity.class);
                                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                                intent.putExtra("url", url + "?sign=" + HashUtils.sha1("timestamp=" + timestamp + "&token=" + token +
                                        "&" + NativeUtils.instance().getSignStr(App.getContext())) + "&token=" + token + "&timestamp=" + timestamp);
                                startActivity(intent);
                            }
                        }));
            }
        });
    }


    /**
     * 刷新数据
     */
    private void refreshDatas() {
        // The cursor is cleared first because the call below reads it, so this request always asks
        // for page one.
        mNextId = null;
        rxManager.add(Api.getInstance().service.getReportData(mNextId)
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc())
                .subscribe(new SampleProgressObserver<ReportData>(srl) {
                    @Override
                    public void onNext(ReportData reportData) {
                        Log.e("ReportDataFragment", "getReportData");
                        // Stored before the view updates so a later loadMore continues from this
                        // page.
                        mNextId = reportData.getNext_id();
                        ReportData.ResultBean result = reportData.getResult();

                        tvTotalUser.setText(String.valueOf(result.getCount_team_user()));
                        tvDirectlyAffiliatedMembers.setText(String.valueOf(result.getCount_directly_user()));
                        tvSupermember.setText(String.valueOf(result.getCount_super_user()));

                        ReportData.ResultBean.OrderDataBean order = result.getOrder_data();
                        // Income and total orders get a text label before the value; the four
                        // period counts are shown as bare numbers.
                        tvAllIncome.setText("总收入 " + order.getAll_income());
                        tvTotalOrder.setText("单数 " + order.getAll_order());
                        tvTodayOrder.setText(String.valueOf(order.getToday_order()));
                        tvYesterdayOrder.setText(String.valueOf(order.getYesterday_order()));
                        tvThisMonthOrder.setText(String.valueOf(order.getThis_month_order()));
                        tvLastMonthOrder.setText(String.valueOf(order.getLast_month_order()));

                        List<ReportData.ResultBean.OrderReportBean> beans = result.getOrder_report();
                        List<ReportData.ResultBean.OrderReportBean> reports = new ArrayList<>();
                        // Copies at most the first seven rows: 10 rows give indexes 0 to 6, 3 rows
                        // give all 3, and an empty list gives none.
                        for (int i = 0; i < beans.size() && i < 7; i++) {
                            reports.add(beans.get(i));
                        }
                        // Replaces whatever list the adapter held with this trimmed first page.
                        mAdapter.refreshDatas(reports);

                        // Load-more is switched on only for a nonzero next_id and only if it is
                        // not on already, so repeat refreshes do not register a second listener. A
                        // next_id of 15 enables it, and the next loadMore asks for 15. null or 0
                        // leaves the adapter's load-more state as it was.
                        if (mNextId != null && !mNextId.equals("0") && mNextId != 0 && !mAdapter.isLoadMoreEnable()) {
                            mAdapter.enableLoadMore(true, () -> {
                                loadMore();
                            });
                        }
                    }
                }));
    }

    @Override
    protected void lazyLoad() {
        // The first load of the screen runs the same path as a pull-to-refresh.
        refreshDatas();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Asks for the page after the last one received, using mNextId as saved by the previous
        // response.
        rxManager.add(Api.getInstance().service.getReportData(mNextId)
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc())
                .subscribe(new SampleProgressObserver<ReportData>(srl) {
                    @Override
                    public void onNext(ReportData reportData) {
                        // Overwritten so the next loadMore moves one page further.
                        mNextId = reportData.getNext_id();
                        ReportData.ResultBean result = reportData.getResult();

                        List<ReportData.ResultBean.OrderReportBean> beans = result.getOrder_report();
                        List<ReportData.ResultBean.OrderReportBean> reports = new ArrayList<>();
                        // Same seven-row cap as refreshDatas, applied per page.
                        for (int i = 0; i < beans.size() && i < 7; i++) {
                            reports.add(beans.get(i));
                        }

                        // The second argument tells the adapter whether another page exists: null
                        // or 0 gives false, anything else gives true.
                        if (mNextId == null || mNextId.equals("0") || mNextId == 0) {
                            mAdapter.notifyLoadMoreSuccess(reports, false);
                        } else {
                            mAdapter.notifyLoadMoreSuccess(reports, true);
                        }
                    }
                }));
    }
}

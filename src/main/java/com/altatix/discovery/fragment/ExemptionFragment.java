/*
 * Shows a header of ticket figures, with links to team and friend-gift screens, above a two-column
 * grid of goods fetched from the server. onCreateView inflates the layout and binds the views.
 * onViewCreated then builds the header, the adapter and the refresh control, and lazyLoad requests
 * the goods. A pull-to-refresh calls lazyLoad again, so the first load and every refresh go
 * through the same request. The adapter field is shared between onViewCreated and the network
 * callback, which fills it with the goods list.
 */
package com.altatix.discovery.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.altatix.Interfaces.RcvExemptionAdapterInterface;
import com.altatix.R;
import com.altatix.adapter.RcvExemptionAdapter;
import com.altatix.api.Api;
import com.altatix.api.HttpErrorFunc;
import com.altatix.api.HttpResult;
import com.altatix.api.RxSchedulers;
import com.altatix.api.ServerResultFunc;
import com.altatix.api.support.SampleProgressObserver;
import com.altatix.base.SimpleBaseFragment;
import com.altatix.data.bean.RequestData;
import com.altatix.getupearly.bean.GetUpEarlyGoodsBean;
import com.altatix.manager.TokenManager;
import com.altatix.welfare.decoration.RcvWelfareGridDecoration;

import java.util.ArrayList;
import java.util.List;

public class ExemptionFragment extends SimpleBaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @Override
    public void onRefresh() {
        // Repeats the full load; nothing is paged or appended, so each refresh sends the same
        // single request again.
        lazyLoad();
    }

    private void loadMore() {
    }

    @BindView(R.id.recyclerView)
    RecyclerView rv;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout srl;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;


    private RcvExemptionAdapter mAdapter = null;
    private GridLayoutManager mLayoutManager;

    private TextView tvMyTicketFree;
    private TextView tvDan;
    private TextView tvUsedQuantity;
    private TextView tvSurplusQuantity;
    private TextView tvHowToUse;
    private TextView tvTeam;
    private TextView tvSendFriend;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating without a parent means layout parameters on the root of fragment_exemption are
        // not applied; binding must happen here so the bound fields exist before onViewCreated
        // uses them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_exemption, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //初始化recyclerView
        rv.setLayoutManager(new LinearLayoutManager(getContext()));//这里用线性显示 类似于listview
        mAdapter = new RcvExemptionAdapter(getContext());//新建适配器
        rv.addItemDecoration(new RcvWelfareGridDecoration(20, getResources().getColor(R.color.colorForeground)));
        // Two columns per row; because it is set after the linear manager, this grid is the one
        // the list uses.
        mLayoutManager = new GridLayoutManager(getContext(), 2);
        rv.setLayoutManager(mLayoutManager);


        //头部视图
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_exemption, rv, false);

        // These lookups go through headView, not the fragment root, because the header is a
        // separately inflated layout handed to the adapter.
        tvMyTicketFree = headView.findViewById(R.id.tvMyTicketFree);
        tvDan = headView.findViewById(R.id.tvDan);
        tvUsedQuantity = headView.findViewById(R.id.tvUsedQuantity);
        tvSurplusQuantity = headView.findViewById(R.id.tvSurplusQuantity);
        tvHowToUse = headView.findViewById(R.id.tvHowToUse);
        tvTeam = headView.findViewById(R.id.tvTeam);
        tvSendFriend = headView.findViewById(R.id.tvSendFriend);

        //团队
        headView.findViewById(R.id.rlTeam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/menber").navigation();
            }
        });

        //赠送好友
        headView.findViewById(R.id.rlSendFriend).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/activity/addressbook").navigation();
            }
        });

        //设置初始数据
        tvMyTicketFree.setText("20");
        // Fixed figures that are not loaded from the server: used 11 plus remaining 9 matches the
        // total of 20.
        tvDan.setText("单");
        tvUsedQuantity.setText("11");
        tvSurplusQuantity.setText("9");

        //使用方法
        tvHowToUse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });


        mAdapter.setRcvExemptionAdapterInterface(new RcvExemptionAdapterInterface() {
            @Override
            public void GoodsItemOnClick(String goods_id, String service_type) {

            }
        });

        //添加头部并设置适配器
        mAdapter.addHeaderView(headView);
        // The header is added before the adapter is attached, so the first layout already includes
        // it.
        rv.setAdapter(mAdapter);


        //初始化刷新控件
        // 设置下拉刷新按钮的主题颜色
        srl.setColorSchemeColors(Color.RED, Color.RED);
        // Both values are pixels: the user must pull 100 px to start a refresh, and the spinner
        // comes to rest 200 px from the top without scaling.
        srl.setDistanceToTriggerSync(100);
        srl.setProgressViewEndTarget(false, 200);
        // The fragment itself handles the pull and routes it to onRefresh.
        srl.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {


        TokenManager.getTokenInfo().getAccess_token();


        List<RequestData> list = new ArrayList<>();


        //猜你喜欢
        RequestData dataGuessYouLike = new RequestData();
        // Each RequestData names a URL and an HTTP method, and the whole list goes out as one
        // batched call.
        dataGuessYouLike.setUrl("http://api.example/api/genaral/home_featured");
        dataGuessYouLike.setType("GET");
        list.add(dataGuessYouLike);


        // The list is serialized to a JSON string with fastjson and sent once. The reply is a list
        // of results, and onNext reads index 0, so the goods request must stay first in the list.
        rxManager.add(Api.getInstance().service.getMultiAPI(JSONObject.toJSONString(list))
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<List<HttpResult<JsonObject>>>())
                .onErrorResumeNext(new HttpErrorFunc<List<HttpResult<JsonObject>>>())
                .subscribe(new SampleProgressObserver<List<HttpResult<JsonObject>>>(srl) {

                    @Override
                    public void onNext(List<HttpResult<JsonObject>> models) {


                        //猜你喜欢
                        HttpResult<JsonObject> dataGoodsData = models.get(0);
                        // A code of 0 marks success; any other code leaves the grid unchanged.
                        if (dataGoodsData.getCode() == 0) {
                            Gson gsonGoodsData = new Gson();
                            // The data object is turned back into a JSON string so Gson can map it
                            // onto the goods bean.
                            GetUpEarlyGoodsBean.DataBean data = gsonGoodsData.fromJson(dataGoodsData.getData().toString(), GetUpEarlyGoodsBean.DataBean.class);
                            if (data != null) {
                                // Only the goods_data list is shown; the other parts of the bean
                                // are ignored here.
                                List<GetUpEarlyGoodsBean.DataBean.LikeDataBean> mShopRecommond = data.getGoods_data();
                                mAdapter.refreshDatas(mShopRecommond);
                            }

                        }


                    }
                }));


    }


}

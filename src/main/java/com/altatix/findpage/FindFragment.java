/*
 * Shows the discover page as a two-column RecyclerView with pull-to-refresh, filled with data that
 * FindApi fetches and delivers through EventBus. onCreate creates FindApi and starts the batch
 * request at once, so the first list arrives in onFindData. That handler builds the grid and
 * adapter through initUi, and later refreshes refill the same list. Cancel clicks in the adapter
 * ask FindApi for a new challenge room or multi-person challenge, and the matching handler swaps
 * that one entry in place. The subscription is live only between onResume and onPause, and
 * isInitial decides whether a rebuilt view is filled from LocalCaching.
 */
package com.altatix.findpage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altatix.App;
import com.altatix.Interfaces.FindAdapterInterface;
import com.altatix.R;
import com.altatix.base.SimpleBaseFragment;
import com.altatix.base.rcv.holder.RcvHolder;
import com.altatix.base.rcv.listener.RcvItemViewClickListener;
import com.altatix.findpage.IndentInterface.FindEvnBusInterface;
import com.altatix.findpage.api.FindApi;
import com.altatix.findpage.bean.FindArticleIndex;
import com.altatix.findpage.bean.FindChallengeBothBean;
import com.altatix.findpage.bean.FindChallengeRoomBean;
import com.altatix.findpage.bean.FindVideoBean;
import com.altatix.findpage.bean.FindWarmTipsBean;
import com.altatix.findpage.data.LocalCaching;
import com.altatix.getupearly.activity.WebActivity;
import com.altatix.main.MainActivity;
import com.altatix.productdeatil.ProductDetailActivity;
import com.altatix.welfare.decoration.RcvWelfareGridDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends SimpleBaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    FindFragment mFindFragment;
    FindApi mFindApi;
    FindAdapter mFindAdapter;
    /**
     * Mixed list of section beans and item beans in display order, handed to the adapter; the
     * challenge and warm-tips handlers find their entries in it by instanceof.
     */
    List<Object> mFindDataList;
    /**
     * True from onCreate until the first onPause; while true, onCreateView leaves the grid empty
     * and waits for the network result.
     */
    private boolean isInitial;

    @Override
//    Fragment默认创建方法调用
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isInitial = true;
        mFindApi = new FindApi();//创建网络请求Api
        // The view does not exist yet; the posted result reaches onFindData only while this
        // fragment is registered, between onResume and onPause.
        mFindApi.initFindData();//进行网络请求
    }

    @Nullable
    @Override
//    Fragment主布局创建方法调用
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.find_fragment_layout, null);
        // Fills mRecyclerView and mSwipeRefreshLayout through FindFragment_ViewBinding; both must
        // be set before initUi uses them.
        ButterKnife.bind(this, view);
        mFindFragment = this;
        // When the view is rebuilt after the first onPause, the list is read from LocalCaching and
        // the grid built straight away, without a new request.
        if (!isInitial) {
            mFindDataList = LocalCaching.initLocalCachingData();
            initUi();
        }
        return view;
    }


    /**
     * 订阅EventBus
     */
    @Override
    public void onResume() {
        super.onResume();
        // Because of this pairing with onPause, events posted while the fragment is paused are not
        // delivered to it.
        EventBus.getDefault().register(this);
    }

    /**
     * 反订阅绑定EventBus
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // From now on any new view for this fragment is filled from the local cache in
        // onCreateView.
        isInitial = false;
    }

    /**
     * EventBus订阅接收到的数据
     * 页面视频、文章、广告、猜你喜欢等数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFindData(FindEvnBusInterface.getFindData event) {
        // The first load builds the list (and pull-to-refresh); later loads refill the adapter's
        // own list and hand it to the adapter.
        if (mFindAdapter == null) {
            // Adopts the very list object FindApi built; initUi passes it to a new adapter.
            mFindDataList = event.getFindDatalist();
            initUi();
        } else {
            mFindDataList.clear();
            mFindDataList.addAll(event.getFindDatalist());
            mFindAdapter.refreshFindData(mFindDataList);
        }
        // Ends the spinner that a pull-to-refresh started, once the new data is in place.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    /**
     * EventBus订阅接收到的数据
     * 挑战房间数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFindChallengeRoomData(FindEvnBusInterface.getFindChallengeRoomData event) {
        // Arrives after EarlyCancelOnClick has called FindApi.getFindChallengeRoom.
        FindChallengeRoomBean challengeRoom = event.getFindChallengeRoom();
        // Swaps the room entry at its own index so its grid position is kept; in a fresh FindApi
        // list it sits at index 3, after hello, warm tips and quote.
        for (int j = 0; j < mFindDataList.size(); j++) {
            if (mFindDataList.get(j) instanceof FindChallengeRoomBean) {
                mFindDataList.remove(j);
                mFindDataList.add(j, challengeRoom);
                // Runs once per matching entry, so a list with one room entry refreshes the
                // adapter once.
                mFindAdapter.refreshFindData(mFindDataList);
            }
        }
    }

    /**
     * EventBus订阅接收到的数据
     * 多人挑战数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFindChallengeBothData(FindEvnBusInterface.getFindChallengeBothData event) {
        FindChallengeBothBean challengeBoth = event.getFindChallengeBoth();

        // Same in-place swap for the multi-person challenge entry, index 4 in a fresh FindApi
        // list.
        for (int k = 0; k < mFindDataList.size(); k++) {
            if (mFindDataList.get(k) instanceof FindChallengeBothBean) {
                mFindDataList.remove(k);
                mFindDataList.add(k, challengeBoth);
                mFindAdapter.refreshFindData(mFindDataList);
            }
        }
    }


    @Override
    protected void lazyLoad() {

    }


    /**
     * Fragment销毁调用
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    //布局初始化
    private void initUi() {
        int spanCount = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RcvWelfareGridDecoration(20,
                getResources().getColor(R.color.colorForeground)));
        // The adapter gets the fragment's list object, which onFindData later clears, refills and
        // passes to refreshFindData.
        mFindAdapter = new FindAdapter(App.getContext(), mFindDataList);
        mRecyclerView.setAdapter(mFindAdapter);
        // Both spinner colours are red, so the indicator shows a single colour.
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.RED);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The user must pull this distance of 100 before onRefresh fires.
        mSwipeRefreshLayout.setDistanceToTriggerSync(100);

        // Only the warm-tips, cancel and product callbacks act here; the others are empty.
        mFindAdapter.setonClickInterface(new FindAdapterInterface() {
            @Override
            public void HintsOnClick() {

            }

            @Override
            public void WarmCancel(List<Object> listNews) {
                // Removes warm-tips entries from the list passed in and refreshes with it; a fresh
                // FindApi list has one, at index 1.
                for (int i = 0; i < listNews.size(); i++) {
                    if (listNews.get(i) instanceof FindWarmTipsBean) {
                        listNews.remove(i);
                        mFindAdapter.refreshFindData(listNews);
                    }
                }
            }

            @Override
            public void CommissionViewOnClick() {

            }

            @Override
            public void LandOnClick() {

            }

            @Override
            public void RegionOnClick() {

            }

            @Override
            public void VideoRlOnClick(String detail_link) {

            }

            @Override
            public void EarlyCancelOnClick(List<Object> listNews) {
                // Takes the list passed by the adapter as the fragment's list, so
                // onFindChallengeRoomData swaps the room inside it when FindApi posts the
                // replacement.
                mFindDataList = listNews;
                mFindApi.getFindChallengeRoom();
            }

            @Override
            public void EarlyOnClick() {

            }

            @Override
            public void RecommendedCancelOnClick(List<Object> listNews) {
                // Same pattern for the multi-person challenge, answered through
                // onFindChallengeBothData.
                mFindDataList = listNews;
                mFindApi.getFindChallengeBoth();
            }

            @Override
            public void RecommendedOnClick() {

            }

            @Override
            public void WelfareRLOnClick(String goods_id) {
                // Opens the product page, passing the tapped goods id under the "goods_id" extra.
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("goods_id", goods_id);
                startActivity(intent);
            }

            @Override
            public void Bottom2OnClick() {

            }

            @Override
            public void Bottom1OnClick() {

            }
        });

        mFindAdapter.setOnItemClickListener(new RcvItemViewClickListener<Object>() {
            @Override
            public void onItemViewClicked(RcvHolder holder, Object object, int position) {
                // Video and article items both open their detail_link in WebActivity under the
                // "url" extra; taps on other item types do nothing here.
                if (object instanceof FindVideoBean.ArticleDataBean) {
                    String mWebViewUrl = ((FindVideoBean.ArticleDataBean) object).getDetail_link();

                    Intent intent = new Intent(MainActivity.mActivity, WebActivity.class);
                    intent.putExtra("url", mWebViewUrl);
                    startActivity(intent);
                } else if (object instanceof FindArticleIndex.ArticleDataBean) {
                    String mWebViewUrl = ((FindArticleIndex.ArticleDataBean) object).getDetail_link();
                    Intent intent = new Intent(MainActivity.mActivity, WebActivity.class);
                    intent.putExtra("url", mWebViewUrl);
                    startActivity(intent);
                }
            }
        });


    }


    /**
     * SwipeRefreshLayout默认刷新时调用
     */
    @Override
    public void onRefresh() {
        // Repeats the whole batch request; the answer lands in onFindData, which refills the list
        // and stops the spinner.
        mFindApi.initFindData();
    }

}

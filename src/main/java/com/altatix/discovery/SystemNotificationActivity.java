/*
 * Shows the user's notifications in a paged pull-to-refresh list and routes taps on its items.
 * onRefresh loads the first page with a null cursor and replaces the rows; when the response
 * carries a nonzero next id, it turns on load-more, whose callback loadMore fetches the page after
 * mNextId and appends it. Both methods share mNextId and add their requests to rxManager, which is
 * cleared in onDestroy. Item handlers either open a link in WebActivity or, for a friend's
 * challenge, fetch the balance and show a payment dialog.
 */
package com.altatix.discovery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.altatix.R;
import com.altatix.adapter.RcvSystemNotificationAdapter;
import com.altatix.api.Api;
import com.altatix.api.HttpErrorFunc;
import com.altatix.api.RxSchedulers;
import com.altatix.api.ServerResultFunc;
import com.altatix.api.support.SampleProgressObserver;
import com.altatix.base.RxManager;
import com.altatix.data.bean.LaunchConfigBean;
import com.altatix.data.bean.NotificationBean;
import com.altatix.dialog.AcceptChallengeDialog;
import com.altatix.getupearly.GetUpEarlyFragment;
import com.altatix.getupearly.activity.WebActivity;
import com.altatix.getupearly.bean.FriendBean;

/**
 * 系统通知：user/dynamic 分页列表
 */
@Route(path = "/activity/systemnotification")
public class SystemNotificationActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, RcvSystemNotificationAdapter.SystemNotificationInterface {

    private RxManager rxManager = new RxManager();
    private RcvSystemNotificationAdapter mAdapter;
    /**
     * Paging cursor from the last response: null before the first load and reset to null by every
     * refresh, so each refresh starts from the top.
     */
    private Integer mNextId = null;

    SwipeRefreshLayout srl;
    RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notification);
        // The back view just closes this screen.
        findViewById(R.id.back).setOnClickListener(v -> finish());
        srl = findViewById(R.id.swipeLayout);
        rv = findViewById(R.id.recyclerView);

        rv.setLayoutManager(new LinearLayoutManager(this));
        // Created with no data; the first refresh supplies the rows.
        mAdapter = new RcvSystemNotificationAdapter(this, null);
        mAdapter.setOnItemClick(this);
        rv.setAdapter(mAdapter);

        srl.setColorSchemeColors(Color.RED, Color.RED);
        srl.setOnRefreshListener(this);
        // Loads the first page at once instead of waiting for a pull gesture.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Must be cleared before the request, because dynamic(null) asks for the first page.
        mNextId = null;
        rxManager.add(Api.getInstance().service.dynamic(mNextId)
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc())
                .subscribe(new SampleProgressObserver<NotificationBean.DataBeanX>(srl) {
                    @Override
                    public void onNext(NotificationBean.DataBeanX datas) {
                        // next_id 为 null 或 0 表示没有下一页
                        mNextId = datas.getNext_id();
                        // First-page rows go through refreshDatas, while later pages go through
                        // notifyLoadMoreSuccess in loadMore.
                        mAdapter.refreshDatas(datas.getList());
                        // Example: next_id 25 enables load-more, while next_id 0 or null leaves it
                        // as it was.
                        if (mNextId != null && mNextId != 0) {
                            // Checked so that repeated refreshes do not register the load-more
                            // callback again.
                            if (!mAdapter.isLoadMoreEnable())
                                mAdapter.enableLoadMore(true, () -> loadMore());
                        }
                    }
                }));
    }

    /**
     * Requests the page after mNextId, which onRefresh must already have set to a nonzero value.
     */
    private void loadMore() {
        rxManager.add(Api.getInstance().service.dynamic(mNextId)
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc())
                .subscribe(new SampleProgressObserver<NotificationBean.DataBeanX>(srl) {
                    @Override
                    public void onNext(NotificationBean.DataBeanX datas) {
                        mNextId = datas.getNext_id();
                        // The second argument tells the adapter whether more pages remain, using
                        // the same null-or-zero rule as onRefresh; next_id 0 gives false.
                        mAdapter.notifyLoadMoreSuccess(datas.getList(), mNextId != null && mNextId != 0);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the requests collected in rxManager once the activity is destroyed.
        rxManager.clear();
    }

    /**
     * Shared by the ad, upgrade, room-expiry and system handlers; the link goes into the "url"
     * extra read by WebActivity.
     */
    private void openWeb(String link) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", link);
        startActivity(intent);
    }

    @Override
    public void RedpackOnClick(int room_id) {
    }

    /**
     * 接受好友的早起挑战：余额来自 challenge/launch，支付和早起页的接受挑战相同
     */
    @Override
    public void AcceptChallenge(FriendBean.DataBean latelyBean) {
        // The balance is fetched first because the dialog needs it in its constructor.
        rxManager.add(Api.getInstance().service.getLaunchConfig()
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc())
                .subscribe(new SampleProgressObserver<LaunchConfigBean.DataBean>() {
                    @Override
                    public void onNext(LaunchConfigBean.DataBean data) {
                        // A missing balance is shown as "0", so the dialog always gets a string.
                        String balance = data.getBalance() == null ? "0" : data.getBalance();
                        AcceptChallengeDialog dialog = new AcceptChallengeDialog(SystemNotificationActivity.this, balance, latelyBean);
                        // Payment starts only when the user picks a method: isRMB and payType come
                        // from the dialog, payType is sent as text, and GetUpEarlyFragment.pay
                        // runs acceptChallenge with this activity's rxManager.
                        dialog.setOnPayClickListener((isRMB, payType) -> GetUpEarlyFragment.pay(rxManager, dialog,
                                Api.getInstance().service.acceptChallenge(latelyBean.getChallenge_id(), isRMB, "" + payType)));
                        dialog.show();
                    }
                }));
    }

    @Override
    public void onAdClick(String link) {
        openWeb(link);
    }

    @Override
    public void ChallengeAccept() {
    }

    @Override
    public void WithdrawFailOnClick() {
    }

    @Override
    public void ChallengeRoomOnClick() {
    }

    @Override
    public void PassportFailOnClick() {
    }

    @Override
    public void AppUpgradeOnClick(String link) {
        openWeb(link);
    }

    @Override
    public void RoomExpireOnClick(int room_id, String link) {
        // room_id is not used; only the link decides which page opens.
        openWeb(link);
    }

    @Override
    public void SystemOnClick(String link) {
        openWeb(link);
    }

    @Override
    public void MBChangeOnClick() {
    }
}

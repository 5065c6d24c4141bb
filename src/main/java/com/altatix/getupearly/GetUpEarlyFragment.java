/*
 * Shows the get-up-early page in a two-column grid driven by GetUpEarlyAdpter. lazyLoad asks
 * GetUpEarlyApi for data, and the result comes back as a GetUpEarlyData event that replaces the
 * adapter's rows on the main thread. Taps from the adapter return through GetUpEarlyInterface:
 * close buttons drop a row locally, article and product taps open WebActivity or
 * ProductDetailActivity, and the challenge buttons fetch the launch config before opening a dialog
 * whose pay button places an order through pay. The tip auto-scroll starts and stops with page
 * visibility and with resume and pause.
 */
package com.altatix.getupearly;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altatix.Interfaces.GetUpEarlyInterface;
import com.altatix.R;
import com.altatix.api.Api;
import com.altatix.api.HttpErrorFunc;
import com.altatix.api.HttpResult;
import com.altatix.api.RxSchedulers;
import com.altatix.api.ServerResultFunc;
import com.altatix.api.support.SampleProgressObserver;
import com.altatix.base.RxManager;
import com.altatix.base.SimpleBaseFragment;
import com.altatix.data.bean.LaunchConfigBean;
import com.altatix.data.bean.PayBean;
import com.altatix.dialog.AcceptChallengeDialog;
import com.altatix.dialog.LaunchChallengeDialog;
import com.altatix.findpage.bean.FindWarmTipsBean;
import com.altatix.getupearly.activity.WebActivity;
import com.altatix.getupearly.api.GetUpEarlyApi;
import com.altatix.getupearly.bean.FriendBean;
import com.altatix.getupearly.bean.ToDayInfoBean;
import com.altatix.productdeatil.ProductDetailActivity;
import com.altatix.utlis.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;

/**
 * 早起页：GetUpEarlyApi 请求的数据经 EventBus 送到这里，由 GetUpEarlyAdpter 显示
 */
public class GetUpEarlyFragment extends SimpleBaseFragment implements GetUpEarlyInterface {

    RecyclerView mRecyclerView;
    GetUpEarlyAdpter mGetUpEarlyAdpter;
    /**
     * Created with the fragment rather than the view, so it survives view recreation. lazyLoad is
     * its only caller in this class.
     */
    GetUpEarlyApi mGetUpEarlyApi = new GetUpEarlyApi();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.getupearly_fragment_layout, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // 两列：商品占半行，其余占一整行（适配器在 setAdapter 时设置 SpanSizeLookup）
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // 每个视图一个新适配器：提示行的滚动只在适配器第一次绑定它时装好
        mGetUpEarlyAdpter = new GetUpEarlyAdpter(getActivity());
        mGetUpEarlyAdpter.setOnClickInterface(this);
        mRecyclerView.addItemDecoration(new GetUpEarlyAdpter.SpaceItemDecoration(20, mGetUpEarlyAdpter));
        mRecyclerView.setAdapter(mGetUpEarlyAdpter);
        // Pairs with unregister in onDestroyView. EventBus throws if the same subscriber registers
        // twice, so these two calls must stay balanced across view recreation.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyLoad() {
        mGetUpEarlyApi.initGetUpEarlyData();
    }

    /**
     * EventBus订阅接收到的数据：早起页的全部条目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUpEarlyData(GetUpEarlyInterface.GetUpEarlyData data) {
        // MAIN thread mode means the adapter is only touched on the UI thread, even when the event
        // is posted from a worker thread.
        mGetUpEarlyAdpter.refreshDatas(data.getDatas());
    }

    //提示的滚动文字只在页面显示时滚动
    @Override
    protected void onVisible() {
        mGetUpEarlyAdpter.startAutoScroll();
    }

    @Override
    protected void onInvisible() {
        mGetUpEarlyAdpter.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs for pages that are hidden or not in front. Scrolling therefore
        // restarts only when the fragment is both user-visible and not hidden.
        if (getUserVisibleHint() && !isHidden())
            mGetUpEarlyAdpter.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops regardless of visibility, so nothing keeps scrolling while the host is paused.
        mGetUpEarlyAdpter.stopAutoScroll();
    }

    //去掉一行再整表刷新，各行按新位置重新绑定（关闭按钮给的是绑定时的位置）
    private void removeRow(int position) {
        List<Object> datas = mGetUpEarlyAdpter.getDatas();
        // position is an adapter position that counts header rows, while datas holds data only.
        // For example, with one header, adapter position 3 removes datas[2].
        datas.remove(position - mGetUpEarlyAdpter.getHeadCounts());
        mGetUpEarlyAdpter.refreshDatas(datas);
    }

    @Override
    public void CreatRoomOnClick() {

    }

    @Override
    public void JoinChallengeOnClick(String room_id) {

    }

    @Override
    public void ReminderCloseOnclick() {
        // Removes only the first today-info or warm-tips row found. The header count is added here
        // because removeRow subtracts it again: with two headers, datas[0] is passed as position 2
        // and removed as datas[0].
        List<Object> datas = mGetUpEarlyAdpter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof ToDayInfoBean || datas.get(i) instanceof FindWarmTipsBean) {
                removeRow(i + mGetUpEarlyAdpter.getHeadCounts());
                return;
            }
        }
    }

    @Override
    public void EarlyRoomOnClick() {

    }

    @Override
    public void FriendChallengeOnclick() {

    }

    @Override
    public void ChallengeCloseOnClick(int position, String room_id) {
        // room_id is not used. Only the local row is dropped and nothing is sent to the server.
        removeRow(position);
    }

    @Override
    public void ArticleOnClick(String detail_link, String id) {
        // Only detail_link is forwarded; the id argument is ignored.
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", detail_link);
        startActivity(intent);
    }

    @Override
    public void WelfareOnClick() {

    }

    @Override
    public void GetCommissionOnClick(String id, String goods_id) {
        // Only goods_id is passed, under the same "goods_id" extra that ProductDetailActivity
        // reads. The id argument is ignored.
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        intent.putExtra("goods_id", goods_id);
        startActivity(intent);
    }

    @Override
    public void launchChallengeOnClick() {
        // The dialog is built only after the config arrives. It is prefilled with the balance,
        // income tips, default day count, and begin and end hour and minute.
        getLaunchConfig(config -> {
            LaunchChallengeDialog dialog = new LaunchChallengeDialog(getActivity(), config.getBalance(), config.getIncome_tips(),
                    config.getDay(), config.getBhour(), config.getBminute(), config.getEhour(), config.getEminute());
            // Every numeric choice is sent to launchChallenge as a string, and the two booleans
            // become "1" or "0". For example, contractGold 50, selectDay 7, tuijian true and
            // deductible false are sent as "50", "7", "1", "0".
            dialog.setOnPayClickListener((selectDay, payType, contractGold, deductible, tuijian, beginHour, beginMinute, endHour, endMinute) ->
                    pay(rxManager, dialog, Api.getInstance().service.launchChallenge("" + contractGold, "" + selectDay,
                            "" + beginHour, "" + beginMinute, "" + endHour, "" + endMinute,
                            tuijian ? "1" : "0", deductible ? "1" : "0", "" + payType)));
            dialog.show();
        });
    }

    @Override
    public void ChallengeBothOnClick(FriendBean.DataBean dataBean, int position) {
        getLaunchConfig(config -> {
            // Only the balance is taken from the config. The challenge details come from the
            // tapped dataBean.
            AcceptChallengeDialog dialog = new AcceptChallengeDialog(getActivity(), config.getBalance(), dataBean);
            dialog.setOnPayClickListener((isRMB, payType) ->
                    pay(rxManager, dialog, Api.getInstance().service.acceptChallenge(dataBean.getChallenge_id(), isRMB, "" + payType)));
            dialog.show();
        });
    }

    @Override
    public void ChallengeBothCloseOnClick(int position, String challenge_id) {
        // challenge_id is not used. The row is removed locally, the same way ChallengeCloseOnClick
        // does it.
        removeRow(position);
    }

    //发起挑战的配置（余额、收益说明、默认天数和打卡时间），接受挑战也用它的余额
    private void getLaunchConfig(Action1<LaunchConfigBean.DataBean> onConfig) {
        // Runs the request on IO and delivers on main. ServerResultFunc unwraps the server
        // envelope and HttpErrorFunc handles errors. onConfig is called only from onNext, and the
        // subscription is held in rxManager.
        rxManager.add(Api.getInstance().service.getLaunchConfig()
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc<>())
                .subscribe(new SampleProgressObserver<LaunchConfigBean.DataBean>() {
                    @Override
                    public void onNext(LaunchConfigBean.DataBean config) {
                        onConfig.call(config);
                    }
                }));
    }

    /**
     * 下单；付款由支付服务完成（未接入），所以订单是未支付的，告诉用户后关掉支付框
     * 系统通知里接受好友的挑战也用它
     */
    public static void pay(RxManager rxManager, Dialog dialog, Observable<HttpResult<PayBean.DataBean>> order) {
        // Static so other screens can pass their own RxManager, dialog and order observable. It
        // uses the same IO-to-main pipeline as getLaunchConfig.
        rxManager.add(order
                .compose(RxSchedulers.io_main())
                .map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc<>())
                .subscribe(new SampleProgressObserver<PayBean.DataBean>() {
                    @Override
                    public void onNext(PayBean.DataBean payBean) {
                        // pay_status 0 shows the unpaid message and any other value shows success.
                        // The dialog is dismissed in both cases, but only when onNext runs.
                        ToastUtils.showToast(dialog.getContext(), payBean.getPay_status() == 0 ? "订单未支付" : "支付成功");
                        dialog.dismiss();
                    }
                }));
    }
}

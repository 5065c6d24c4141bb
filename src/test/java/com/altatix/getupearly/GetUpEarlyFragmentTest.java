/*
 * Hosts GetUpEarlyFragment in a bare AppCompatActivity against a stub backend built by data(). It
 * checks the page's rows, that the tip switcher moves only while the page is shown, the warm tip
 * used when there is no today info, and the launch and accept dialogs up to the POST they send.
 * Each test calls open first, which sets mServer, mController, mFragment and mRv for the helpers
 * and for tearDown. texts lays the list out 20000 px tall so every row binds, then gathers every
 * TextView's text. The dialog helpers idle the main looper so posted work runs before the next
 * check.
 */
package com.altatix.getupearly;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.altatix.Backend;
import com.altatix.R;
import com.altatix.dialog.AcceptChallengeDialog;
import com.altatix.dialog.ChallengeDayDialog;
import com.altatix.dialog.ChallengeTimeDialog;
import com.altatix.dialog.LaunchChallengeDialog;
import com.altatix.dialog.SelectPayTypeDialog;
import com.altatix.manager.TokenManager;
import com.altatix.stub.StubServer;
import com.altatix.widget.pickerview.lib.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The get-up-early page hosted in an activity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GetUpEarlyFragmentTest {

    private ActivityController<AppCompatActivity> mController;
    private GetUpEarlyFragment mFragment;
    private RecyclerView mRv;
    private StubServer mServer;

    /** The page's batch answers; todayType 1 shows today's info, else the warm tip. */
    private static String data(int todayType, int friendPrice) {
        // friendPrice becomes 李四's challenge price, and the accept test expects its tier.
        // count_both of -1 is paired with the "--:--" the first test expects. Both payment tests
        // end on the 订单未支付 toast after the empty 'pay' answers.
        return "{'genaral/hello':{'data':{'title':'早上好','welcome':'开个早起房间吧','city':'杭州','weather':'晴 22℃'}},"
                + "'challenge/today_info':{'data':{'type':" + todayType + ",'title':'今日挑战','price_win_list':['1元场 128人成功','5元场 36人成功'],"
                + "'bottom_text_list':['明早 5:00 开始打卡'],'room_id_list':['21']}},"
                + "'genaral/warm_tips':{'data':{'title':'温馨提示','content':'每天 5:00-8:00 打卡有效','bottom_text':'坚持就是胜利'}},"
                + "'challenge/today_me':{'data':{'title':'我的今日','count_room':2,'count_both':-1,'income':'0.85'}},"
                + "'challenge/room_hot':{'list_field':'data','rows':["
                + "{'id':21,'room_id':'21','title':'早起打卡 1元场','challenge_time':'05:00-08:00','income_rate':'12','day':1},"
                + "{'id':22,'room_id':'22','title':'早起打卡 5元场','challenge_time':'05:00-08:00','income_rate':'9','day':3}]},"
                + "'article/index':{'list_field':'article_data','rows':["
                + "{'id':1,'title':'早起的十个好处','detail_link':'http://web/1','read_num':1024,'author':{'nickname':'健康君'},'info':{'img_list':[]}},"
                + "{'id':2,'title':'如何养成早睡习惯','detail_link':'http://web/2','read_num':512,'author':{'nickname':'睡眠研究所'},'info':{'img_list':['']}}]},"
                + "'genaral/ad':{'data':{'title':'邀请好友'}},"
                + "'goods/search':{'list_field':'goods_data','rows':["
                + "{'id':1,'goods_id':'9001','name':'保温杯 500ml','price':'39.90','sales_num':1200,'commission':'3.20','coupon_price':10},"
                + "{'id':3,'goods_id':'9003','name':'蓝牙耳机','price':'99.00','sales_num':3400,'commission':'8.00','coupon_price':0}]},"
                + "'challenge/friend_launch':{'list_field':'data','rows':[{'id':11,'challenge_id':'11','nickname':'李四','day':3,'challenge_time':'06:00-07:00','price':" + friendPrice + "}]},"
                + "'genaral/challenge_both':{'data':{'challenge_id':'12','nickname':'王五','day':7,'challenge_time':'05:30-06:30','price':10}},"
                + "'challenge/launch':{'data':{'balance':'12.50','income_tips':'按时打卡平分未完成者的挑战金','day':3,'bhour':6,'bminute':0,'ehour':7,'eminute':0},'POST':{'pay':{}}},"
                + "'challenge/accept':{'pay':{}}}";
    }

    @Before
    public void setUp() {
        // Clears stored token info and past toasts, so a test sees only the toasts it raises.
        TokenManager.clearTokenInfo();
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        // Relies on open having run, since mController is only set there.
        mController.pause().stop().destroy();
    }

    private void open(String json) {
        mServer = Backend.serve(json);
        mController = Robolectric.buildActivity(AppCompatActivity.class).setup();
        mFragment = new GetUpEarlyFragment();
        // commitNow adds the fragment synchronously, so its view exists for the findViewById just
        // after.
        mController.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commitNow();
        mRv = mController.get().findViewById(R.id.recyclerView);
        // Reads the fragment's adapter field directly and polls until it holds data.
        Backend.waitFor(() -> mFragment.mGetUpEarlyAdpter.getDatas().size() > 0);
        // One layout binds every row, and the idle then runs work posted while binding.
        texts();
        shadowOf(getMainLooper()).idle();
    }

    /** Lays the list out tall enough for every row to bind, and gives the texts it shows. */
    private List<String> texts() {
        mRv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        mRv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        collect(mRv, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Counts TextViews whether visible or not, Buttons included; a TextView's own children are
        // not searched.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private void assertShows(String... expected) {
        List<String> texts = texts();
        // List contains means the whole text must match, not a substring of it.
        for (String s : expected) assertTrue(s + " not in " + texts, texts.contains(s));
    }

    /** The list row that shows text. */
    private View row(String text) {
        texts();
        // Only views that are laid-out children of the list are searched; the first row holding
        // the text wins.
        for (int i = 0; i < mRv.getChildCount(); i++) {
            List<String> out = new ArrayList<>();
            collect(mRv.getChildAt(i), out);
            if (out.contains(text)) return mRv.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A user's choice on a wheel: it stops on the item, and a touch lets it settle there. */
    private static void pick(Dialog dialog, int id, int index) {
        WheelView wheel = dialog.findViewById(id);
        // Touch down and up at (10,10), 50 ms apart, then half a second of looper time lets the
        // wheel settle on the chosen index.
        wheel.setCurrentItem(index);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private Map<String, String> sent(String path) {
        // Waits until a POST to the path is recorded, then returns the params of the first one.
        Backend.waitFor(() -> mServer.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals(path)));
        return mServer.requests().stream().filter(r -> r.method.equals("POST") && r.path.equals(path)).findFirst().get().params;
    }

    @Test
    public void pageShowsEveryRowAndClosingARoomRemovesIt() {
        open(data(1, 100));
        assertShows("早上好", "开个早起房间吧", "[杭州]", "晴 22℃",
                "今日挑战", "1元场 128人成功", "明早 5:00 开始打卡",
                "我的今日", "0.85", "2", "--:--",
                "早起打卡 1元场", "打卡时间 05:00-08:00", "历史收益率 12%", "连续1天", "早起打卡 5元场",
                "早起的十个好处", "健康君", "阅读 1024", "如何养成早睡习惯",
                "去看看",
                "保温杯 500ml", "39.90", "销量1200", "赚3.20元", "10元", "蓝牙耳机",
                "发起挑战", "李四", "发起了3天的挑战", "打卡时间 06:00-07:00", "契约金 ¥ 100", "王五");
        // goods take half a row each
        assertEquals(row("保温杯 500ml").getTop(), row("蓝牙耳机").getTop());

        // Closing room 21's card removes it and keeps the rows after it.
        row("早起打卡 1元场").findViewById(R.id.early_cancel_img).performClick();
        assertFalse(texts().contains("早起打卡 1元场"));
        assertShows("早起打卡 5元场", "早起的十个好处");
    }

    @Test
    public void tipsScrollOnlyWhileThePageShows() {
        open(data(1, 100));
        TextSwitcher tip = row("今日挑战").findViewById(R.id.reminder_text_left);
        assertEquals("1元场 128人成功", ((TextView) tip.getCurrentView()).getText().toString());

        mController.get().getSupportFragmentManager().beginTransaction().hide(mFragment).commitNow();
        // While hidden, seven seconds pass with the first tip still shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("1元场 128人成功", ((TextView) tip.getCurrentView()).getText().toString());

        mController.get().getSupportFragmentManager().beginTransaction().show(mFragment).commitNow();
        // Once shown again, the switcher reaches the second entry within four seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("5元场 36人成功", ((TextView) tip.getCurrentView()).getText().toString());
    }

    @Test
    public void withoutTodaysInfoTheWarmTipShowsAndClosesAway() {
        // todayType 0 shows the warm tip in place of today's challenge info.
        open(data(0, 100));
        assertShows("温馨提示", "每天 5:00-8:00 打卡有效", "坚持就是胜利");
        assertFalse(texts().contains("今日挑战"));

        row("温馨提示").findViewById(R.id.cancel_img).performClick();
        assertFalse(texts().contains("温馨提示"));
        assertShows("我的今日");
    }

    @Test
    public void launchChallenge() {
        open(data(1, 100));
        mRv.findViewById(R.id.launch_a_challenge).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LaunchChallengeDialog);
        Dialog launch = ShadowDialog.getLatestDialog();
        // The 12.50 balance comes from the challenge/launch GET answer.
        assertEquals("余额抵扣 ¥12.50", text(launch, R.id.balance));
        assertEquals("按时打卡平分未完成者的挑战金", text(launch, R.id.text14));

        // 50 with the recommendation, the balance deducted (checked at start)
        click(launch, R.id.contractGold50);
        click(launch, R.id.tuijianLL);
        // These figures are the ones the dialog shows after choosing 50 with the recommendation.
        assertEquals("支付¥ 39.50 明天开始打卡", text(launch, R.id.payBtn));
        assertEquals("￥100.00", text(launch, R.id.returnGold));

        click(launch, R.id.updateTime);
        Dialog day = ShadowDialog.getLatestDialog();
        assertTrue(day instanceof ChallengeDayDialog);
        // Index 2 on the day wheel leads to the 7-day title asserted below.
        pick(day, R.id.wheelView, 2);
        click(day, R.id.next);
        Dialog time = ShadowDialog.getLatestDialog();
        assertTrue(time instanceof ChallengeTimeDialog);
        // End hour index 1 gives hour 6 and minute index 5 gives minute 5, so 6:05 after a 6:00
        // start is only 5 minutes and is refused with a toast, keeping the dialog open.
        pick(time, R.id.endHoursWheelView, 1);
        pick(time, R.id.endMinutesWheelView, 5);
        click(time, R.id.confirm);
        assertEquals("时间间隔必须大于5分钟", ShadowToast.getTextOfLatestToast());
        assertTrue(time.isShowing());
        // Minute index 30 gives 6:30, which is accepted; the time dialog closes and the launch
        // dialog stays open.
        pick(time, R.id.endMinutesWheelView, 30);
        click(time, R.id.confirm);
        assertFalse(time.isShowing());
        assertTrue(launch.isShowing());
        assertEquals("发起连续坚持7天早起耐力挑战", text(launch, R.id.title));
        assertEquals("2、连续坚持7天早起后预计总回报", text(launch, R.id.returnTitle));
        assertEquals("约定打卡时间：6:00~6:30", text(launch, R.id.signinTime));

        click(launch, R.id.payBtn);
        // The POST carries the chosen price, day count, start and end times, the recommendation,
        // the balance deduction, and pay_method 1 since no pay type was chosen.
        Map<String, String> params = sent("challenge/launch");
        assertEquals("50", params.get("price"));
        assertEquals("7", params.get("day"));
        assertEquals("6/0/6/30", params.get("bhour") + "/" + params.get("bminute") + "/" + params.get("ehour") + "/" + params.get("eminute"));
        assertEquals("1", params.get("recommend"));
        assertEquals("1", params.get("use_balance"));
        assertEquals("1", params.get("pay_method"));
        // The dialog closes once the payment answer comes back.
        Backend.waitFor(() -> !launch.isShowing());
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void acceptChallenge() {
        open(data(1, 100));
        row("李四").findViewById(R.id.recommended).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AcceptChallengeDialog);
        Dialog accept = ShadowDialog.getLatestDialog();
        // the tier follows the price: 100, less the balance
        assertEquals(Color.parseColor("#fe6249"), ((TextView) accept.findViewById(R.id.contractGold100)).getCurrentTextColor());
        assertEquals("支付¥ 87.50 明天开始打卡", text(accept, R.id.payBtn));
        // deductible turns the balance off, so the full 100.00 is due and use_balance is later
        // sent as 0.
        click(accept, R.id.deductible);
        assertEquals("支付¥ 100.00 明天开始打卡", text(accept, R.id.payBtn));

        click(accept, R.id.payType);
        Dialog payType = ShadowDialog.getLatestDialog();
        assertTrue(payType instanceof SelectPayTypeDialog);
        // Choosing a pay type closes only the picker and renames the accept dialog's pay-type
        // label.
        click(payType, R.id.alipay_rl);
        assertTrue(accept.isShowing());
        assertEquals("支付宝", text(accept, R.id.payTypeName));
        click(accept, R.id.payType);
        click(ShadowDialog.getLatestDialog(), R.id.wxpay_rl);
        assertEquals("微信", text(accept, R.id.payTypeName));

        click(accept, R.id.payBtn);
        Map<String, String> params = sent("challenge/accept");
        assertEquals("11", params.get("challenge_id"));
        assertEquals("0", params.get("use_balance"));
        // With 微信 chosen last, pay_method is 1, the same value the launch test sends without
        // choosing.
        assertEquals("1", params.get("pay_method"));
        Backend.waitFor(() -> !accept.isShowing());
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
    }
}

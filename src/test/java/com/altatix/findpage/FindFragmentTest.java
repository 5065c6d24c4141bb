/*
 * Runs MainActivity against a stub backend, opens the 发现 tab and checks FindFragment's list. The
 * checks cover the order of its sections, redrawing from cache after a tab switch, pull-to-refresh
 * with recycled article rows, closing the warm-tip and challenge-room cards, and what articles,
 * videos and goods open. Each test calls openFindPage first, which sets mController and mActivity
 * for the other helpers and for tearDown. screen lays the list out 10000 px tall so every row
 * binds, then joins the visible texts with '|'; assertInOrder searches that string.
 */
package com.altatix.findpage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altatix.Backend;
import com.altatix.R;
import com.altatix.findpage.bean.FindArticleIndex;
import com.altatix.findpage.bean.FindGuessBean;
import com.altatix.findpage.bean.FindVideoBean;
import com.altatix.getupearly.activity.WebActivity;
import com.altatix.main.MainActivity;
import com.altatix.productdeatil.ProductDetailActivity;
import com.altatix.stub.StubServer;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Find page ("发现") in MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    /**
     * Canned answers keyed by API path. '{base}' in a link ends up as the server's baseUrl, as the
     * link test asserts. 'list_field' names the field that carries the rows.
     */
    private static final String DATA = "{"
            + "'genaral/hello':{'data':{'icon':'{base}i.png','title':'早上好','welcome':'新的一天','city':'杭州','weather':'晴','time':'06:30'}},"
            + "'genaral/warm_tips':{'data':{'content':'五点前打卡'}},"
            + "'genaral/quote':{'data':{'title':'每日一句','content':'早睡早起','source':'谚语'}},"
            + "'genaral/ad':{'data':{'pic':'{base}ad.png','title':'邀请好友'}},"
            + "'genaral/challenge_room':{'single':true,'cursor':'cur_id','rows':["
            + "{'id':21,'room_id':'21','avator':'{base}r.png','title':'一元场','challenge_time':'05:00','income_rate':'12%','day':1},"
            + "{'id':22,'room_id':'22','avator':'{base}r.png','title':'五元场','challenge_time':'06:00','income_rate':'9%','day':3}]},"
            + "'genaral/challenge_both':{'single':true,'cursor':'cur_id','rows':["
            + "{'id':11,'challenge_id':'11','avator':'{base}u.png','nickname':'李四','day':3,'challenge_time':'06:00','price':5}]},"
            + "'article/index':{'list_field':'article_data','rows':["
            + "{'id':1,'type':'1','title':'文章一','detail_link':'{base}a/1','read_num':10,'author':{'nickname':'甲'},'info':{'img_list':['{base}1.png'],'show_type':1}},"
            + "{'id':2,'type':'1','title':'文章二','detail_link':'{base}a/2','read_num':20,'author':{'nickname':'乙'},'info':{'img_list':['{base}2.png','{base}3.png'],'show_type':2}},"
            + "{'id':3,'type':'2','title':'视频一','detail_link':'{base}v/3','info':{'video_img':'{base}v.png','video_length':'05:12'}},"
            + "{'id':4,'type':'2','title':'视频二','detail_link':'{base}v/4','info':{'video_img':'{base}v.png','video_length':'03:40'}}]},"
            + "'goods/like':{'list_field':'like_data','rows':["
            + "{'id':1,'goods_id':'9001','img':'{base}p.png','name':'保温杯','price':'39.90','sales_num':1200,'commission':'3.20','coupon_price':10},"
            + "{'id':2,'goods_id':'9002','img':'{base}p.png','name':'毛巾','price':'19.90','sales_num':890,'commission':'1.50','coupon_price':0}]}"
            + "}";

    /**
     * Set by openFindPage and used by tearDown to run the activity down.
     */
    private ActivityController<MainActivity> mController;
    private MainActivity mActivity;

    @After
    public void tearDown() {
        // 解除 EventBus 订阅，免得这个页面收到后面测试的数据
        mController.pause().stop().destroy();
    }

    /** Starts the app on the stand-in's data, opens the "发现" tab and waits for the list. */
    private StubServer openFindPage(String data) {
        // The stub is installed before the activity is built, so the first requests already reach
        // it.
        StubServer server = Backend.serve(data);
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        tab("发现");
        // Polls until the Find list has an adapter with at least one item.
        Backend.waitFor(() -> recyclerView().getAdapter() != null && recyclerView().getAdapter().getItemCount() > 0);
        return server;
    }

    /** Taps a tab and draws the screen frame by frame for a second, longer than the pager's page change takes. */
    private void tab(String title) {
        ViewGroup tabs = mActivity.findViewById(R.id.tabs);
        // Tabs are matched by label; every match is clicked, and a missing label clicks nothing
        // and raises no error.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        View decor = mActivity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 50; i++) {
            // Each round moves the main looper clock on by 20 ms, then measures, lays out and
            // draws the whole window at 1080×1920; 50 rounds make the second.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            decor.draw(new Canvas(frame));
        }
    }

    private FindFragment page() {
        // Returns the first FindFragment the activity's fragment manager holds, or fails the test.
        for (Fragment f : mActivity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                return (FindFragment) f;
            }
        }
        throw new AssertionError("no FindFragment");
    }

    private RecyclerView recyclerView() {
        // getView() is null while another tab is shown (see the cache test), so this must only run
        // with 发现 open.
        return page().getView().findViewById(R.id.recyclerView);
    }

    /** Lays the list out tall enough for every row and returns the shown texts, row by row. */
    private String screen() {
        RecyclerView rv = recyclerView();
        // At 10000 px tall every row is laid out and bound, not just those of one screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 10000);
        StringBuilder sb = new StringBuilder();
        texts(rv, sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        // Hidden views and everything under them add nothing, so a closed card's text drops out of
        // the string.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped, and each text is followed by '|'.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    private static void assertInOrder(String screen, String... texts) {
        int at = -1;
        for (String text : texts) {
            // Each text must occur after the start of the previous match. For "早上好|新的一天|", "早上好"
            // is found at 0 and the search for "新的一天" starts at 1 and finds it at 4; a missing
            // text gives -1 and fails.
            int next = screen.indexOf(text, at + 1);
            assertTrue("'" + text + "' after position " + at + " in " + screen, next > at);
            at = next;
        }
    }

    private int positionOf(Class<?> type) {
        // Index of the first item of the given class in FindAdapter's data list, which is also its
        // adapter position.
        List<Object> datas = ((FindAdapter) recyclerView().getAdapter()).getDatas();
        for (int i = 0; i < datas.size(); i++) {
            if (type.isInstance(datas.get(i))) {
                return i;
            }
        }
        throw new AssertionError("no row of " + type);
    }

    private View row(int position) {
        // Laying out first makes sure the holder exists, since findViewHolderForAdapterPosition
        // only finds bound rows.
        screen();
        return recyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void loadShowsEveryPartInFindApisOrder() {
        openFindPage(DATA);
        // Beside the served texts, the city is shown in brackets, the source after "——", and day 1
        // as "连续1天".
        assertInOrder(screen(), "早上好", "新的一天", "[杭州]", "晴", "06:30",
                "五点前打卡", "每日一句", "早睡早起", "——谚语",
                "一元场", "连续1天", "李四", "发起了3天的挑战",
                "05:12", "视频一", "03:40", "视频二",
                "邀请好友",
                "保温杯", "39.90", "销量1200", "赚3.20元", "毛巾", "赚1.50元",
                "精选文章", "文章一", "甲", "阅读 10", "文章二", "乙", "阅读 20");
    }

    @Test
    public void comingBackFromAnotherTabShowsTheCacheWithoutTheNetwork() {
        openFindPage(DATA);
        // Every request from here on goes to a stub with no answers, and its record is checked
        // below.
        StubServer server = Backend.serve("{}");
        FindFragment page = page();
        View oldView = page.getView();
        tab("免单");
        // Leaving the tab destroys the fragment's view but keeps the same fragment instance.
        assertTrue(page.getView() == null);
        tab("发现");
        // Coming back builds a new view, and it is filled without a new hello request.
        assertTrue(page.getView() != null && page.getView() != oldView);
        assertInOrder(screen(), "早上好", "五点前打卡", "早睡早起", "一元场", "李四", "视频一", "视频二",
                "邀请好友", "保温杯", "毛巾", "文章一", "文章二");
        // 免单 loads its own list; the Find page's batch (which always asks for genaral/hello) is not sent
        for (StubServer.Recorded r : server.requests()) {
            assertFalse(r.toString(), r.toString().contains("genaral/hello"));
        }
    }

    @Test
    public void pullReloadsAndArticlesOfTheOtherShowTypeBind() throws Exception {
        openFindPage(DATA);
        screen();
        // 刷新后两篇文章互换 show_type：回收的文章格子要按新的 show_type 绑定
        Backend.serve(DATA.replace("早上好", "下午好").replace("'show_type':1", "'show_type':X")
                .replace("'show_type':2", "'show_type':1").replace("'show_type':X", "'show_type':2"));
        SwipeRefreshLayout swipe = page().getView().findViewById(R.id.swipeLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Backend.waitFor(() -> screen().contains("下午好"));
        assertFalse(swipe.isRefreshing());
        String screen = screen();
        assertInOrder(screen, "下午好", "五点前打卡", "保温杯", "文章一", "甲", "文章二", "乙");
        assertFalse(screen.contains("早上好"));
        // 只有第一篇文章带"精选文章"条，回收的格子不留着它
        assertEquals(screen.indexOf("精选文章"), screen.lastIndexOf("精选文章"));
        RecyclerView rv = recyclerView();
        // After the swap, 文章一 has show_type 2 and is read from title_text_2, and 文章二 has show_type
        // 1 and is read from title_text.
        int first = positionOf(FindArticleIndex.ArticleDataBean.class);
        assertEquals("文章一", ((TextView) rv.findViewHolderForAdapterPosition(first).itemView
                .findViewById(R.id.title_text_2)).getText().toString());
        assertEquals("文章二", ((TextView) rv.findViewHolderForAdapterPosition(first + 1).itemView
                .findViewById(R.id.title_text)).getText().toString());
        // 文章一只有一张图：三图格子的第二张不留着文章二的图
        SimpleDraweeView second = rv.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.imageView_2_2);
        // Before the refresh, the show_type 2 row showed 2.png and 3.png. 文章一 has only 1.png, so
        // the second image view's controller must not still name 3.png.
        assertFalse(second.getController().toString().contains("3.png"));
    }

    @Test
    public void closingTheWarmTipRemovesIt() {
        openFindPage(DATA);
        assertTrue(screen().contains("五点前打卡"));
        // findViewById returns the first cancel_img in the tree, which is the warm tip's close
        // button.
        recyclerView().findViewById(R.id.cancel_img).performClick();
        Backend.waitFor(() -> !screen().contains("五点前打卡"));
        assertInOrder(screen(), "早上好", "早睡早起", "一元场");
    }

    @Test
    public void closingTheChallengeRoomBringsTheNextRoom() {
        StubServer server = openFindPage(DATA);
        screen();
        // Closes the shown room, id 21.
        recyclerView().findViewById(R.id.early_cancel_img).performClick();
        Backend.waitFor(() -> screen().contains("五元场"));
        String screen = screen();
        assertFalse(screen.contains("一元场"));
        assertInOrder(screen, "早睡早起", "五元场", "连续3天", "李四");
        boolean asked = false;
        for (StubServer.Recorded r : server.requests()) {
            // Closing the room must send a challenge_room request with cur_id 21, the id of the
            // room that was closed.
            asked |= r.path.equals("genaral/challenge_room") && "21".equals(r.params.get("cur_id"));
        }
        assertTrue(server.requests().toString(), asked);
    }

    @Test
    public void articlesAndVideosOpenTheirLinkAndGoodsOpenTheProduct() {
        StubServer server = openFindPage(DATA);
        // The second article row, whose detail_link is {base}a/2.
        row(positionOf(FindArticleIndex.ArticleDataBean.class) + 1).performClick();
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.baseUrl() + "a/2", intent.getStringExtra("url"));

        // The first video row, 视频一, linking to {base}v/3.
        row(positionOf(FindVideoBean.ArticleDataBean.class)).performClick();
        intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.baseUrl() + "v/3", intent.getStringExtra("url"));

        // 第一个商品（不是最后绑定的那个）
        row(positionOf(FindGuessBean.LikeDataBean.class))
                .findViewById(R.id.btn_get_commision).performClick();
        intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("9001", intent.getStringExtra("goods_id"));
    }
}

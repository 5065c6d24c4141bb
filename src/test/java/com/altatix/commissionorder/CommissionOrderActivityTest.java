/*
 * Starts CommissionOrderActivity against the stub server with per-test JSON, lays out the screen
 * at 1080 by 1920 and clicks one of its four tabs. The tests then wait for the shown fragment's
 * list adapter to fill, and check the bound rows, header texts and the parameters of the recorded
 * requests. layout must run again after data arrives before texts or view holders are read, since
 * RecyclerView binds rows only during layout. requests filters the server's log by path, in the
 * order the requests arrived.
 */
package com.altatix.commissionorder;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altatix.Backend;
import com.altatix.R;
import com.altatix.base.rcv.RcvMultiAdapter;
import com.altatix.commissionorder.fragment.DirectPushOrderFragment;
import com.altatix.commissionorder.fragment.PromotionAllowanceFragment;
import com.altatix.commissionorder.fragment.ReportDataFragment;
import com.altatix.commissionorder.fragment.TeamOrderFragment;
import com.altatix.data.db.TokenInfo;
import com.altatix.getupearly.activity.WebActivity;
import com.altatix.manager.TokenManager;
import com.altatix.stub.StubServer;
import com.altatix.utlis.HashUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** CommissionOrderActivity's four tabs: report, direct-push orders, team orders, promotion allowance. */
@RunWith(RobolectricTestRunner.class)
public class CommissionOrderActivityTest {

    /**
     * Six orders for the status tests: type "0" holds ids 1 to 3 with statuses 1, 2 and 1; type
     * "1" holds ids 4 to 6 with statuses 5, 1 and 5.
     */
    private static final String ORDERS = "'order/lists':{'list_field':'order_data','rows':["
            + order(1, "0", "1") + "," + order(2, "0", "2") + "," + order(3, "0", "1") + ","
            + order(4, "1", "5") + "," + order(5, "1", "1") + "," + order(6, "1", "5") + "]}";

    private CommissionOrderActivity mActivity;
    private StubServer mServer;

    /**
     * Builds one order in single-quoted JSON; the nickname is u<id>, the goods name g<id> and the
     * status text s<status>, so rows can be told apart by their texts.
     */
    private static String order(int id, String type, String status) {
        return "{'id':" + id + ",'type':'" + type + "','status':'" + status + "','orderuser':{'nickname':'u" + id
                + "'},'add_time':'2018-05-0" + id + "','status_desc':'s" + status + "','good_name':'g" + id
                + "','order_amount':'10.00','commission':'1.00'}";
    }

    @Before
    public void setUp() {
        // Every test starts logged out unless it saves a token itself.
        TokenManager.clearTokenInfo();
    }

    @After
    public void tearDown() {
        // Removes the signing key that the tips test sets, so it does not leak into other tests.
        System.clearProperty("altatix.signStr");
    }

    /**
     * tab is the index in the tab strip: 0 report, 1 direct-push orders, 2 team orders, 3
     * promotion allowance. The server must be serving before the activity is built, and the tabs
     * are laid out before one is clicked.
     */
    private void start(String data, int tab) {
        mServer = Backend.serve(data);
        mActivity = Robolectric.buildActivity(CommissionOrderActivity.class).setup().get();
        layout();
        ((ViewGroup) mActivity.findViewById(R.id.tabs)).getChildAt(tab).performClick();
    }

    private void layout() {
        View decor = mActivity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /**
     * Looks among the fragments currently added, so it only finds a page whose tab has been
     * opened.
     */
    private View page(Class<? extends Fragment> page) {
        for (Fragment f : mActivity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView();
        }
        throw new AssertionError(page + " not shown");
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    /**
     * Counts the adapter's data, not the bound views, so rows loaded but scrolled off screen still
     * count.
     */
    private static int rows(View page) {
        return ((RcvMultiAdapter<?>) list(page).getAdapter()).getDatas().size();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts of a view id in the bound rows, in order. */
    private List<String> texts(View page, int id) {
        layout();
        List<String> texts = new ArrayList<>();
        RecyclerView rv = list(page);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v != null) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    /**
     * Matching requests in the order the server recorded them.
     */
    private List<StubServer.Recorded> requests(String path) {
        List<StubServer.Recorded> out = new ArrayList<>();
        for (StubServer.Recorded r : mServer.requests()) {
            if (r.path.equals(path)) out.add(r);
        }
        return out;
    }

    @Test
    public void reportHeaderTotalsSevenRowsAPageAndPagingOn() {
        // Twelve report rows with ids 101 to 112, dates d1 to d12 and count_team_user 1 to 12.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            rows.append(i > 1 ? "," : "").append("{'id':").append(100 + i).append(",'date':'d").append(i)
                    .append("','count_team_user':").append(i).append(",'count_buy':1,'count_directly_user':2,"
                    + "'sum_income':'3.00','count_directly_supervisor_user':4}");
        }
        // page_size 9 splits the twelve rows into pages of 9 and 3; extra supplies the header
        // totals around the list at result.order_report.
        start("{'order/statement':{'list_path':'result.order_report','page_size':9,'extra':{'result':"
                + "{'count_team_user':15,'count_directly_user':6,'count_super_user':2,'order_data':{'all_income':"
                + "'128.50','all_order':42,'today_order':2,'yesterday_order':3,'this_month_order':18,"
                + "'last_month_order':24}}},'rows':[" + rows + "]}}", 0);
        View report = page(ReportDataFragment.class);
        // Waits for the first page to arrive.
        Backend.waitFor(() -> rows(report) > 0);
        // Binds the header and the rows after the data has arrived.
        layout();
        assertEquals("15", text(report, R.id.tvTotalUser));
        assertEquals("6", text(report, R.id.tvDirectlyAffiliatedMembers));
        assertEquals("2", text(report, R.id.tvSupermember));
        assertEquals("总收入 128.50", text(report, R.id.tvAllIncome));
        assertEquals("单数 42", text(report, R.id.tvTotalOrder));
        assertEquals("2", text(report, R.id.tvTodayOrder));
        assertEquals("3", text(report, R.id.tvYesterdayOrder));
        assertEquals("18", text(report, R.id.tvThisMonthOrder));
        assertEquals("24", text(report, R.id.tvLastMonthOrder));
        // a page of nine: seven are shown
        assertEquals(7, rows(report));
        assertEquals("d1", texts(report, R.id.tvDate).get(0));

        // the load-more row in view: the page after the ninth row
        list(report).scrollToPosition(8);
        // Lays out the scrolled list so the load-more row is bound and asks for the next page.
        layout();
        // Seven shown rows plus the second page's three rows (12 - 9 = 3) make 10.
        Backend.waitFor(() -> rows(report) == 10);
        // 109 is the id of the ninth row (100 + 9), so the second request continues after the
        // first page's last row.
        assertEquals("109", requests("order/statement").get(1).params.get("next_id"));
        // Scrolls to the last row so it is bound before the dates are read.
        list(report).scrollToPosition(10);
        List<String> dates = texts(report, R.id.tvDate);
        assertEquals("d12", dates.get(dates.size() - 1));
    }

    @Test
    public void statusTabListsOnlyThatStatus() {
        start("{" + ORDERS + "}", 1);
        View direct = page(DirectPushOrderFragment.class);
        Backend.waitFor(() -> rows(direct) == 3);
        // The direct-push tab's first request asks for type 0.
        assertEquals("0", requests("order/lists").get(0).params.get("type"));
        // The paid filter asks for status 1, so only orders 1 and 3 are expected.
        direct.findViewById(R.id.tvAlreadyPaid).performClick();
        Backend.waitFor(() -> rows(direct) == 2);
        assertEquals("1", requests("order/lists").get(1).params.get("status"));
        assertEquals(Arrays.asList("g1", "g3"), texts(direct, R.id.tvTitle));
        assertEquals(Arrays.asList("s1", "s1"), texts(direct, R.id.tvState));

        ((ViewGroup) mActivity.findViewById(R.id.tabs)).getChildAt(2).performClick();
        // The team tab's first request adds a third order/lists request.
        View team = page(TeamOrderFragment.class);
        Backend.waitFor(() -> rows(team) == 3);
        team.findViewById(R.id.tvAlreadySettled).performClick();
        Backend.waitFor(() -> rows(team) == 2);
        // The fourth order/lists request: two from the direct-push tab, then the team tab's first
        // request and its status filter.
        StubServer.Recorded last = requests("order/lists").get(3);
        assertEquals("1", last.params.get("type"));
        // Status 5 within type 1 leaves orders 4 and 6.
        assertEquals("5", last.params.get("status"));
        assertEquals(Arrays.asList("g4", "g6"), texts(team, R.id.tvTitle));
        assertEquals(Arrays.asList("u4", "u6"), texts(team, R.id.tvUserName));
    }

    @Test
    public void directPushTipsOpenWebPageSignedWithOneTimestamp() {
        // The signing key the sign assertion below appends.
        System.setProperty("altatix.signStr", "key5");
        // The saved token is expected back as the URL's token parameter.
        TokenInfo token = new TokenInfo();
        token.setAccess_token("tok5");
        token.save();
        // goods/eduities_info answers null (not a partner): the tips show
        start("{" + ORDERS + ",'user/web_url':{'data':{'result':{'user_equities':'{base}web/equities'}}}}", 1);
        View direct = page(DirectPushOrderFragment.class);
        View tips = direct.findViewById(R.id.tvDirectPushTips);
        // Waits for the tips view, which appears only after its request has been answered.
        Backend.waitFor(() -> tips.getVisibility() == View.VISIBLE);
        tips.performClick();
        Backend.waitFor(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        Uri url = Uri.parse(intent.getStringExtra("url"));
        // Expects {base} in the stubbed URL to come back as the server's base URL, with the query
        // string added after it.
        assertEquals(mServer.baseUrl() + "web/equities", url.toString().substring(0, url.toString().indexOf('?')));
        String timestamp = url.getQueryParameter("timestamp");
        assertEquals("tok5", url.getQueryParameter("token"));
        // The timestamp is read from the URL itself, so this holds only when the query and the
        // signature use one and the same timestamp.
        assertEquals(HashUtils.sha1("timestamp=" + timestamp + "&token=tok5&key5"), url.getQueryParameter("sign"));
    }

    @Test
    public void claimRowShowsClaimViewAndTapToasts() {
        // Opens tab 3 with two rows that differ in their status text; the second row's text is
        // expected to show the claim view.
        start("{'order/team_promote':{'list_field':'result','rows':["
                + "{'id':1,'nickname':'a','add_time':'t1','status_desc':'津贴已到账','price':'10.00','superior_award':'2.00'},"
                + "{'id':2,'nickname':'b','add_time':'t2','status_desc':'领取津贴','price':'5.00','superior_award':'1.00'}]}}", 3);
        View allowance = page(PromotionAllowanceFragment.class);
        Backend.waitFor(() -> rows(allowance) == 2);
        layout();
        RecyclerView rv = list(allowance);
        // View holders exist only for rows bound by the layout just before.
        View paid = rv.findViewHolderForAdapterPosition(0).itemView;
        View claim = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tvStateNormal).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.tvStateSelect).getVisibility());
        assertEquals(View.GONE, claim.findViewById(R.id.tvStateNormal).getVisibility());
        assertEquals(View.VISIBLE, claim.findViewById(R.id.tvStateSelect).getVisibility());
        // Shows superior_award (1.00), not price (5.00).
        assertEquals("￥1.00", text(claim, R.id.tvPromotionAllowance));

        // Cleared so the assertion reads only the toast from this click.
        ShadowToast.reset();
        claim.findViewById(R.id.tvStateSelect).performClick();
        assertEquals("非合伙人期间无法享有团队晋升津贴", ShadowToast.getTextOfLatestToast());
        // The tap only toasts; no activity is started.
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }
}

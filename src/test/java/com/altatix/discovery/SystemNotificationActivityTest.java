/*
 * Opens SystemNotificationActivity against a StubServer that serves user/dynamic rows of several
 * event kinds, then checks each row's texts and what a tap on it does. A system row with a link
 * starts WebActivity. A challenge_launch row leads to challenge/launch's balance in an
 * AcceptChallengeDialog, whose pay button posts challenge/accept. route checks that the activity
 * is registered under its ARouter path.
 */
package com.altatix.discovery;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.altatix.Backend;
import com.altatix.R;
import com.altatix.dialog.AcceptChallengeDialog;
import com.altatix.getupearly.activity.WebActivity;
import com.altatix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static com.altatix.discovery.DiscoveryFragmentTest.layout;
import static com.altatix.discovery.DiscoveryFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The system notifications: a row of each kind, a link opening the web page, accepting a challenge and paying for it. */
@RunWith(RobolectricTestRunner.class)
public class SystemNotificationActivityTest {

    /** The target of a path in the route table that arouter-compiler generated from the @Route paths. */
    private static Class<?> route(String path) {
        // Loads the generated activity group into a map from path to RouteMeta and returns the
        // destination. A reflection failure becomes an AssertionError, and an unknown path fails
        // on the null from routes.get.
        try {
            Map<String, RouteMeta> routes = new HashMap<>();
            ((IRouteGroup) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$activity")
                    .newInstance()).loadInto(routes);
            return routes.get(path).getDestination();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsEachKindAndAcceptsAndPaysAChallenge() {
        // The base URL is taken from a first serve call, and the link assertion below compares the
        // tapped row's url against that base plus web/notice.
        String base = Backend.serve("{}").baseUrl();
        StubServer server = Backend.serve("{'challenge/launch':{'data':{'balance':'12.50'}},'challenge/accept':{'pay':{}},'user/dynamic':{'list_field':'list','rows':["
                + "{'id':3,'event':'system','nickname':'系统消息','time':'05-06','data':{'title':'欢迎加入','content':'早起挑战今日开启','remark':{'title':'查看详情','desc':'','link':'{base}web/notice'}}},"
                + "{'id':2,'event':'challenge_launch','nickname':'李四','time':'05-05','data':{'title':'李四向你发起挑战','day':3,'price':50,'reward':'100','stime':'06:00-07:00','challenge_id':11,'remark':{'title':'接受挑战','desc':'去支付'}}},"
                + "{'id':1,'event':'redpack','nickname':'张三','time':'05-04','data':{'title':'挑战红包','content':'打卡成功','room_id':21,'remark':{'title':'奖金','desc':'0.50元'}}}]}}");
        assertEquals(SystemNotificationActivity.class, route("/activity/systemnotification"));

        SystemNotificationActivity activity = Robolectric.buildActivity(SystemNotificationActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // The list fills asynchronously, so layout is repeated until all three titles are bound.
        Backend.waitFor(() -> {
            layout(activity);
            return texts(rv, R.id.title).size() == 3;
        });
        assertEquals(Arrays.asList("欢迎加入", "李四向你发起挑战", "挑战红包"), texts(rv, R.id.title));
        assertEquals(Arrays.asList("系统消息", "李四", "张三"), texts(rv, R.id.userName));
        // The challenge row shows the served price 50 with a label and a currency sign.
        assertEquals("挑战金额  ￥50", ((TextView) rv.getChildAt(1).findViewById(R.id.challengeGold)).getText().toString());
        assertEquals("打卡成功", ((TextView) rv.getChildAt(2).findViewById(R.id.content)).getText().toString());

        rv.getChildAt(0).findViewById(R.id.item).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The system row's remark link reaches WebActivity in the url extra.
        assertEquals(base + "web/notice", web.getStringExtra("url"));

        rv.getChildAt(1).findViewById(R.id.item).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AcceptChallengeDialog);
        AcceptChallengeDialog dialog = (AcceptChallengeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog title combines the row's nickname and its day count 3; the balance line shows
        // 12.50 from challenge/launch.
        assertEquals("接受李四发起的连续坚持3天早起挑战", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("余额抵扣 ¥12.50", ((TextView) dialog.findViewById(R.id.balance)).getText().toString());

        dialog.findViewById(R.id.payBtn).performClick();
        Backend.waitFor(() -> !dialog.isShowing());
        // Picks the first POST to challenge/accept among the requests the stub recorded.
        Map<String, String> params = server.requests().stream()
                .filter(r -> r.method.equals("POST") && r.path.equals("challenge/accept")).findFirst().get().params;
        // challenge_id 11 comes from the tapped row; use_balance 1 and pay_method 1 are what the
        // pay tap sends.
        assertEquals("11", params.get("challenge_id"));
        assertEquals("1", params.get("use_balance"));
        assertEquals("1", params.get("pay_method"));
        // The stub answers accept with an empty pay object, and the latest toast is the message
        // checked here.
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsWithoutDataOrRemarkShowAndTheirTapsDoNothing() {
        // Two rows lack remark, one lacks data, and one has event room_expire; each still shows
        // its nickname, in the served order.
        Backend.serve("{'user/dynamic':{'list_field':'list','rows':["
                + "{'id':4,'event':'redpack','nickname':'张三','time':'05-04','data':{'title':'挑战红包','room_id':21}},"
                + "{'id':3,'event':'challenge_launch','nickname':'李四','time':'05-05','data':{'title':'李四向你发起挑战','day':3,'price':50,'reward':'100','stime':'06:00-07:00','challenge_id':11}},"
                + "{'id':2,'event':'redpack','nickname':'王五','time':'05-06'},"
                + "{'id':1,'event':'room_expire','nickname':'小秘书','time':'05-07','data':{'title':'成员过期','content':'房间已过期','room_id':21}}]}}");
        SystemNotificationActivity activity = Robolectric.buildActivity(SystemNotificationActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> {
            layout(activity);
            return texts(rv, R.id.userName).size() == 4;
        });
        assertEquals(Arrays.asList("张三", "李四", "王五", "小秘书"), texts(rv, R.id.userName));

        // Tapping the row without data and the room_expire row starts no activity.
        rv.getChildAt(2).findViewById(R.id.item).performClick();
        rv.getChildAt(3).findViewById(R.id.item).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

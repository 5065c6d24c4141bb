/*
 * Drives ProductDetailActivity under Robolectric against the StubServer data each test loads
 * through Backend.serve, then checks what the screen shows and what it starts. Each test builds
 * the activity with a goods_id extra, then waits in Backend.waitFor on a condition that also
 * forces a layout pass, so the RecyclerView has bound holders to read. Position 0 of the list is
 * the goods card and position 1 holds the strip of like cards. tearDown clears the saved token and
 * the signing-key property that the share test sets.
 */
package com.altatix.productdeatil;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altatix.Backend;
import com.altatix.R;
import com.altatix.data.db.TokenInfo;
import com.altatix.getupearly.activity.WebActivity;
import com.altatix.manager.TokenManager;
import com.altatix.stub.StubServer;
import com.altatix.utlis.HashUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product detail: the stand-in's goods and its like cards, once each; a like card opens that goods; the share-for-commission panel. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    private ProductDetailActivity mActivity;
    /**
     * Set by each test after the activity is built; text() and strip() read holders from it, so
     * they only work once the list has been laid out.
     */
    private RecyclerView mRv;

    /**
     * Gives the window a fixed 1080 by 1920 size and lays it out so the RecyclerView binds holders
     * for its visible positions; the tests call it before reading any holder.
     */
    private void layout() {
        View decor = mActivity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    @After
    public void tearDown() {
        // Runs after every test, including ones that never set these, so a token saved or a key
        // set in one test can't carry into the next.
        TokenManager.clearTokenInfo();
        System.clearProperty("altatix.signStr");
    }

    /** ButterKnife takes one click per frame: each press runs the looper after it. */
    private void press(Dialog panel, int id) {
        panel.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads a TextView from the goods card at adapter position 0; this throws NullPointerException
     * if that holder isn't bound yet, so call it only after the wait.
     */
    private String text(int id) {
        return ((TextView) mRv.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    /**
     * The like cards live in a LinearLayout inside the holder at position 1; null while that
     * holder isn't bound, which the wait condition uses to keep waiting.
     */
    private LinearLayout strip() {
        RecyclerView.ViewHolder h = mRv.findViewHolderForAdapterPosition(1);
        return h == null ? null : h.itemView.findViewById(R.id.linearlayout);
    }

    @Test
    public void showsTheGoodsAndItsLikeCardsOnceEachAndALikeCardOpensThatGoods() {
        // goods/detail is keyed by the id param, so only a request with id 9001 gets this item and
        // any other id gets 404; goods/like answers both rows under like_data, fewer than the
        // default page size of 10.
        StubServer server = Backend.serve("{'goods/detail':{'by':'id','items':{'9001':{'data':{'img':'','name':'保温杯 500ml',"
                + "'price':'39.90','org_price':'49.90','coupon_price':10,'sales_num':1200,'commission':'3.20','good_quan_link':{'h5':'h'}}}}},"
                + "'goods/like':{'list_field':'like_data','rows':["
                + "{'id':2,'goods_id':'9002','img':'','name':'玻璃水杯','price':'12.80','sales_num':560},"
                + "{'id':4,'goods_id':'9004','img':'','name':'纯棉毛巾','price':'19.90','sales_num':890}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("goods_id", "9001");
        mActivity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        mRv = mActivity.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> {
            layout();
            // Two items means the goods card plus the like strip; also requiring the strip's
            // holder makes sure the like answer is bound, not only counted.
            return mRv.getAdapter().getItemCount() == 2 && strip() != null;
        });
        // Checks that the detail request carried the intent's goods_id as its id param.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("goods/detail") && "9001".equals(r.params.get("id"))));

        // Only the start is checked, so anything the card shows after the name doesn't fail it.
        assertTrue(text(R.id.product_title_text).startsWith("保温杯 500ml"));
        // price and org_price are strings in the data, shown behind a ¥ and a space.
        assertEquals("¥ 39.90", text(R.id.product_price1_text));
        assertEquals("¥ 49.90", text(R.id.product_price2_text));
        assertEquals("10元", text(R.id.coupon_price_text));
        assertEquals("销量： 1200", text(R.id.product_sales_volume_text));
        assertEquals("预计赚3.20元", text(R.id.productdetail_commission_text));
        assertEquals(2, strip().getChildCount());
        assertEquals("玻璃水杯", ((TextView) strip().getChildAt(0).findViewById(R.id.product_title_text)).getText().toString());

        // a rebind shows each card once
        mRv.getAdapter().notifyDataSetChanged();
        layout();
        // Still 2 after the rebind: binding the strip again must replace its cards, not add two
        // more and make 4.
        assertEquals(2, strip().getChildCount());

        // The second card is the 9004 row, so the started intent must target this same activity
        // with that goods_id.
        strip().getChildAt(1).performClick();
        Intent started = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("9004", started.getStringExtra("goods_id"));
    }

    @Test
    public void aLongPressOnTheTitleCopiesIt() {
        // No 'by' key here, so the detail answers for any goods_id, including the 9003 sent below.
        Backend.serve("{'goods/detail':{'data':{'img':'','name':'蓝牙耳机','price':'99.00','org_price':'119.00',"
                + "'coupon_price':0,'sales_num':3,'commission':'8.00','good_quan_link':{'h5':'h'}}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("goods_id", "9003");
        mActivity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        mRv = mActivity.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> {
            layout();
            return mRv.findViewHolderForAdapterPosition(0) != null;
        });
        mRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_title_text).performLongClick();
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("蓝牙耳机", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theSharePanelCopiesSharesAndOpensTheSignedEquitiesPage() {
        // The signing key the app reads; the sign check below hashes with the same value.
        System.setProperty("altatix.signStr", "key13");
        TokenInfo token = new TokenInfo();
        token.setAccess_token("tok13");
        // Saved so the app has an access token to put in the signed URL's token param.
        token.save();
        StubServer server = Backend.serve("{'goods/detail':{'data':{'img':'','name':'保温杯','price':'39.9','org_price':'59.9',"
                + "'coupon_price':20,'sales_num':1,'commission':'4.5','good_quan_link':{'h5':'http://h/q/1'}}},"
                + "'user/web_url':{'data':{'result':{'user_equities':'{base}web/equities'}}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("goods_id", "9001");
        mActivity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        TextView share = mActivity.findViewById(R.id.tvGetCommission);
        // The share label turns visible once the detail is bound, with commission 4.5 in its text.
        Backend.waitFor(() -> share.getVisibility() == View.VISIBLE);
        assertEquals("分享赚¥4.5", share.getText().toString());

        share.performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertEquals("下单地址:http://h/q/1", ((TextView) panel.findViewById(R.id.dialog_add_oreder_url_text)).getText().toString());
        // The text both copy and share must carry: name, then org_price, then price, then the
        // order link from good_quan_link.h5, one per line.
        String content = "保温杯\n原价: ¥59.9\n券后价: ¥39.9\n下单地址:http://h/q/1";

        press(panel, R.id.dialog_copy_btn);
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(content, cm.getPrimaryClip().getItemAt(0).getText().toString());

        press(panel, R.id.share_to_text_rl);
        // Sharing text starts a chooser that wraps an ACTION_SEND intent with the same content.
        Intent chooser = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(content, send.getStringExtra(Intent.EXTRA_TEXT));

        press(panel, R.id.upgrade_get_more_money_rl);
        // The equities link comes from user/web_url first, so the start happens only after that
        // answer arrives.
        Backend.waitFor(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        Intent web = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        Uri url = Uri.parse(web.getStringExtra("url"));
        // Everything before the query must be the base URL plus web/equities.
        assertEquals(server.baseUrl() + "web/equities", url.toString().substring(0, url.toString().indexOf('?')));
        String timestamp = url.getQueryParameter("timestamp");
        assertEquals("tok13", url.getQueryParameter("token"));
        // With timestamp T the signed string is timestamp=T&token=tok13&key13 and its SHA-1 must
        // equal the sign param; T is read back from the URL because the app picks it.
        assertEquals(HashUtils.sha1("timestamp=" + timestamp + "&token=tok13&key13"), url.getQueryParameter("sign"));

        // The WeChat friend button is checked here only for closing the panel.
        press(panel, R.id.share_to_wechat_friend_rl);
        assertFalse(panel.isShowing());
    }
}

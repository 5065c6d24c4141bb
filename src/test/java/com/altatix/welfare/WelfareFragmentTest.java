/*
 * Hosts WelfareFragment in a bare AppCompatActivity and checks its goods list against StubServer's
 * goods/search_pdd, which pages by page number at two goods a page and orders rows by sort_type.
 * titles() lays out the window and reads each bound holder's title, so its result grows as pages
 * arrive; requested() looks through the recorded requests for a page and sort_type pair. In the
 * list, holder 1 carries the sort bar and goods cells start after it.
 */
package com.altatix.welfare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altatix.Backend;
import com.altatix.R;
import com.altatix.manager.TokenManager;
import com.altatix.productdeatil.ProductDetailActivity;
import com.altatix.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods page: pages of getPddGoods in the sort the sort bar picks; a goods tap opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class WelfareFragmentTest {

    // two goods a page: A 30.00, B 10.00 | C 20.00
    private static final String GOODS = "{'goods/search_pdd':{'paging':'page','list_field':'like_data','page_size':2,'rows':["
            + "{'id':1,'goods_id':'9001','is_cate':0,'name':'A','price':'30.00','sales_num':1,'commission':'1.00','coupon_price':5},"
            + "{'id':2,'goods_id':'9002','is_cate':0,'name':'B','price':'10.00','sales_num':2,'commission':'1.00','coupon_price':0},"
            + "{'id':3,'goods_id':'9003','is_cate':0,'name':'C','price':'20.00','sales_num':3,'commission':'1.00','coupon_price':0}]}}";

    private AppCompatActivity mActivity;
    private RecyclerView mRv;
    private StubServer mServer;

    @Before
    public void setUp() {
        // The saved token is cleared before the fragment loads, so no test inherits one.
        TokenManager.clearTokenInfo();
        mServer = Backend.serve(GOODS);
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        mActivity.setTheme(R.style.AppTheme);
        WelfareFragment fragment = new WelfareFragment();
        // commitNow adds the fragment at once, so its rv field is already set on the next line.
        mActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        mRv = fragment.rv;
    }

    private List<String> titles() {
        View decor = mActivity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        // Holders without a title view, such as the sort bar or the load-more row, are skipped, as
        // are unbound positions, so only goods titles are listed, in order.
        for (int p = 0; p < mRv.getAdapter().getItemCount(); p++) {
            RecyclerView.ViewHolder h = mRv.findViewHolderForAdapterPosition(p);
            TextView title = h == null ? null : h.itemView.findViewById(R.id.title);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    /** The colour the sort bar's price arrow is drawn in (its first opaque pixel). */
    private int priceStateColour() {
        ImageView state = mRv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivPriceState);
        Bitmap bitmap = ((BitmapDrawable) state.getDrawable()).getBitmap();
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) == 255) return bitmap.getPixel(x, y);
            }
        }
        throw new AssertionError("the arrow draws nothing");
    }

    private boolean requested(String page, String sortType) {
        for (StubServer.Recorded r : mServer.requests()) {
            // Params are compared as strings, so page and sort_type are passed as text such as "2"
            // and "0".
            if (r.path.equals("goods/search_pdd") && page.equals(r.params.get("page")) && sortType.equals(r.params.get("sort_type"))) return true;
        }
        return false;
    }

    @Test
    public void theNextPageAppendsAndSortingByPriceReloadsInTheStandInsOrder() {
        // page 3 is empty: the load-more row ends
        Backend.waitFor(() -> titles().equals(Arrays.asList("A", "B", "C")) && "没有更多了".equals(
                ((TextView) mRv.findViewHolderForAdapterPosition(mRv.getAdapter().getItemCount() - 1).itemView).getText().toString()));
        // Page 2 with sort_type 0 means load-more asked for the next page before any sort; 0 is
        // not in the sort table, so rows stay in data order A, B, C.
        assertTrue(requested("2", "0"));

        mRv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.price).performClick();
        // sort_type 3 sorts by price ascending across pages 1 and 2: B 10.00, C 20.00, A 30.00.
        Backend.waitFor(() -> titles().equals(Arrays.asList("B", "C", "A")));
        assertTrue(requested("1", "3"));
        assertTrue(requested("2", "3"));
        int up = priceStateColour();

        // a second tap sorts by price descending, and the arrow beside 价格 tells so by its colour
        mRv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.price).performClick();
        // Descending price gives A 30.00, C 20.00, B 10.00.
        Backend.waitFor(() -> titles().equals(Arrays.asList("A", "C", "B")));
        assertNotEquals(up, priceStateColour());
    }

    @Test
    public void aGoodsTapOpensItsDetailWithItsGoodsId() {
        Backend.waitFor(() -> titles().size() == 3);
        // Position 3 is the second goods cell, B, since goods start at position 2 after the sort
        // bar.
        RecyclerView.ViewHolder cell = mRv.findViewHolderForAdapterPosition(3);
        assertEquals("B", ((TextView) cell.itemView.findViewById(R.id.title)).getText().toString());
        // Clicking the cell's root view must start the detail with B's goods_id 9002.
        cell.itemView.findViewById(R.id.root).performClick();
        Intent started = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("9002", started.getStringExtra("goods_id"));
    }
}

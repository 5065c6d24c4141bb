/*
 * Hosts ExemptionFragment against a StubServer whose genaral/home_featured response lists two
 * goods under goods_data, then checks the grid's layout and texts. The list's first child is a
 * header as wide as the list, and the goods follow two to a row.
 */
package com.altatix.discovery.fragment;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.altatix.Backend;
import com.altatix.R;
import com.altatix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.altatix.discovery.DiscoveryFragmentTest.host;
import static com.altatix.discovery.DiscoveryFragmentTest.layout;
import static com.altatix.discovery.DiscoveryFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 免单 page: its header over the full width and the goods of the home_featured batch request. */
@RunWith(RobolectricTestRunner.class)
public class ExemptionFragmentTest {

    @Test
    public void showsTheHeaderAndTheFeaturedGoods() {
        StubServer server = Backend.serve("{'genaral/home_featured':{'list_field':'goods_data','rows':["
                + "{'id':3,'goods_id':'9003','img':'{base}p3.png','name':'蓝牙耳机','price':'99.00','sales_num':3400,'commission':'8.00','coupon_price':20},"
                + "{'id':4,'goods_id':'9004','img':'{base}p4.png','name':'纯棉毛巾','price':'19.90','sales_num':890,'commission':'1.50','coupon_price':0}]}}");
        AppCompatActivity activity = host(new ExemptionFragment());
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // Waits until both goods titles are bound, laying the screen out again on each try.
        Backend.waitFor(() -> {
            layout(activity);
            return texts(rv, R.id.title).size() == 2;
        });

        // The second request the stub recorded is the featured call.
        assertEquals("genaral/home_featured", server.requests().get(1).path);
        assertEquals("20", ((TextView) activity.findViewById(R.id.tvMyTicketFree)).getText().toString());
        assertEquals("9", ((TextView) activity.findViewById(R.id.tvSurplusQuantity)).getText().toString());
        // the header spans both columns; the goods share a row
        assertEquals(rv.getWidth(), rv.getChildAt(0).getWidth());
        // Each goods cell is at most half the list's width, with one pixel allowed for rounding,
        // and both goods share a top edge.
        assertTrue(rv.getChildAt(1).getWidth() < rv.getWidth() / 2 + 1);
        assertEquals(rv.getChildAt(1).getTop(), rv.getChildAt(2).getTop());

        assertEquals(Arrays.asList("蓝牙耳机", "纯棉毛巾"), texts(rv, R.id.title));
        assertEquals(Arrays.asList("99.00", "19.90"), texts(rv, R.id.price));
        // Price shows the served value as is; the commission button wraps the served commission in
        // surrounding text.
        assertEquals(Arrays.asList("赚8.00元", "赚1.50元"), texts(rv, R.id.btn_get_commision));
        // The first goods' coupon_price 20 is shown with a suffix.
        assertEquals("20元", ((TextView) rv.getChildAt(1).findViewById(R.id.coupon_price_text)).getText().toString());
    }
}

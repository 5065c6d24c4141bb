/*
 * Drives MarketingMaterialFragment against a stub backend holding twelve goods/marketing rows, and
 * checks how it pages. The first load stops at 10 rows. Scrolling to the last item and laying out
 * sends a second request with next_id 10, the id of the tenth row, which brings rows 11 and 12. A
 * second scroll shows the end footer and sends no third request.
 */
package com.altatix.discovery.fragment;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.altatix.Backend;
import com.altatix.R;
import com.altatix.base.rcv.RcvMultiAdapter;
import com.altatix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.altatix.discovery.DiscoveryFragmentTest.host;
import static com.altatix.discovery.DiscoveryFragmentTest.layout;
import static org.junit.Assert.assertEquals;

/** Paging of the marketing list: the next page loads at the end of the list, then no more. */
@RunWith(RobolectricTestRunner.class)
public class MarketingMaterialFragmentTest {

    @Test
    public void loadsTheNextPageAtTheEndThenStops() {
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            // Rows are JSON with single quotes, with ids 1 to 12 and names 素材1 to 素材12; the comma
            // is left off before the first row.
            rows.append(i > 1 ? "," : "").append("{'id':").append(i).append(",'type':'2','name':'素材")
                    .append(i).append("','add_time':'05-06','desc':'d','info':{'images':[]}}");
        }
        StubServer server = Backend.serve("{'goods/marketing':{'list_field':'result','rows':[" + rows + "]}}");
        AppCompatActivity activity = host(new MarketingMaterialFragment());
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        RcvMultiAdapter adapter = (RcvMultiAdapter) rv.getAdapter();
        // Only 10 of the 12 served rows arrive with the first load.
        Backend.waitFor(() -> adapter.getDatas().size() == 10);

        rv.scrollToPosition(adapter.getItemCount() - 1);
        layout(activity);
        Backend.waitFor(() -> adapter.getDatas().size() == 12);
        // Request index 1 is the second request, the one made by scrolling.
        assertEquals("10", server.requests().get(1).params.get("next_id"));
        // Position 10 is the first row of the second page, id 11.
        assertEquals("素材11", ((com.altatix.data.bean.MarketBean.DataBean.ResultBean) adapter.getDatas().get(10)).getName());

        rv.scrollToPosition(adapter.getItemCount() - 1);
        layout(activity);
        // The last adapter position is the footer, whose itemView is itself a TextView.
        TextView footer = (TextView) rv.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView;
        assertEquals("没有更多了", footer.getText().toString());
        // Only two requests: reaching the footer a second time loads nothing more.
        assertEquals(2, server.requests().size());
    }
}

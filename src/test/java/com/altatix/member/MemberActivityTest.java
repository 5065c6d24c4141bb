/*
 * Checks MemberActivity over a stub user/team list. ARouter's generated "activity" group maps
 * /activity/menber to it. Its all-members tab sends type 3 and pages 20 at a time with next_id. A
 * pull refresh after the last page restarts at page 1, then pages on with no duplicates. The
 * second tab lists only the 8 direct members.
 */
package com.altatix.member;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.altatix.Backend;
import com.altatix.R;
import com.altatix.base.rcv.RcvMultiAdapter;
import com.altatix.data.bean.MemberBean;
import com.altatix.member.fragment.AllMemberFragment;
import com.altatix.member.fragment.DirectluUnderFragment;
import com.altatix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** MemberActivity (/activity/menber): the member tabs over user/team. */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    private MemberActivity mActivity;

    /** 25 members of the team (type 3); every third is a direct one (1), the others not (2); m7 has no mobile. */
    private static String teamData() {
        // Members 3, 6, …, 24 get types 1 and 3, eight in all; the rest get 2 and 3. Mobiles are
        // "138" plus the id, so m1 has 1381.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 25; i++) {
            rows.append(i > 1 ? "," : "").append("{'id':").append(i)
                    .append(",'type':").append(i % 3 == 0 ? "['1','3']" : "['2','3']")
                    .append(",'nickname':'m").append(i).append("','user_level':'普通会员'")
                    .append(i == 7 ? "" : ",'mobile':'138" + i + "'").append('}');
        }
        return "{'user/team':{'list_field':'result','rows':[" + rows + "]}}";
    }

    private void layout() {
        View decor = mActivity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    private RecyclerView list(Class<? extends Fragment> page) {
        // Returns the RecyclerView of the first fragment of the given class, or fails if none is
        // attached.
        for (Fragment f : mActivity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError(page + " not shown");
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // Unchecked cast: the adapter is assumed to hold MemberBean rows.
        for (MemberBean.DataBean.ResultBean m : ((RcvMultiAdapter<MemberBean.DataBean.ResultBean>) rv.getAdapter()).getDatas()) {
            names.add(m.getNickname());
        }
        return names;
    }

    private static String text(RecyclerView rv, int position, int id) {
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // id 0 reads the row view itself as the TextView, as for the footer row.
        return ((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString();
    }

    @Test
    public void routeIsMenber() throws Exception {
        Map<String, RouteMeta> routes = new HashMap<>();
        ((IRouteGroup) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$activity")
                .newInstance()).loadInto(routes);
        assertEquals(MemberActivity.class, routes.get("/activity/menber").getDestination());
    }

    /** Also the paging rule: a refresh after the last page shows page 1 once and pages on again. */
    @Test
    public void tabListsItsTypePagingOnAndRefreshStartsAgain() {
        StubServer server = Backend.serve(teamData());
        mActivity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        layout();
        RecyclerView all = list(AllMemberFragment.class);
        Backend.waitFor(() -> names(all).size() == 20);
        assertEquals("3", server.requests().get(0).params.get("type"));
        // The first page is sent without next_id.
        assertNull(server.requests().get(0).params.get("next_id"));
        layout();
        assertEquals("m1", text(all, 0, R.id.tvUserName));
        assertEquals("1381", text(all, 0, R.id.tvMobile));
        // Position 6 is m7, served with no mobile.
        assertEquals("无绑定手机", text(all, 6, R.id.tvMobile));

        // scrolling to the load-more row loads page 2, the last
        all.scrollToPosition(20);
        layout();
        Backend.waitFor(() -> names(all).size() == 25);
        // next_id 20 is the id of the last member on page 1.
        assertEquals("20", server.requests().get(1).params.get("next_id"));
        layout();
        all.scrollToPosition(25);
        layout();
        // After all 25 members, position 25 is the footer.
        assertEquals("没有更多了", text(all, 25, 0));

        // pull to refresh after the last page: page 1 once, no stale page, then paging on again
        ((AllMemberFragment) mActivity.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        Backend.waitFor(() -> names(all).size() == 20);
        assertNull(server.requests().get(2).params.get("next_id"));
        // Exactly three requests: the refresh sent page 1 once, and no page-2 request was sent in
        // between.
        assertEquals(3, server.requests().size());
        all.scrollToPosition(20);
        layout();
        Backend.waitFor(() -> names(all).size() == 25);
        List<String> names = names(all);
        // 25 distinct names after paging on again means no row was loaded twice.
        assertEquals(25, new HashSet<>(names).size());
        assertEquals("m25", names.get(24));
        assertEquals("20", server.requests().get(3).params.get("next_id"));

        // the direct tab lists type 1 only
        ((ViewGroup) mActivity.findViewById(R.id.tabs)).getChildAt(1).performClick();
        RecyclerView direct = list(DirectluUnderFragment.class);
        Backend.waitFor(() -> names(direct).size() == 8);
        for (String name : names(direct)) {
            // Each direct member's number, such as 9 in "m9", is a multiple of 3.
            assertEquals(0, Integer.parseInt(name.substring(1)) % 3);
        }
        assertFalse(names(direct).contains("m1"));
    }
}

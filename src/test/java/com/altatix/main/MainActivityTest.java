/*
 * Starts MainActivity with a stub answering goods/search_pdd and checks that the pager opens on
 * page 0 under the 福利 tab and shows the served goods once laid out. It also checks that
 * MainActivity.mActivity refers to this activity, and that clicking tabs moves the pager and
 * recolours the labels. layout measures the window at 1080×1920, and texts collects TextView texts
 * depth first.
 */
package com.altatix.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altatix.Backend;
import com.altatix.R;
import com.altatix.manager.TokenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: MainActivity opens on the goods page, and the tab row switches pages. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TokenManager.clearTokenInfo();
    }

    @Test
    public void opensOnTheGoodsPageAndTheTabRowSwitchesPages() {
        Backend.serve("{'goods/search_pdd':{'paging':'page','list_field':'like_data','rows':["
                + "{'id':1,'goods_id':'9001','is_cate':0,'name':'保温杯','price':'39.90','sales_num':12,'commission':'3.20','coupon_price':0}]}}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        ViewPager vp = activity.findViewById(R.id.vp);
        ViewGroup tabs = activity.findViewById(R.id.tabs);

        assertEquals(0, vp.getCurrentItem());
        assertEquals("福利", ((TextView) tabs.getChildAt(0)).getText().toString());
        // Lays out again on each poll, since the goods row only shows as a text once the pager has
        // been laid out.
        Backend.waitFor(() -> {
            layout(decor);
            return texts(vp).contains("保温杯");
        });
        assertEquals(MainActivity.mActivity, activity);

        int last = tabs.getChildCount() - 1;
        tabs.getChildAt(last).performClick();
        assertEquals(last, vp.getCurrentItem());
        // The selected tab turns 0xfffe6249 and the others 0xffaaaaaa; the second check is skipped
        // when there is only one tab.
        assertEquals(0xfffe6249, ((TextView) tabs.getChildAt(last)).getCurrentTextColor());
        if (last > 0) assertEquals(0xffaaaaaa, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        tabs.getChildAt(0).performClick();
        assertEquals(0, vp.getCurrentItem());
        // The pager has one page for each tab.
        assertTrue(vp.getAdapter().getCount() == tabs.getChildCount());
    }

    static void layout(View decor) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}

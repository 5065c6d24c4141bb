/*
 * Hosts DiscoveryFragment in an AppCompatActivity against a StubServer whose goods/marketing rows
 * feed both lists, then taps tabs, images and share, and watches the push red dot. host, layout,
 * click and texts are public static helpers that the other discovery tests import. The lists fill
 * asynchronously, so each check polls with Backend.waitFor, and shownNames lays the screen out
 * again so newly bound rows are attached. setUp clears the saved token and the push flag so that
 * every test starts from the same state.
 */
package com.altatix.discovery;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altatix.Backend;
import com.altatix.R;
import com.altatix.base.AppMainViewPager;
import com.altatix.data.db.TokenInfo;
import com.altatix.discovery.fragment.HotRecommendFragment;
import com.altatix.discovery.fragment.MarketingMaterialFragment;
import com.altatix.dialog.DiscoveryShareDialog;
import com.altatix.dialog.OnLongClickImageDialog;
import com.altatix.manager.TokenManager;
import com.altatix.utlis.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** The 素材 page: its two lists, tab colours, the marketing post's images (saving one) and share, the red dot. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    /**
     * One response feeds both pages; as the waits below show, the first row appears on the first
     * page and the second row on the other. Of the image URLs only 2.png is served as a file, so
     * saving 1.png fails later. The second post has ten images.
     */
    private static final String MARKETING = "{'goods/marketing':{'list_field':'result','rows':["
            + "{'id':1,'type':'1','name':'今日爆款','add_time':'05-06','desc':'保温杯半价','info':{'images':['{base}a.png','{base}b.png']}},"
            + "{'id':2,'type':'2','name':'早起素材','add_time':'05-05','desc':'坚持早起','info':{'images':"
            + "['{base}1.png','{base}2.png','{base}3.png','{base}4.png','{base}5.png','{base}6.png','{base}7.png','{base}8.png','{base}9.png','{base}10.png']}}]},"
            + "'2.png':{'file':{'size':64}}}";

    private AppCompatActivity mActivity;
    /**
     * A fresh fragment for each test, since JUnit makes a new instance for each test method.
     */
    private DiscoveryFragment mFragment = new DiscoveryFragment();

    @Before
    public void setUp() {
        TokenManager.clearTokenInfo();
        // The push flag is reset to false so the dot starts hidden unless a test stores the flag
        // itself.
        SharedPreferencesUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "HAS_NEW_PUSH_MESSAGE", false);
    }

    /** Hosts a fragment in an activity and lays the screen out at 1080x1920. */
    public static AppCompatActivity host(Fragment fragment) {
        // setup drives the activity to resumed, so commitNow can attach the fragment at once.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        layout(activity);
        return activity;
    }

    /**
     * RecyclerView creates and attaches its rows on layout, so the lists are read only after a
     * measure and layout at a fixed 1080x1920.
     */
    public static void layout(android.app.Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** A user's tap: the click, then what it posted (ButterKnife enables clicks again by a post). */
    public static void click(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Texts of the views with this id in the bound rows of the shown list. */
    public static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Only attached children are read, so rows laid out below the 1920-pixel screen are not
        // counted.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private RecyclerView shownList() {
        AppMainViewPager vp = mActivity.findViewById(R.id.vp);
        // Pager item 0 holds HotRecommendFragment and any other item holds
        // MarketingMaterialFragment. The matching child fragment's list is returned; if no such
        // fragment is attached, the method fails with the page class.
        Class<?> page = vp.getCurrentItem() == 0 ? HotRecommendFragment.class : MarketingMaterialFragment.class;
        for (Fragment f : mFragment.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError(page);
    }

    private List<String> shownNames() {
        // Lays the screen out before every read, so rows bound since the last pass are attached.
        layout(mActivity);
        return texts(shownList(), R.id.tvUserName);
    }

    private int colour(int id) {
        return ((TextView) mActivity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void tabsAndSwipeSwitchListsAndColours() {
        Backend.serve(MARKETING);
        mActivity = host(mFragment);
        AppMainViewPager vp = mActivity.findViewById(R.id.vp);

        // waitFor repeats shownNames until the first page lists only the first post.
        Backend.waitFor(() -> shownNames().equals(Arrays.asList("今日爆款")));
        // The selected tab's text is 0xfffe6249 and the other tab's is 0xffaaaaaa; only the
        // selected tab's underline view is visible.
        assertEquals(0xfffe6249, colour(R.id.tvHotRecommend));
        assertEquals(0xffaaaaaa, colour(R.id.tvMarketingMaterial));
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.vHotRecommend).getVisibility());

        click(mActivity.findViewById(R.id.tvMarketingMaterial));
        assertEquals(1, vp.getCurrentItem());
        Backend.waitFor(() -> shownNames().equals(Arrays.asList("早起素材")));
        assertEquals(0xfffe6249, colour(R.id.tvMarketingMaterial));
        assertEquals(0xffaaaaaa, colour(R.id.tvHotRecommend));
        assertEquals(View.GONE, mActivity.findViewById(R.id.vHotRecommend).getVisibility());

        // a swipe selects the page through the pager
        vp.setCurrentItem(0);
        // The colours and underlines follow setCurrentItem at once, with no wait.
        assertEquals(0xfffe6249, colour(R.id.tvHotRecommend));
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.vHotRecommend).getVisibility());
        assertEquals(View.GONE, mActivity.findViewById(R.id.vMarketingMaterial).getVisibility());
    }

    @Test
    public void marketingPostShowsItsImagesAndShares() {
        Backend.serve(MARKETING);
        mActivity = host(mFragment);
        click(mActivity.findViewById(R.id.tvMarketingMaterial));
        Backend.waitFor(() -> shownNames().equals(Arrays.asList("早起素材")));

        View row = shownList().getChildAt(0);
        // The post has ten images but there are only nine slots, and every slot is visible.
        int[] slots = {R.id.goods_1, R.id.goods_2, R.id.goods_3, R.id.goods_4, R.id.goods_5,
                R.id.goods_6, R.id.goods_7, R.id.goods_8, R.id.goods_9};
        for (int slot : slots) assertEquals(View.VISIBLE, row.findViewById(slot).getVisibility());

        // 保存图片: asks for storage first; once granted, the tapped image is saved to Pictures
        click(((ViewGroup) row.findViewById(R.id.goods_2)).getChildAt(0));
        // getLatestDialog returns the most recently shown dialog, here the image dialog that the
        // tap opened.
        OnLongClickImageDialog image = (OnLongClickImageDialog) ShadowDialog.getLatestDialog();
        click(image.findViewById(R.id.save_image_rl));
        // The first save tap only requests WRITE_EXTERNAL_STORAGE and leaves the dialog up; after
        // the grant, the same tap saves the image.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(mActivity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(image.isShowing());
        shadowOf(mActivity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(image.findViewById(R.id.save_image_rl));
        Backend.waitFor(() -> !image.isShowing());
        // The saved file keeps the URL's last segment as its name and holds the 64 bytes the stub
        // serves.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "2.png");
        assertEquals("图片已保存到 " + saved.getPath(), ShadowToast.getTextOfLatestToast());
        assertEquals(64, saved.length());
        // an image the server does not have: the user is told, the dialog stays
        click(((ViewGroup) row.findViewById(R.id.goods_1)).getChildAt(0));
        OnLongClickImageDialog missing = (OnLongClickImageDialog) ShadowDialog.getLatestDialog();
        click(missing.findViewById(R.id.save_image_rl));
        Backend.waitFor(() -> "图片保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(missing.isShowing());

        // Share opens a DiscoveryShareDialog, which its cancel button dismisses.
        click(row.findViewById(R.id.tvShare));
        DiscoveryShareDialog share = (DiscoveryShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        click(share.findViewById(R.id.tv_cancle));
        assertFalse(share.isShowing());

        // a post with two images shows two slots
        click(mActivity.findViewById(R.id.tvHotRecommend));
        Backend.waitFor(() -> shownNames().equals(Arrays.asList("今日爆款")));
        row = shownList().getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.goods_2).getVisibility());
        // Slots beyond the post's two images are GONE.
        assertEquals(View.GONE, row.findViewById(R.id.goods_3).getVisibility());
    }

    @Test
    public void pushBroadcastShowsTheDot() {
        Backend.serve(MARKETING);
        mActivity = host(mFragment);
        View dot = mActivity.findViewById(R.id.newsDot);
        assertEquals(View.GONE, dot.getVisibility());

        // The broadcast goes to the app's own package; afterwards the dot shows and
        // HAS_NEW_PUSH_MESSAGE is stored as true.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.altatix.PUSH_MESSAGE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Backend.waitFor(() -> dot.getVisibility() == View.VISIBLE);
        assertTrue(SharedPreferencesUtils.getPrefBoolean(mActivity, "HAS_NEW_PUSH_MESSAGE", false));
    }

    @Test
    public void notifyWithATokenClearsTheDotAndTheFlag() {
        Backend.serve(MARKETING);
        // The flag and a saved token are in place before hosting, so the dot shows on start.
        // Tapping notify then hides the dot and clears the flag.
        SharedPreferencesUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "HAS_NEW_PUSH_MESSAGE", true);
        TokenInfo token = new TokenInfo();
        token.setAccess_token("t1");
        token.save();
        mActivity = host(mFragment);
        View dot = mActivity.findViewById(R.id.newsDot);
        assertEquals(View.VISIBLE, dot.getVisibility());

        click(mActivity.findViewById(R.id.notify));
        assertEquals(View.GONE, dot.getVisibility());
        // Because the default is true, this passes only if false is actually stored.
        assertFalse(SharedPreferencesUtils.getPrefBoolean(mActivity, "HAS_NEW_PUSH_MESSAGE", true));
    }
}

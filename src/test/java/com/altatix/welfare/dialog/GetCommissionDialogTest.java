package com.altatix.welfare.dialog;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altatix.R;
import com.altatix.welfare.bean.ProductDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product's share panel: its texts, the share content it builds, and what its buttons hand on. */
@RunWith(RobolectricTestRunner.class)
public class GetCommissionDialogTest {

    private final List<String> mCalls = new ArrayList<>();
    private ProductDetailBean mHandedBean;
    private ProgressBar mHandedBar;

    private void call(String name, ProductDetailBean bean, ProgressBar bar) {
        mCalls.add(name);
        mHandedBean = bean;
        if (bar != null) {
            mHandedBar = bar;
        }
    }

    private String text(GetCommissionDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void textsShareContentAndButtons() {
        ProductDetailBean bean = new ProductDetailBean();
        bean.setName("保温杯");
        bean.setOrg_price("59.9");
        bean.setPrice("39.9");
        bean.setCommission("4.5");
        ProductDetailBean.GoodQuanLinkBean link = new ProductDetailBean.GoodQuanLinkBean();
        link.setH5("http://h/q/1");
        bean.setGood_quan_link(link);

        Activity activity = Robolectric.setupActivity(Activity.class);
        GetCommissionDialog dialog = new GetCommissionDialog(activity, bean, new GetCommissionDialog.GetCommissionDialogInterFace() {
            @Override
            public void shareToTextOnClick(ProductDetailBean b) {
                call("text", b, null);
            }

            @Override
            public void shareToWechatFriendOnClick(ProductDetailBean b, ProgressBar bar) {
                call("wechat", b, bar);
            }

            @Override
            public void shareToCircleOfFriendsOnClick(ProductDetailBean b, ProgressBar bar) {
                call("circle", b, bar);
            }

            @Override
            public void getMoreMoneyOnClick(ProductDetailBean b) {
                call("more", b, null);
            }

            @Override
            public void copyOnClick(ProductDetailBean b) {
                call("copy", b, null);
            }
        });
        dialog.show();
        shadowOf(getMainLooper()).idle();

        assertEquals("保温杯", text(dialog, R.id.dialog_title_text));
        assertEquals("原价: ¥59.9", text(dialog, R.id.dialog_price_text));
        assertEquals("券后价: ¥39.9", text(dialog, R.id.dialog_coupon_price_text));
        assertEquals("下单地址:http://h/q/1", text(dialog, R.id.dialog_add_oreder_url_text));
        assertEquals("打开微信粘贴给朋友(自己)领券下单。就赚¥ 4.5", text(dialog, R.id.dialog_commission_text));
        assertEquals("保温杯\n原价: ¥59.9\n券后价: ¥39.9\n下单地址:http://h/q/1", bean.getShareContent());

        for (int id : new int[]{R.id.share_to_text_rl, R.id.share_to_wechat_friend_rl,
                R.id.share_to_circle_of_friends_rl, R.id.upgrade_get_more_money_rl, R.id.dialog_copy_btn}) {
            dialog.findViewById(id).performClick();
            shadowOf(getMainLooper()).idle();
            assertSame(bean, mHandedBean);
        }
        assertEquals(Arrays.asList("text", "wechat", "circle", "more", "copy"), mCalls);
        assertTrue(dialog.isShowing());
        assertSame(dialog.findViewById(R.id.progress_bar), mHandedBar);

        dialog.findViewById(R.id.ivClose).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}

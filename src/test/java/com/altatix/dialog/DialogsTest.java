/*
 * Shows each component dialog in a Robolectric activity, taps its buttons, and checks which
 * callbacks ran, in what order, and whether the dialog stayed open. Each test opens a dialog
 * through show and taps through click. Callbacks write strings into mCalls, and the last assertion
 * of each test compares that log with the expected sequence.
 */
package com.altatix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.altatix.R;

import org.junit.Before;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a caller of each component dialog gets from its buttons. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity mActivity;
    /**
     * Callback log for all dialogs in one test. JUnit builds a new instance for each test method,
     * so the log starts empty every time.
     */
    private final List<String> mCalls = new ArrayList<>();

    @Before
    public void setUp() {
        mActivity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Idling the main looper after show runs the posted work, so the views are in place before the
     * test reads them. The same dialog is returned, so show can wrap a constructor call.
     */
    private static <D extends Dialog> D show(D dialog) {
        dialog.show();
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    /** ButterKnife's clicks re-enable themselves by a post on the main looper: run it. */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void withdrawDialogsConfirmAndStayOpen() {
        Dialog limit = show(new WithdrawIncreaseTheLimitDialog(mActivity, "今日提现额度已用完", "知道了",
                () -> mCalls.add("limit")));
        assertEquals("今日提现额度已用完", ((TextView) limit.findViewById(R.id.content)).getText().toString());
        assertEquals("知道了", ((TextView) limit.findViewById(R.id.confirm_text)).getText().toString());
        click(limit, R.id.confirm_text);
        // The limit dialog reports its confirm but is still showing afterwards.
        assertTrue(limit.isShowing());

        Dialog success = show(new WithdrawSuccessDialog(mActivity, () -> mCalls.add("success")));
        click(success, R.id.confirm_text);
        // Back is sent as a down and an up event, which makes a full key press; the dialog is
        // still showing afterwards.
        success.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        success.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(success.isShowing());
        assertEquals(Arrays.asList("limit", "success"), mCalls);
    }

    @Test
    public void smsDialogChoicesCloseAndReport() {
        // Each pass builds a fresh dialog, so each click is the first on its dialog and adds
        // exactly one entry to the log.
        for (int id : new int[]{R.id.tvSendMobileSms, R.id.tvSendInterfaceSms}) {
            Dialog dialog = show(new SendSmsDialog(mActivity, new SendSmsDialog.SendSmsDialogInterface() {
                @Override
                public void SendMobileSmsOnClick() {
                    mCalls.add("mobile");
                }

                @Override
                public void SendInterfaceSmsOnClick() {
                    mCalls.add("interface");
                }
            }));
            click(dialog, id);
            // Either option closes the dialog as well as calling back.
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("mobile", "interface"), mCalls);
    }

    @Test
    public void contactsDialogConfirmReportsCloseDoesNot() {
        Dialog confirm = show(new GetReadCantactsPermissonDialog(mActivity, () -> mCalls.add("confirm")));
        click(confirm, R.id.confirm_text);
        assertFalse(confirm.isShowing());

        // A second instance is used for the close icon, whose tap must dismiss the dialog without
        // running the confirm callback.
        Dialog close = show(new GetReadCantactsPermissonDialog(mActivity, () -> mCalls.add("confirm")));
        // the close icon sits wholly inside the card's content area (the card clips what crosses its padding)
        View icon = close.findViewById(R.id.ivClose);
        View card = (View) icon.getParent();
        // The icon's right edge must be positive and no further right than the card's width minus
        // its right padding; both are measured in the card's own coordinates.
        assertTrue(icon.getRight() > 0 && icon.getRight() <= card.getWidth() - card.getPaddingRight());
        click(close, R.id.ivClose);
        assertFalse(close.isShowing());
        assertEquals(Arrays.asList("confirm"), mCalls);
    }

    @Test
    public void superShareChoicesCloseAndReport() {
        // The four share targets and cancel, listed in the order their callbacks are expected in
        // the log.
        int[] ids = {R.id.share_to_wechat_friend_rl, R.id.share_to_circle_of_friends_rl,
                R.id.share_to_qq_friend_rl, R.id.share_to_qq_zone_rl, R.id.tv_cancle};
        for (int id : ids) {
            Dialog dialog = show(new SuperShareDialog(mActivity, new SuperShareDialog.SuperShareDialogInterFace() {
                @Override
                public void shareToWechatFriendOnClick() {
                    mCalls.add("wechat");
                }

                @Override
                public void shareToCircleOfFriendsOnClick() {
                    mCalls.add("circle");
                }

                @Override
                public void shareToQQFriendsOnClick() {
                    mCalls.add("qq");
                }

                @Override
                public void shareToQQZoneOnClick() {
                    mCalls.add("qzone");
                }

                @Override
                public void cancleOnClick() {
                    mCalls.add("cancel");
                }
            }));
            click(dialog, id);
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("wechat", "circle", "qq", "qzone", "cancel"), mCalls);
    }
}

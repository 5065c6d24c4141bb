/*
 * Calls each of BaseIUIListener's three QQ share callbacks in turn and checks the latest toast
 * text after each. A null response is enough for the success toast, and an error with code -1 is
 * enough for the failure toast.
 */
package com.altatix.discovery;

import com.tencent.tauth.UiError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The QQ share results, as the user is told them. */
@RunWith(RobolectricTestRunner.class)
public class BaseIUIListenerTest {

    @Test
    public void eachResultIsToasted() {
        BaseIUIListener listener = new BaseIUIListener();
        listener.onComplete(null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        listener.onError(new UiError(-1, "err", null));
        assertEquals("分享异常", ShadowToast.getTextOfLatestToast());
        listener.onCancel();
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
    }
}

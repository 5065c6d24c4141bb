/*
 * Sends requests through the app's own chain (io_main scheduling, ServerResultFunc, then
 * HttpErrorFunc) into a SampleProgressObserver, and records the ApiException it receives. Each
 * test then checks that exception's code, the latest toast, and whether the saved token was
 * cleared. Server answers come from Backend per request path; other errors are injected directly
 * as failing Observables.
 */
package com.altatix.api;

import com.altatix.Backend;
import com.altatix.api.exception.ApiException;
import com.altatix.api.support.SampleProgressObserver;
import com.altatix.data.bean.WebUrl;
import com.altatix.data.db.TokenInfo;
import com.altatix.manager.TokenManager;
import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** ExceptionEngine's mapping as the app's subscribers see it (SampleProgressObserver toasts). */
@RunWith(RobolectricTestRunner.class)
public class ExceptionEngineTest {

    /**
     * The error from the latest request; request resets it to null and waits for it to be set.
     */
    private ApiException mError;

    private void request(Observable<HttpResult<WebUrl>> call) {
        mError = null;
        // Cleared first so that a null-toast assertion checks only this request.
        ShadowToast.reset();
        // map sits before onErrorResumeNext, so error results detected by ServerResultFunc go
        // through HttpErrorFunc too.
        call.compose(RxSchedulers.io_main()).map(new ServerResultFunc<>())
                .onErrorResumeNext(new HttpErrorFunc<>())
                .subscribe(new SampleProgressObserver<WebUrl>() {
                    @Override
                    protected void onError(ApiException e) {
                        mError = e;
                        super.onError(e);
                    }

                    @Override
                    public void onNext(WebUrl webUrl) {
                    }
                });
        // Returns only once onError has run; a request that succeeds would hit the waitFor
        // timeout.
        Backend.waitFor(() -> mError != null);
    }

    /**
     * Stubs user/web_url to answer with an error object carrying the given code and message, then
     * requests it.
     */
    private void serverAnswers(int code, String msg) {
        Backend.serve("{'user/web_url':{'error':{'code':" + code + ",'msg':'" + msg + "'}}}");
        request(Api.getInstance().service.getWebUrl());
    }

    /**
     * Saves a token so a test can check that an error code clears it.
     */
    private static void logIn() {
        TokenInfo token = new TokenInfo();
        token.setAccess_token("t1");
        token.save();
    }

    @Test
    public void httpErrorIsANetworkError() {
        // An HTTP 500 status is expected to map to code 1003.
        Backend.serve("{'user/web_url':{'http_status':500}}");
        request(Api.getInstance().service.getWebUrl());
        assertEquals(1003, mError.getCode());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverCodes() {
        serverAnswers(10000, "x");
        assertEquals(10000, mError.getCode());
        assertEquals("系统升级中...", ShadowToast.getTextOfLatestToast());

        for (int code : new int[]{10001, 10002}) {
            // Logs in again on each pass, because the previous code cleared the token.
            logIn();
            serverAnswers(code, "x");
            assertEquals(code, mError.getCode());
            assertNull(mError.getDisplayMessage());
            assertNull(ShadowToast.getTextOfLatestToast());
            assertNull(TokenManager.getTokenInfo().getAccess_token());
        }

        logIn();
        serverAnswers(10004, "x");
        assertEquals("请重新登陆", ShadowToast.getTextOfLatestToast());
        assertNull(TokenManager.getTokenInfo().getAccess_token());

        // Any other server code is expected to keep its code and toast the server's own message.
        serverAnswers(20001, "余额不足");
        assertEquals(20001, mError.getCode());
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parseTimeoutAndOtherErrors() {
        // These errors come straight from the Observable, with no server involved.
        request(Observable.error(new JsonParseException("bad")));
        assertEquals(1001, mError.getCode());
        assertNull(ShadowToast.getTextOfLatestToast());

        request(Observable.error(new SocketTimeoutException()));
        assertEquals(1002, mError.getCode());
        assertEquals("连接超时", ShadowToast.getTextOfLatestToast());

        request(Observable.error(new IllegalStateException()));
        assertEquals(1000, mError.getCode());
        // Only the start of this toast is fixed.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络开小差了"));
    }
}

/*
 * Turns any Throwable from a network call into an ApiException with a numeric code and, in most
 * branches, a Chinese message for the user. Checks run in a fixed order: HTTP errors,
 * server-reported errors, parse errors, then connect, timeout and host or socket failures, with a
 * catch-all last. Some server codes also clear the stored token info, and two of them open the
 * login route.
 */
package com.altatix.api.exception;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParseException;
import com.altatix.manager.TokenManager;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionEngine {
    //对应HTTP的状态码
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static ApiException handleException(Throwable e) {
        ApiException ex;
        // Every HttpException gets code 1003 and the same message, whatever its HTTP status.
        if (e instanceof HttpException) {             //HTTP错误
            ex = new ApiException(e, 1003);
            ex.setDisplayMessage("网络错误");
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // The server's own code is copied onto the ApiException, so observers can test it
            // later; SampleProgressObserver, for example, skips its toast for 10002.
            ex = new ApiException(resultException, resultException.getCode());
            switch (resultException.getCode()) {
                case 10000:
                    ex.setDisplayMessage("系统升级中...");
                    break;
                case 10001:
                    // 10001 and 10002 act the same way: they clear the token and open the login
                    // screen, and no display message is set here.
                    TokenManager.clearTokenInfo();
                    ARouter.getInstance().build("/activity/login").navigation();
                    break;
                case 10002:
                    TokenManager.clearTokenInfo();
                    ARouter.getInstance().build("/activity/login").navigation();
                    break;
                case 10004:
                    // 10004 clears the token but does not navigate; it only tells the user to log
                    // in again.
                    TokenManager.clearTokenInfo();
                    ex.setDisplayMessage("请重新登陆");
                    break;
                default:
                    // TextUtils.isEmpty already returns true for null, so the server's text is
                    // used only when it is non-empty; otherwise no message is set.
                    if (resultException.getMsg()!=null&&!TextUtils.isEmpty(resultException.getMsg())){
                        ex.setDisplayMessage(resultException.getMsg());
                    }
                    break;
            }
            return ex;
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            // Parse failures get 1001 and no display message.
            ex = new ApiException(e, 1001);
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ApiException(e, 1002);
            ex.setDisplayMessage("连接失败");
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, 1002);
            ex.setDisplayMessage("连接超时");
            return ex;
        } else if (e instanceof UnknownHostException || e instanceof SocketException){
            ex = new ApiException(e, 1002);
            ex.setDisplayMessage("网络请求出错，请重新打开网络！");
            return ex;
        } else {
            // Any other Throwable falls through to code 1000 with a generic retry-later message.
            ex = new ApiException(e, 1000);
            ex.setDisplayMessage("网络开小差了，请稍后再试！");
            return ex;
        }
    }
}

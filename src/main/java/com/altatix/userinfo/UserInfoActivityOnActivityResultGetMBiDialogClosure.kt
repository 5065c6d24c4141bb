/*
 * Opens a signed web page for the user when the GetMBiDialog is confirmed on UserInfoActivity. The
 * confirm handler fetches the web URL set from the server through RxSchedulers.io_main,
 * ServerResultFunc and HttpErrorFunc. Its observer then builds a link from the user_mb address,
 * the access token and a timestamp, and starts WebActivity with it. Cancel has no effect.
 */
package com.altatix.userinfo

import android.content.Intent
import com.altatix.App
import com.altatix.api.Api
import com.altatix.api.HttpErrorFunc
import com.altatix.api.RxSchedulers
import com.altatix.api.ServerResultFunc
import com.altatix.api.support.SampleProgressObserver
import com.altatix.data.bean.WebUrl
import com.altatix.dialog.GetMBiDialog
import com.altatix.getupearly.activity.WebActivity
import com.altatix.jni.NativeUtils
import com.altatix.manager.TokenManager
import com.altatix.utlis.HashUtils

class UserInfoActivityOnActivityResultGetMBiDialogClosure(val activity: UserInfoActivity) :
    GetMBiDialog.GetMBiDialogInterface {
    override fun confirm() {
        Api.getInstance()
            .service
            .webUrl
            .compose(RxSchedulers.io_main())
            .map(ServerResultFunc())
            .onErrorResumeNext(HttpErrorFunc())
            .subscribe(object : SampleProgressObserver<WebUrl>() {
                override fun onNext(webUrl: WebUrl) {
                    // The token is read when the response arrives, not when confirm is called.
                    val accessToken = TokenManager.getTokenInfo().access_token
                    val userMbUrl = webUrl.result.user_mb

                    val intent = Intent(activity, WebActivity::class.java)
                    // The timestamp is in whole seconds since the epoch, e.g. 12345678 ms gives
                    // "12345". The same string goes into both the hashed input and the query, so
                    // the two always match.
                    val timestamp = (System.currentTimeMillis() / 1000).toString()
                    // signed link: sha1 over timestamp, token and the native sign string
                    intent.putExtra(
                        "url",
                        (userMbUrl + "?sign=" + HashUtils.sha1("timestamp=" + timestamp + "&" + "token=" + accessToken + "&"
                                + NativeUtils.instance().getSignStr(App.getContext())) + "&"
                                + "token=" + accessToken + "&" + "timestamp=" + timestamp)
                    )
                    // The activity is started from the observer's callback, which io_main is meant
                    // to deliver on the main thread.
                    activity.startActivity(intent)
                }
            })
    }

    /**
     * Cancel makes no request and starts no activity.
     */
    override fun cancel() {
    }

}

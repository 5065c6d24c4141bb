/*
 * An RxJava observer base that can drive a SwipeRefreshLayout spinner: it turns the spinner on in
 * onStart and off in onCompleted and onError. Errors arrive as ApiException through MyObserver,
 * and their display message is shown as a toast on the app context, except for codes 10003 and
 * 10002.
 */
package com.altatix.api.support;

import android.support.v4.widget.SwipeRefreshLayout;

import com.altatix.App;
import com.altatix.api.exception.ApiException;
import com.altatix.utlis.ToastUtils;

public abstract class SampleProgressObserver<T> extends MyObserver<T> {


    private SwipeRefreshLayout srl;

    /**
     * With this constructor srl stays null, so every spinner call below is skipped.
     */
    public SampleProgressObserver(){
        super();
    }

    public SampleProgressObserver(SwipeRefreshLayout srl){
        this.srl = srl;
    }

    @Override
    protected void onError(ApiException e) {
        if (srl!=null){
            srl.setRefreshing(false);
        }
        if (e.getDisplayMessage()!=null){
            // 10002 is also a code for which ExceptionEngine opens the login route; both codes
            // here skip the toast.
            if (e.getCode()!=10003&&e.getCode()!=10002)
                ToastUtils.showToast(App.getContext(), e.getDisplayMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (srl!=null){
            srl.setRefreshing(true);
        }
    }

    @Override
    public void onCompleted() {
        if (srl!=null){
            srl.setRefreshing(false);
        }
    }
}

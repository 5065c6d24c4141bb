/*
 * Reports the result of a Tencent share request to the user: completion, error and cancel each
 * show their own fixed toast on the application context, without reading the response or error.
 */
package com.altatix.discovery;

import com.altatix.App;
import com.altatix.utlis.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 分享结果回调
 */

public class BaseIUIListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        ToastUtils.showToast(App.getContext(),"分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.showToast(App.getContext(),"分享异常");
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(App.getContext(),"取消分享");
    }
}

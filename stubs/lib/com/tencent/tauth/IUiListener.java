/*
 * Stand-in for the Tencent QQ open SDK's com.tencent.tauth.IUiListener (not served by any
 * registry): the callback of a QQ share or login, as discovery/BaseIUIListener implements it.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}

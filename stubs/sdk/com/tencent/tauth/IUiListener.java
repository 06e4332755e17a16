package com.tencent.tauth;

/** Stand-in for the QQ connect SDK (com.tencent.tauth): result of login and of UserInfo. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}

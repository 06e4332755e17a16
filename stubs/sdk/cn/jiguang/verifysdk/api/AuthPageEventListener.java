package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JVerification (cn.jiguang.verifysdk.api): events of the login page, with the SDK's
 * codes: 1 page closed, 2 page opened, 6 privacy box checked, 7 unchecked, 8 login pressed.
 */
public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}

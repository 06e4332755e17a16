package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JVerification (cn.jiguang.verifysdk.api): options of one loginAuth call.
 * autoFinish (default true) closes the login page once the token is handed over.
 */
public class LoginSettings {
    boolean autoFinish = true;
    AuthPageEventListener authPageEventListener;

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        this.authPageEventListener = listener;
    }
}

package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JVerification (cn.jiguang.verifysdk.api): result of loginAuth. code 6000 carries
 * the login token in content; 6002 means the user left the page.
 */
public interface VerifyListener {
    void onResult(int code, String content, String operator);
}

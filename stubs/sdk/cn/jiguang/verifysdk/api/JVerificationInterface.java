package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Stand-in for JVerification (cn.jiguang.verifysdk.api): one-click login without a carrier.
 * init always succeeds and the device always counts as able to verify. loginAuth opens
 * {@link JVerifyLoginActivity} laid out from the config given to setCustomUIWithConfig; its login
 * button hands the listener code 6000 with the token "jv-" + the local phone number (System
 * property {@value #PHONE_PROPERTY}, default {@value #DEFAULT_PHONE}); leaving with back gives
 * 6002.
 */
public class JVerificationInterface {
    public static final String PHONE_PROPERTY = "cityfurniture.localPhone";
    public static final String DEFAULT_PHONE = "13800138000";
    static final String OPERATOR = "CM";

    static JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder().build();
    static VerifyListener verifyListener;
    static LoginSettings loginSettings = new LoginSettings();
    static WeakReference<Activity> authActivity;

    public static void init(Context context) {
        // Nothing to set up: there is no carrier gateway to reach.
    }

    public static boolean checkVerifyEnable(Context context) {
        return true;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        loginSettings = settings == null ? new LoginSettings() : settings;
        verifyListener = listener;
        Intent intent = new Intent(context, JVerifyLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void dismissLoginAuthActivity() {
        Activity activity = authActivity == null ? null : authActivity.get();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        authActivity = null;
    }

    static String localPhone() {
        String phone = System.getProperty(PHONE_PROPERTY);
        return phone == null || phone.isEmpty() ? DEFAULT_PHONE : phone;
    }
}

package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for JPush (cn.jpush.android.api): push without the JIGUANG server. Results and
 * messages reach the app's JPushMessageReceiver subclass as broadcasts with action
 * {@link #ACTION_RECEIVE_MESSAGE} sent to the app's own package, as the SDK does: init reports a
 * registration id (onRegister); setAlias/deleteAlias keep the alias in memory and report it
 * (onAliasOperatorResult; null after delete). Tests push with deliverMessage /
 * deliverNotification / openNotification and read the alias with currentAlias().
 */
public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    public static final String EXTRA_CONTENT = "cn.jpush.android.CONTENT";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION = "notification";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_ALIAS = "alias";
    public static final String KIND_REGISTER = "register";

    private static String registrationId;
    private static String alias;

    public static void init(Context context) {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        }
        send(context, KIND_REGISTER, registrationId);
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        send(context, KIND_ALIAS, newAlias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        send(context, KIND_ALIAS, null);
    }

    /** Test hook: the alias set last (null if none or deleted). */
    public static String currentAlias() {
        return alias;
    }

    /** Test hook: a custom message from the push server (onMessage). */
    public static void deliverMessage(Context context, String message) {
        send(context, KIND_MESSAGE, message);
    }

    /** Test hook: a notification arrived (onNotifyMessageArrived). */
    public static void deliverNotification(Context context, String content) {
        send(context, KIND_NOTIFICATION, content);
    }

    /** Test hook: the user tapped a notification (onNotifyMessageOpened). */
    public static void openNotification(Context context, String content) {
        send(context, KIND_NOTIFICATION_OPENED, content);
    }

    private static void send(Context context, String kind, String content) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_KIND, kind);
        intent.putExtra(EXTRA_CONTENT, content);
        context.sendBroadcast(intent);
    }
}

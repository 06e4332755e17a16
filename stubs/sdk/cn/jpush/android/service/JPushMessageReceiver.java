/*
 * Turns each broadcast from JPushInterface into one callback chosen by its kind extra; a missing
 * or unknown kind calls nothing.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for JPush (cn.jpush.android.service): the receiver the app subclasses (declared in the
 * manifest with action {@link JPushInterface#ACTION_RECEIVE_MESSAGE}). JPushInterface sends it
 * broadcasts; onReceive turns each into the matching callback.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(JPushInterface.EXTRA_KIND);
        String content = intent.getStringExtra(JPushInterface.EXTRA_CONTENT);
        if (JPushInterface.KIND_MESSAGE.equals(kind)) {
            CustomMessage message = new CustomMessage();
            message.message = content;
            onMessage(context, message);
        } else if (JPushInterface.KIND_NOTIFICATION.equals(kind) || JPushInterface.KIND_NOTIFICATION_OPENED.equals(kind)) {
            NotificationMessage message = new NotificationMessage();
            message.notificationContent = content;
            if (JPushInterface.KIND_NOTIFICATION.equals(kind)) {
                onNotifyMessageArrived(context, message);
            } else {
                onNotifyMessageOpened(context, message);
            }
        } else if (JPushInterface.KIND_ALIAS.equals(kind)) {
            // Only the alias reaches the callback; the SDK's JPushMessage also reports the
            // sequence number and error code.
            onAliasOperatorResult(context, new JPushMessage(content));
        } else if (JPushInterface.KIND_REGISTER.equals(kind)) {
            onRegister(context, content);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /** As in the SDK, opening a notification starts the app's launcher activity. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }

    public void onInAppMessageArrived(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }
}

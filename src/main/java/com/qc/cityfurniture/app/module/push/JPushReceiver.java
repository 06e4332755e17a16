/*
 * Receives callbacks from the JPush SDK for alias results, custom messages, notification arrival
 * and opening, registration and in-app messages. Each override first lets the base class handle
 * the event, then writes a line to the log under PUSH_TAG. The events are not acted on beyond
 * that, so any real handling would go into these methods.
 */
package com.qc.cityfurniture.app.module.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * description:推送接受中转
 */
public class JPushReceiver extends JPushMessageReceiver{
    public static final String PUSH_TAG = "JPushReceiver";

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // Base handling runs before logging, so the SDK's default processing is kept for every
        // event.
        super.onAliasOperatorResult(context, jPushMessage);
        Log.i(PUSH_TAG, "onAliasOperatorResult:"+jPushMessage.getAlias());
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        // Logs the message payload text; the notification methods log their content or just the
        // event name.
        Log.i(PUSH_TAG, "onMessage:"+customMessage.message);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.i(PUSH_TAG, "onNotifyMessageArrived:"+notificationMessage.notificationContent);

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        Log.i(PUSH_TAG, "onNotifyMessageOpened");
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        // Logs the registration string the SDK reports for this device.
        Log.i(PUSH_TAG, "onRegister:"+s);

    }

    @Override
    public void onInAppMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onInAppMessageArrived(context, notificationMessage);
        Log.i(PUSH_TAG, "onInAppMessageArrived");
    }
}

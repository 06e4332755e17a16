/*
 * Singleton wrapper around the JPush SDK and local notifications. init starts the SDK with wake-up
 * disabled. bindAccount and unbindAccount set and delete the device alias. postNotification builds
 * and shows a local notification, first registering the notification channel on Android 8.0 and
 * newer. channelID is shared by channel creation and the builder, so the two always refer to the
 * same channel.
 */
package com.qc.cityfurniture.app.module.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.MyApplication;

import java.util.Map;

public class JPushUtils {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final JPushUtils instance = new JPushUtils();
    private String channelID = "2943267";
    private String channelName = "示例应用推送通知";

    private String account = "";

    public static JPushUtils getInstance(){
        return instance;
    }

    private JPushUtils(){}

    public void init(){
        // The wake setting is applied before init so the SDK starts with it already in place.
        JCoreInterface.setWakeEnable(MyApplication.getApp(),false);
        JPushInterface.init(MyApplication.getApp());
    }

    /**
     * Called before every notification on Android 8.0 and newer. Re-creating a channel with an
     * existing ID does not add a second channel.
     */
    private void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel notificationChannel =
                    new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("示例应用推送通知");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * 登录userID
     * @param context
     * @param userID
     * @param callback
     */
    public void bindAccount(Context context, String userID, BindAccountInterface callback){
        // The sequence number ranges from 0 to 999. For example, a random value of 0.4567 times
        // 1000 gives 456. The SDK reports the outcome later through the receiver's alias callback.
        int ranID = (int)(Math.random()*1000);
        JPushInterface.setAlias(context,ranID,userID);
    }

    /**
     * 登出userID
     */
    public void unbindAccount(Context context){
        // Any exception is swallowed, so logout code calling this always continues.
        try{
            int ranID = (int)(Math.random()*1000);
            JPushInterface.deleteAlias(context,ranID);
        }catch (Exception e){
        }
    }

    public void postNotification(Context context, String title, String content, Map<String, String> extrasMap, PendingIntent pIntent) {
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8.0 and newer the channel has to exist before a notification is posted to
            // its ID.
            createNotificationChannel(context);
            builder = new Notification.Builder(context, channelID);
        } else {
            builder = new Notification.Builder(context);
        }

        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_applogo);
        // Requests the default sound, vibration and lights. The explicit light and vibration calls
        // below also set those values.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setLights(Color.RED, 200, 200);
        // Alternates off and on durations in milliseconds: no initial delay, then 200 on, 200 off,
        // 200 on, 200 off, 200 on.
        long[] vibrates = {0, 200, 200, 200, 200, 200};
        builder.setVibrate(vibrates);
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_HIGH);

        if (pIntent!=null){
            builder.setContentIntent(pIntent);
        }
        Notification notification = builder.build();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed ID 1 means each new notification replaces the previous one instead of
        // stacking.
        manager.notify(1, notification);
    }

    public interface BindAccountInterface{
        void onSuccess();
        void onFail();
    }


}

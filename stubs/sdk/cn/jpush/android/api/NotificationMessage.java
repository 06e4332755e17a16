package cn.jpush.android.api;

/**
 * Stand-in for JPush (cn.jpush.android.api): a notification message.
 */
public class NotificationMessage {
    public String notificationContent;
}

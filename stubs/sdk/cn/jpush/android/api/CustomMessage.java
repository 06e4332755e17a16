package cn.jpush.android.api;

/**
 * Stand-in for JPush (cn.jpush.android.api): a custom (pass-through) message.
 */
public class CustomMessage {
    public String message;
}

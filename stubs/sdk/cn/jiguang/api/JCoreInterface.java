package cn.jiguang.api;

import android.content.Context;

/**
 * Stand-in for JCore (cn.jiguang.api): the JIGUANG core switch the app sets before JPush init.
 * There is no background wake-up to turn off; the flag is only kept.
 */
public class JCoreInterface {
    private static boolean wakeEnable = true;

    public static void setWakeEnable(Context context, boolean enable) {
        wakeEnable = enable;
    }
}

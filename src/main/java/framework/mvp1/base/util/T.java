/*
 * Shows short or long toasts, and shows nothing for a null context or a null or empty message.
 */
package framework.mvp1.base.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class T {
    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null || msg == null || msg.length() == 0) {
            return;
        }
        // Builds the toast on the application context when there is one, so the toast holds no
        // reference to an Activity.
        Context c = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Toast.makeText(c, msg, duration).show();
    }
}

/*
 * Checks a context's runtime permissions and reports whether any one of them is not yet granted.
 */
package framework.mvp1.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 权限检查
 */
public class PermissionUtils {
    /**
     * 是否缺少其中任一权限
     */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        // Returns true at the first permission not granted; an empty array skips the loop and
        // reports nothing lacking.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Sets up an Activity window so its content draws under a transparent status bar, and reports the
 * status bar height in pixels.
 */
package framework.mvp1.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class StatusBarUtils {
    /**
     * 内容延伸到状态栏下，状态栏透明；darkText 为 true 时状态栏文字为深色。
     * 系统不支持深色文字（6.0以下）时，用 color 作为状态栏底色。
     */
    public static void setImmersiveStatusBar(boolean darkText, int color, Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Clearing the translucent flag and asking the window to draw system bar backgrounds is
        // what lets setStatusBarColor below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lays content out under the status bar, and LAYOUT_STABLE keeps the
        // insets steady as bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkText) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Before API 23 the status bar icons cannot be made dark, so when dark text is wanted
            // the given colour is painted behind the light icons instead.
            window.setStatusBarColor(darkText ? color : Color.TRANSPARENT);
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's own status_bar_height dimension; when it is not found the id is
        // 0 and 24dp is used.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return ResourceUtils.dip2px2(context, 24);
    }
}

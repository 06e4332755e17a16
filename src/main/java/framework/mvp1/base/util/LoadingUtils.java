/*
 * Keeps one process-wide loading dialog, a transparent window with a spinner, tied to the Activity
 * that showed it. showLoadingView reuses that dialog for the same Activity, or dismisses it before
 * building a new one. hideLoadingView and the private dismiss clear it, all under the singleton's
 * lock.
 */
package framework.mvp1.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 全局加载框（代码构建的 ProgressBar 对话框）
 */
public class LoadingUtils {
    /**
     * volatile lets the unlocked first null check in getLoadingUtils see a fully built instance.
     */
    private static volatile LoadingUtils instance;
    private Dialog dialog;

    public static LoadingUtils getLoadingUtils() {
        if (instance == null) {
            synchronized (LoadingUtils.class) {
                if (instance == null) {
                    instance = new LoadingUtils();
                }
            }
        }
        return instance;
    }

    public synchronized void showLoadingView(Context context) {
        // A Dialog needs an Activity window, so other contexts and finishing or destroyed
        // Activities show nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dialog != null) {
            if (dialog.getOwnerActivity() == activity) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                return;
            }
            // A dialog owned by another Activity is dismissed and dropped before a new one is
            // built for this one.
            dismiss();
        }
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout fl = new FrameLayout(activity);
        fl.addView(new ProgressBar(activity));
        d.setContentView(fl);
        Window w = d.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        d.setCanceledOnTouchOutside(false);
        d.setOwnerActivity(activity);
        dialog = d;
        d.show();
    }

    /**
     * 隐藏该页面的加载框（传入非 Activity 时隐藏任意加载框）
     */
    public synchronized void hideLoadingView(Context context) {
        if (dialog != null && (!(context instanceof Activity) || dialog.getOwnerActivity() == context)) {
            dismiss();
        }
    }

    private void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            // Cleared even when dismiss throws, so the next show builds a fresh dialog.
            dialog = null;
        }
    }
}

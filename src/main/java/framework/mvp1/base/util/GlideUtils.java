package framework.mvp1.base.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载（Glide）
 */
public class GlideUtils {
    public static void loadImageDefult(Context context, String url, ImageView iv) {
        if (!canLoad(context, iv)) {
            return;
        }
        Glide.with(context).load(url).into(iv);
    }

    public static void loadImageDefult(Context context, int resId, ImageView iv) {
        if (!canLoad(context, iv)) {
            return;
        }
        Glide.with(context).load(resId).into(iv);
    }

    /**
     * 设备图片
     */
    public static void loadImageDeviceDefult(Context context, String url, ImageView iv) {
        loadImageDefult(context, url, iv);
    }

    /**
     * 房间背景图，居中裁剪
     */
    public static void loadImageRoomDefult(Context context, String url, ImageView iv) {
        if (!canLoad(context, iv)) {
            return;
        }
        Glide.with(context).load(url).centerCrop().into(iv);
    }

    private static boolean canLoad(Context context, ImageView iv) {
        if (context == null || iv == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            return !a.isFinishing() && !a.isDestroyed();
        }
        return true;
    }
}

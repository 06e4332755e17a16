package framework.mvp1.base.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开拨号界面（不需要拨打电话权限）
 */
public class CallPhoneUtil {
    public static void callPhone(Activity activity, String phone) {
        if (activity == null || ToolUtils.isNull(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            T.showShort(activity, "无法打开拨号界面");
        }
    }
}

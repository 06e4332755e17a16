/*
 * Runs a runtime-permission request through one shared instance: checkPermissions either answers
 * at once or asks the system and parks the callback in pending. The hosting Activity must pass its
 * own onRequestPermissionsResult call into onRequestPermissionsResult here, or the answer is never
 * delivered. Only one callback is held, so a second request made before the first answer replaces
 * it and the first caller is never called back.
 */
package framework.mvp1.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已授权直接 passPermissions，否则申请，结果由 Activity 的 onRequestPermissionsResult 转发回来
 */
public class PermissionsManager {
    private static final int REQUEST_CODE = 0x7A1;
    private static final PermissionsManager instance = new PermissionsManager();
    private IPermissionsResult pending;

    public interface IPermissionsResult {
        void passPermissions();

        void rejectPermissions();
    }

    public static PermissionsManager getInstance() {
        return instance;
    }

    public void checkPermissions(Context context, String[] permissions, IPermissionsResult result) {
        if (!PermissionUtils.lacksPermissions(context, permissions)) {
            result.passPermissions();
            return;
        }
        // Only an Activity can show the system permission dialog, so any other context is rejected
        // straight away.
        if (!(context instanceof Activity)) {
            result.rejectPermissions();
            return;
        }
        // Asks only for the missing ones; with camera granted and location not, the dialog lists
        // just location.
        List<String> lack = new ArrayList<>();
        for (String p : permissions) {
            if (ActivityCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                lack.add(p);
            }
        }
        // Stored before the request so the forwarded result can find it; it is cleared again when
        // that result is handled.
        pending = result;
        ActivityCompat.requestPermissions((Activity) context, lack.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or results arriving when nothing is pending, are
        // ignored.
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        IPermissionsResult r = pending;
        // Cleared before calling back, so a callback that starts a new request can store its own.
        pending = null;
        // An empty result array, which the system gives when the request is interrupted, counts as
        // rejected; otherwise every entry must be granted.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int g : grantResults) {
                if (g != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            r.passPermissions();
        } else {
            r.rejectPermissions();
        }
    }
}

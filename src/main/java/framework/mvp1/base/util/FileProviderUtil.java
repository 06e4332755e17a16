/*
 * Builds a shareable Uri for a local file, choosing the scheme by Android version.
 */
package framework.mvp1.base.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProviderUtil {
    /**
     * 定义静态FileProvider，方便共享内容
     *
     * @param context
     * @param file
     * @return
     */
    public static Uri getUri(Context context, File file) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority string must match the provider declared in the app manifest, or
            // getUriForFile throws IllegalArgumentException.
            fileUri = FileProvider.getUriForFile(context, "com.qc.cityfurniture.fileprovider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

}

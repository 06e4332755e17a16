package framework.mvp1.base.util;

import com.qc.cityfurniture.app.MyApplication;

import java.io.File;

/**
 * 应用缓存目录下的子目录
 */
public class CachePathUtil {
    /**
     * 外部缓存目录（不可用时内部缓存目录）下的 dirName，不存在时创建
     */
    public static File getCachePathFile(String dirName) {
        File base = MyApplication.getApp().getExternalCacheDir();
        if (base == null) {
            base = MyApplication.getApp().getCacheDir();
        }
        File dir = new File(base, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

/*
 * A lazily created singleton whose private helper finds a per-day text file under the cache's log
 * directory, creating it if missing. The file is named MLog_ plus the date in yyyy_MM_dd form.
 */
package com.qc.cityfurniture.app.utils;

import framework.mvp1.base.util.CachePathUtil;
import framework.mvp1.base.util.ToolUtils;

import java.io.File;
import java.util.Date;

public class MLogUtils {

    private static volatile MLogUtils mLogUtils = null;//volatile表示线程可见性

    private MLogUtils() {
    }//私有化构造函数

    public static MLogUtils get() {
        //第一次判空是避免不必要的同步
        if (mLogUtils == null) {
            synchronized (MLogUtils.class) {
                mLogUtils = new MLogUtils();//创建实例
            }
        }
        return mLogUtils;
    }


    /**
     * Returns an empty string instead of a path if the directory lookup or file creation throws.
     */
    private String getFileName() {
        try {
            String path = CachePathUtil.getCachePathFile("log").getPath();

            File file = new File(path + File.separator + "MLog_" + ToolUtils.date2String(new Date(), "yyyy_MM_dd") + ".txt");
            if (!file.exists())
                file.createNewFile();

            return file.getPath();
        } catch (Exception e) {
            return "";
        }
    }

    public void save(String data) {
    }

}

/*
 * Holds one debug log line with its timestamp text, an int type and the message.
 */
package com.qc.cityfurniture.app.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 搜索页调试日志的一行：time 为创建时的毫秒时间戳，type 1 表示错误。
 */
public class LiveLogcatBean extends BaseBean {
    public String time;
    public int type;
    public String message;

    /**
     * Leaves every field unset: time and message null and type 0.
     */
    public LiveLogcatBean() {
    }

    public LiveLogcatBean(int type, String message) {
        // Records the current epoch milliseconds as text at the moment the line is built.
        this.time = String.valueOf(System.currentTimeMillis());
        this.type = type;
        this.message = message;
    }
}

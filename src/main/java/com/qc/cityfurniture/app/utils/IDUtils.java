package com.qc.cityfurniture.app.utils;

import java.util.UUID;

/**
 * 生成 MQTT 指令的请求 id（reqId），主机在回复中原样带回，用来对应请求与回复。
 */
public class IDUtils {
    /**
     * 32 位无连字符的随机 UUID，每次调用都不同
     */
    public static String getId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

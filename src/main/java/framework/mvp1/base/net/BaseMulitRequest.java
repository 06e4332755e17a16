package framework.mvp1.base.net;

import java.io.File;

/**
 * multipart 请求中的一个文件
 */
public class BaseMulitRequest {
    /**
     * 表单字段名，如 "img"
     */
    public String name;
    public File file;
    /**
     * 如 "image/*"
     */
    public String mimeType;

    public BaseMulitRequest(String name, File file, String mimeType) {
        this.name = name;
        this.file = file;
        this.mimeType = mimeType;
    }
}

package framework.mvp1.base.util;

import android.content.Context;
import android.content.Intent;

/**
 * QQ 登录。QQ SDK 不在本工程中：这是不依赖 SDK 的替代实现，只提示“未安装QQ”，不做其它操作。
 */
public class QQUtils {
    private static final QQUtils instance = new QQUtils();

    public static QQUtils getInstance() {
        return instance;
    }

    /**
     * @param type 0 登录，其它为绑定（调用方定义）
     */
    public void doLogin(Context context, int type) {
        T.showShort(context, "未安装QQ客户端");
    }

    /**
     * 没有 SDK 回调需要转发
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
    }
}

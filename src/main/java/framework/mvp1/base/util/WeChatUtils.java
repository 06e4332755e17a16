package framework.mvp1.base.util;

import android.content.Context;

import com.qc.cityfurniture.app.MyApplication;

/**
 * 微信登录/分享。微信 SDK 不在本工程中：这是不依赖 SDK 的替代实现，只提示“未安装微信”，不做其它操作。
 */
public class WeChatUtils {
    private static final WeChatUtils instance = new WeChatUtils();

    public static WeChatUtils getInstance() {
        return instance;
    }

    /**
     * @param type 0 登录，其它为绑定（调用方定义）
     */
    public void loginWx(int type) {
        T.showShort(MyApplication.getApp(), "未安装微信客户端");
    }

    public void shareInviteUrl(Context context, String url, String title) {
        T.showShort(context, "未安装微信客户端");
    }
}

package framework.mvp1.base.bean;

/**
 * 登录凭证（登录接口 datas 中的 token）
 */
public class FToken extends BaseBean {
    public String token;

    public String getToken() {
        return token;
    }
}

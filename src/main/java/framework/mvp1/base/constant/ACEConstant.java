package framework.mvp1.base.constant;

/**
 * 缓存key常量
 */
public class ACEConstant {
    /**
     * 登录token在ACache中的key
     */
    public static final String ACE_FTOKEN_KEY = "ACE_FTOKEN_KEY";
}

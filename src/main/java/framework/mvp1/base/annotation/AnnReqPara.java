package framework.mvp1.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求参数注解
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AnnReqPara {
    /**
     * 发送前检查是否为空，为空时提示 nullRTip 并且不发送
     */
    boolean isCheckNull() default false;

    /**
     * 为空时提示的字符串资源id
     */
    int nullRTip() default 0;

    /**
     * false：该字段不作为参数发送
     */
    boolean isParams() default true;

    /**
     * 参数名，空时使用字段名
     */
    String name() default "";
}

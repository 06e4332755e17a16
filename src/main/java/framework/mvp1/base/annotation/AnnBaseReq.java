package framework.mvp1.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import framework.mvp1.base.net.BaseRXNetApi;
import framework.mvp1.base.net.BaseResponse;

/**
 * 请求类注解：接口路径、返回值类型、执行方式
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AnnBaseReq {
    /**
     * 接口路径，如 "Room/addRoom"，由 NET_URL.getUrl 拼成完整地址
     */
    String API_METHOD();

    /**
     * 返回值类，框架实例化后调用 fromJSON(body)
     */
    Class<? extends BaseResponse> RESPONSE_CLASS() default BaseResponse.class;

    /**
     * 默认按类名前缀决定：GET_ 开头用 GET，其余 POST 表单
     */
    BaseRXNetApi.RXExecuteType RXExecuteType() default BaseRXNetApi.RXExecuteType.AUTO;
}

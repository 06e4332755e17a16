/*
 * Holds the request status codes compared against server and client results, with the meaning
 * noted beside some of them.
 */
package framework.mvp1.base.net;

public class NET_CODE {
    //请求状态码
    public static final int C_200 = 200;
    public static final int C_501 = 501;  //auth失败
    public static final int C_404 = 404;  //url或者参数不对
    public static final int C_403 = 403;  //未登录
    public static final int C_502 = 502;
    public static final int C_M1 = -1;
    public static final int C_M2 = -2;
    public static final int C_M3 = -3;   //异常
}

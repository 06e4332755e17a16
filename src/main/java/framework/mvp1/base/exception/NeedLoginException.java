/*
 * A checked exception with the fixed message "need login"; callers must catch or declare it.
 */
package framework.mvp1.base.exception;

/**
 * 未登录（本地没有token）
 */
public class NeedLoginException extends Exception {
    public NeedLoginException() {
        super("need login");
    }
}

package framework.mvp1.base.exception;

/**
 * Presenter 的 view 已经销毁（或尚未绑定）
 */
public class ViewnullException extends RuntimeException {
    public ViewnullException() {
        super("view is null");
    }
}

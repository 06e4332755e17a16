package framework.mvp1.base.f;

import android.content.Context;
import android.util.Log;

import com.qc.cityfurniture.app.MyApplication;
import com.qc.cityfurniture.app.utils.LoginOutUtis;

import framework.mvp1.base.annotation.AnnReqPara;
import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.net.BaseRXNetApi;
import framework.mvp1.base.net.BaseRequest;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.net.NET_CODE;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 基类
 */
public class BasePresent<V extends BaseView, M> {
    private static final String TAG = "BasePresent";

    private V mView;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * 请求回调：doStart 在调用线程，doMap 在 io 线程，onSuccess/onError 在主线程
     */
    public interface DoCommRequestInterface<A extends BaseResponse, B> {
        void doStart();

        B doMap(A response);

        void onSuccess(B result) throws Exception;

        void onError(Throwable e);
    }

    public void attachView(V view) {
        this.mView = view;
    }

    /**
     * 解绑 view，并取消尚未返回的请求
     */
    public void detachView() {
        this.mView = null;
        subscriptions.clear();
    }

    public V view() throws ViewnullException {
        if (mView == null) {
            throw new ViewnullException();
        }
        return mView;
    }

    public Context context() throws ViewnullException {
        Context c = view().getMContext();
        if (c == null) {
            throw new ViewnullException();
        }
        return c;
    }

    public void T(String msg) {
        try {
            T.showShort(context(), msg);
        } catch (ViewnullException ignored) {
        }
    }

    public void T(int resId) {
        try {
            Context c = context();
            T.showShort(c, c.getString(resId));
        } catch (ViewnullException ignored) {
        }
    }

    public String getString(int resId) {
        return anyContext().getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return anyContext().getString(resId, formatArgs);
    }

    protected Context anyContext() {
        try {
            return context();
        } catch (ViewnullException e) {
            return MyApplication.getApp();
        }
    }

    /**
     * 发起请求；view 已销毁时不发送，detach 时取消回调
     *
     * @param showLoading    显示加载框
     * @param showErrorToast 失败时 toast 返回的 msg
     */
    public <A extends BaseResponse, B> void doCommRequest(BaseRequest request, boolean showLoading, boolean showErrorToast, DoCommRequestInterface<A, B> callback) {
        Context c;
        try {
            c = context();
        } catch (ViewnullException e) {
            return;
        }
        Subscription s = subscribeRequest(c, request, showLoading, showErrorToast, callback);
        if (s != null) {
            subscriptions.add(s);
        }
    }

    public static <A extends BaseResponse, B> void doStaticCommRequest(Context context, BaseRequest request, boolean showLoading, boolean showErrorToast, DoCommRequestInterface<A, B> callback) {
        subscribeRequest(context, request, showLoading, showErrorToast, callback);
    }

    private static <A extends BaseResponse, B> Subscription subscribeRequest(final Context context, BaseRequest request, final boolean showLoading, final boolean showErrorToast, final DoCommRequestInterface<A, B> callback) {
        if (!checkNullParams(context, request)) {
            return null;
        }
        callback.doStart();
        if (showLoading) {
            LoadingUtils.getLoadingUtils().showLoadingView(context);
        }
        return BaseRXNetApi.<A>request(context, request)
                .subscribeOn(Schedulers.io())
                .map(new Func1<A, B>() {
                    @Override
                    public B call(A response) {
                        if (response.code != NET_CODE.C_200) {
                            throw new RuntimeException(new BaseRXNetApi.ApiException(response));
                        }
                        return callback.doMap(response);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<B>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof RuntimeException && e.getCause() instanceof BaseRXNetApi.ApiException) {
                            e = e.getCause();
                        }
                        if (showLoading) {
                            LoadingUtils.getLoadingUtils().hideLoadingView(context);
                        }
                        handleError(context, e, showErrorToast, callback);
                    }

                    @Override
                    public void onNext(B b) {
                        if (showLoading) {
                            LoadingUtils.getLoadingUtils().hideLoadingView(context);
                        }
                        try {
                            callback.onSuccess(b);
                        } catch (ViewnullException e) {
                            Log.w(TAG, "view gone in onSuccess");
                        } catch (Exception e) {
                            Log.e(TAG, "onSuccess failed", e);
                            deliverError(callback, e);
                        }
                    }
                });
    }

    private static void handleError(Context context, Throwable e, boolean showErrorToast, DoCommRequestInterface<?, ?> callback) {
        Log.w(TAG, "request failed: " + e);
        if (e instanceof BaseRXNetApi.ApiException) {
            int code = ((BaseRXNetApi.ApiException) e).code;
            if (code == NET_CODE.C_403) {
                // 未登录 / token 失效：统一退出登录（501 是鉴权失败，如密码错误或无权限，只提示）
                LoginOutUtis.getInstance().doLogOut(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            } else if (showErrorToast && e.getMessage() != null && e.getMessage().length() > 0) {
                T.showShort(context, e.getMessage());
            }
        } else if (showErrorToast && e instanceof IOException) {
            T.showShort(context, "网络异常,请稍后再试");
        }
        deliverError(callback, e);
    }

    private static void deliverError(DoCommRequestInterface<?, ?> callback, Throwable e) {
        try {
            callback.onError(e);
        } catch (ViewnullException ignored) {
            Log.w(TAG, "view gone in onError");
        }
    }

    /**
     * 检查 AnnReqPara(isCheckNull=true) 的字段；为空时提示并返回 false
     */
    private static boolean checkNullParams(Context context, BaseRequest request) {
        for (Field f : request.getClass().getFields()) {
            AnnReqPara para = f.getAnnotation(AnnReqPara.class);
            if (para == null || !para.isCheckNull() || Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            Object v;
            try {
                v = f.get(request);
            } catch (IllegalAccessException e) {
                continue;
            }
            if (v == null || v.toString().trim().length() == 0) {
                if (para.nullRTip() != 0) {
                    T.showShort(context, context.getString(para.nullRTip()));
                }
                return false;
            }
        }
        return true;
    }
}

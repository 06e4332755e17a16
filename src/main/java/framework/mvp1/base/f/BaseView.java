package framework.mvp1.base.f;

import android.content.Context;

/**
 * 所有 View 接口的父接口
 */
public interface BaseView {
    Context getMContext();
}

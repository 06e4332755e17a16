/*
 * Callbacks the presenter uses to hand list results and delete outcomes back to the screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.bean.DoorLockKeyCodeBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IDoorLockKeyCodeListView extends BaseView {

    /**
     * res is null when the request failed.
     */
    void getDataResult(boolean isRefresh, List<DoorLockKeyCodeBean> res);

    void deleteResult(boolean b);
}
